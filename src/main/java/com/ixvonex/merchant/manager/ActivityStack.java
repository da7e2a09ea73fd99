/*
 * Tracks open activities in a static stack that callers push and remove, returning the newest one
 * and finishing all of them on request.
 */
package com.ixvonex.merchant.manager;

import com.ixvonex.merchant.base.BaseActivity;

import java.util.Stack;

/**
 * 所有Activity的栈管理
 */
public class ActivityStack {

    private static Stack<BaseActivity> activities = new Stack<BaseActivity>();

    public static void push(BaseActivity activity) {
        activities.add(activity);
    }

    public static void remove(BaseActivity activity) {
        activities.remove(activity);
    }

    public static BaseActivity getTopActivity() {
        // Null when empty, otherwise the most recently pushed activity.
        return activities.size() == 0 ? null : activities.lastElement();
    }

    public static void finishActivity(BaseActivity activity) {
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    public static void finishAll() {
        // This loop ends only once finished activities are removed from the list.
        while (activities.size() > 0) {
            finishActivity(activities.get(0));
        }
        activities.clear();
    }
}
