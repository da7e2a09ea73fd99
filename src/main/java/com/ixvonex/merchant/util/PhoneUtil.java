/*
 * Checks phone numbers with regular expressions, and reads the SIM state or starts a call through
 * the application context.
 */
package com.ixvonex.merchant.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telephony.TelephonyManager;

public class PhoneUtil {
    /**
     * 11 位手机号，以 1 开头
     */
    public static boolean isPhoneNumber(String str) {
        // matches needs the whole string to fit: "13800138000" passes, and a 10-digit "1380013800"
        // fails.
        return str != null && str.matches("1\\d{10}");
    }

    public static boolean isValidMobile(String str) {
        return isPhoneNumber(str);
    }

    /**
     * 手机号，或固话/服务号码，如 010-12345678、400-000-0000
     */
    public static boolean isValidPhone(String str) {
        // The second pattern takes 0 plus 2–3 digits, an optional dash and 7–8 digits
        // (010-12345678), or 400/800 numbers with optional dashes (400-000-0000).
        return isPhoneNumber(str)
                || (str != null && str.matches("0\\d{2,3}-?\\d{7,8}|[48]00-?\\d{3}-?\\d{4}"));
    }

    public static boolean isSimReady() {
        TelephonyManager tm = (TelephonyManager) AppUtil.getAppContext()
                .getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    public static boolean hasSim() {
        return isSimReady();
    }

    /**
     * 直接拨打电话
     */
    public static void call(String number) {
        // ACTION_CALL dials at once, with no dialer screen to confirm.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
        // Needed because the call starts from the application context, not from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppUtil.getAppContext().startActivity(intent);
    }
}
