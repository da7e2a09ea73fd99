// Stand-in for the Umeng analytics MobclickAgent (not served): page and session reports do nothing.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public static void onPageStart(String page) {
    }

    public static void onResume(Context context) {
    }

    public static void onPageEnd(String page) {
    }

    public static void onPause(Context context) {
    }
}
