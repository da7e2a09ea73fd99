/*
 * Runnable that starts a Umeng update check with LoginActivity as its context, so the check can be
 * posted to run later.
 */
package com.ixvonex.merchant.ui.activity;

import com.umeng.update.UmengUpdateAgent;

/**
 * Check for update
 */
class LoginUpdateCheckTask implements Runnable {

    final LoginActivity activity;

    LoginUpdateCheckTask(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        UmengUpdateAgent.update(activity);
    }
}
