/*
 * Asks the server to text a signup code to the phone, then disables the code button and starts the
 * retry countdown.
 */
package com.ixvonex.merchant.ui.activity;

import com.ixvonex.merchant.R;
import com.ixvonex.merchant.api.UserApi;
import com.ixvonex.merchant.base.BaseActivity;
import com.ixvonex.merchant.net.BaseRequest;
import com.ixvonex.merchant.util.AppUtil;

import org.json.JSONObject;

class SignupSendSmsTask extends BaseRequest {

	final SignupActivity activity;
	final String phone;

	SignupSendSmsTask(SignupActivity activity, BaseActivity context,
			String phone) {
		super(context);
		this.activity = activity;
		this.phone = phone;
	}

	@Override
	protected JSONObject requestJson() {
		return UserApi.sendSignupSms(phone);
	}

	@Override
	protected void onSuccess(JSONObject json) throws Exception {
		AppUtil.showToastRes(R.string.success_send_sms);
		// The button stays disabled until countdownRunnable re-enables it. Its first tick is
		// posted one second later.
		activity.bt_verifycode.setEnabled(false);
		AppUtil.postDelayed(activity.countdownRunnable, 1 * 1000);
	}
}
