package com.ixvonex.merchant.ui.activity;

import com.ixvonex.merchant.util.AppUtil;

/**
 * Countdown for re-sending verify code
 */
class ForgetPassCountdown implements Runnable {

    final ForgetPassActivity activity;
    private int countdown;

    ForgetPassCountdown(ForgetPassActivity activity) {
        this.activity = activity;
        // With countdownSeconds 30, the button shows 30 down to 1 and is enabled again one tick
        // later.
        this.countdown = activity.countdownSeconds;
    }

    @Override
    public void run() {
        if (countdown > 0) {
            activity.bt_verifycode.setText(countdown + "秒后重试");
            countdown--;
            AppUtil.postDelayed(activity.countdownTask, 1000);
        } else { // 倒计时结束
            // Reset so the next send counts down from the full value again.
            countdown = activity.countdownSeconds;
            activity.bt_verifycode.setEnabled(true);
            activity.bt_verifycode.setText("验证手机");
        }
    }
}
