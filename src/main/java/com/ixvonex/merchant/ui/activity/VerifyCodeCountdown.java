package com.ixvonex.merchant.ui.activity;

import com.ixvonex.merchant.util.AppUtil;

class VerifyCodeCountdown implements Runnable {

	final SignupActivity activity;
	private int countdown;

	VerifyCodeCountdown(SignupActivity activity) {
		this.activity = activity;
		this.countdown = activity.countdownSeconds;
	}

	@Override
	public void run() {
		// With countdownSeconds at 30, the label shows 30 down to 1, one per second. The run after
		// that resets the count and re-enables the button.
		if (countdown > 0) {
			activity.bt_verifycode.setText(countdown + "秒后重试");
			countdown--;
			AppUtil.postDelayed(this, 1 * 1000);
		} else {
			countdown = activity.countdownSeconds;
			activity.bt_verifycode.setEnabled(true);
			activity.bt_verifycode.setText("验证手机");
		}
	}

}
