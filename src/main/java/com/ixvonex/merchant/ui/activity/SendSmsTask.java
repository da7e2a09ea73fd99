/*
 * Requests an SMS verification code for a phone number. On success it shows a toast, disables the
 * code button and posts the activity's countdown task.
 */
package com.ixvonex.merchant.ui.activity;

import com.ixvonex.merchant.R;
import com.ixvonex.merchant.api.VerificationApi;
import com.ixvonex.merchant.base.BaseActivity;
import com.ixvonex.merchant.net.BaseRequest;
import com.ixvonex.merchant.util.AppUtil;

import org.json.JSONObject;

/**
 * Send verify code to phone
 */
class SendSmsTask extends BaseRequest {

    final ForgetPassActivity activity;
    final String phone;

    SendSmsTask(ForgetPassActivity activity, BaseActivity base, String phone) {
        super(base);
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    protected JSONObject requestJson() {
        return VerificationApi.sendVerificationCode(phone);
    }

    @Override
    protected void onSuccess(JSONObject json) throws Exception {
        AppUtil.showToastRes(R.string.success_send_sms);
        // The button stays disabled until something re-enables it; this task never does.
        activity.bt_verifycode.setEnabled(false);
        // The first tick runs one second later, so the button keeps its old text for that second.
        AppUtil.postDelayed(activity.countdownTask, 1000);
    }
}
