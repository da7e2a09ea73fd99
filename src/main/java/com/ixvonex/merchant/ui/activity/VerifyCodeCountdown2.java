package com.ixvonex.merchant.ui.activity;

import com.ixvonex.merchant.util.AppUtil;

/**
 * Countdown for re-sending verify code
 */
class VerifyCodeCountdown2 implements Runnable {

    final ForgetPassActivity activity;
    private int countdown;

    VerifyCodeCountdown2(ForgetPassActivity activity) {
        this.activity = activity;
        // With countdownSeconds 60, the button shows 60 down to 1 and is enabled again one tick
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
