/*
 * Writes throwables to the Android error log under one fixed tag with an empty message. logMessage
 * discards its text.
 */
package com.ixvonex.merchant.util;

import android.util.Log;

public class LogUtils {

    private static String logTag = "KKY_MERCHANT";

    private static long lastLogTime = 0;

    private static final Object lock = new Object();

    public static void logMessage(String msg) {
    }

    public static void logError(Throwable thr) {
        android.util.Log.e(logTag, "", thr);
    }

}
