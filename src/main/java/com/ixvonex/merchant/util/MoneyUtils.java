/*
 * Converts between integer cents and decimal text with two fraction digits.
 */
package com.ixvonex.merchant.util;

public class MoneyUtils {
    public static String formatCents(int price) {
        if (price >= 0) {
            // For example, 1234 gives "12.34" and -5 gives "-0.05".
            return String.format("%d.%02d", price / 100, price % 100);
        } else {
            return "-" + String.format("%d.%02d", price * -1 / 100, price * -1 % 100);
        }
    }

    /**
     * For example, "12.5" gives 1250. Text that is null or not a number gives 0.
     */
    public static int parseToCents(String price) {
        int v = 0;
        try {
            float f = Float.parseFloat(price);
            f *= 100;
            v = Math.round(f);
        } catch (Exception ignored) {
        }
        return v;
    }
}
