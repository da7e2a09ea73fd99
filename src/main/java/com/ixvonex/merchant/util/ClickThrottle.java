package com.ixvonex.merchant.util;

public class ClickThrottle {
    private static long lastClickTime;

    // True when called again within 500 ms of the last accepted click.
    public static boolean isDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // A zero or negative gap, such as after the clock is set back, counts as a new click and
        // resets the timer.
        if (0 < timeD && timeD < 500) {
            return true;
        } else {
            lastClickTime = time;
            return false;
        }
    }
}
