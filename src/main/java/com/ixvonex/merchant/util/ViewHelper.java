package com.ixvonex.merchant.util;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public class ViewHelper {
    /**
     * Detaches view from its parent ViewGroup, if it has one.
     */
    public static void removeParent(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }
}
