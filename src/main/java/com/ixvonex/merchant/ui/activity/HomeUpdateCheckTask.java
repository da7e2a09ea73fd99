/*
 * Runnable that starts a Umeng update check with HomeActivity as its context, so the check can be
 * posted to run later.
 */
package com.ixvonex.merchant.ui.activity;

import com.umeng.update.UmengUpdateAgent;

/**
 * Check for update
 */
class HomeUpdateCheckTask implements Runnable {

    final HomeActivity activity;

    HomeUpdateCheckTask(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        UmengUpdateAgent.update(activity);
    }
}
