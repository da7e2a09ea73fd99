/*
 * Resets the password with phone, SMS code and new password. On success it returns RESULT_OK to
 * the caller, closes ForgetPassActivity and shows a toast.
 */
package com.ixvonex.merchant.ui.activity;

import android.app.Activity;

import com.ixvonex.merchant.R;
import com.ixvonex.merchant.api.VerificationApi;
import com.ixvonex.merchant.base.BaseActivity;
import com.ixvonex.merchant.net.BaseRequest;
import com.ixvonex.merchant.util.AppUtil;

import org.json.JSONObject;

/**
 * Reset password
 */
class ResetPasswordTask extends BaseRequest {

    final ForgetPassActivity activity;
    final String phone, verifyCode, password;

    ResetPasswordTask(ForgetPassActivity activity, BaseActivity base, String phone,
                      String verifyCode, String password) {
        super(base);
        this.activity = activity;
        this.phone = phone;
        this.verifyCode = verifyCode;
        this.password = password;
    }

    @Override
    protected JSONObject requestJson() {
        return VerificationApi.resetPassword(phone, verifyCode, password);
    }

    @Override
    protected void onSuccess(JSONObject json) throws Exception {
        // The result must be set before finish() so that it is delivered with the closing
        // activity.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
        AppUtil.showToastRes(R.string.reset_password);
    }
}
