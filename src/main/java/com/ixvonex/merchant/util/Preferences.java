/*
 * Stores typed values in the private "config" preferences file through one editor created with the
 * class, and reads them back with defaults given by the caller.
 */
package com.ixvonex.merchant.util;

import android.content.Context;
import android.content.SharedPreferences;

public class Preferences {
    /**
     * Needs the application context from AppUtil when the class is first used.
     */
    private static SharedPreferences prefs = AppUtil.getAppContext()
            .getSharedPreferences("config", Context.MODE_PRIVATE);

    private static SharedPreferences.Editor editor = prefs.edit();

    public static void putString(String name, String value) {
        if(value != null) {
            // apply saves in the background. A null value is skipped, so the previous value stays.
            editor.putString(name, value)
                    .apply();
        }
    }

    public static void putInt(String name, int value) {
        editor.putInt(name, value)
                .apply();
    }

    // Doubles are stored as floats.
    public static void putDouble(String name, double value) {
        editor.putFloat(name, ((float) value))
                .apply();
    }

    public static String getString(String name, String defaultValue) {
        return prefs.getString(name, defaultValue);
    }

    public static int getInt(String name, int defaultValue) {
        return prefs.getInt(name, defaultValue);
    }

    public static double getDouble(String name, double defaultValue) {
        // Reads back the float that putDouble stored, so only float precision returns.
        return prefs.getFloat(name, (float) defaultValue);
    }
}
