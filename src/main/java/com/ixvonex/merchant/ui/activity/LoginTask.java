/*
 * Submits mobile, password and captcha. On success it stores the auth token and the login mobile,
 * then hands off to LoginActivity.startLoginCheck. On failure it runs the base error handling and
 * then calls requestVerifyCode.
 */
package com.ixvonex.merchant.ui.activity;

import com.ixvonex.merchant.api.ClientApi;
import com.ixvonex.merchant.base.BaseActivity;
import com.ixvonex.merchant.net.BaseRequest;
import com.ixvonex.merchant.util.SessionStore;

import org.json.JSONObject;

/**
 * Submit login request
 */
class LoginTask extends BaseRequest {

    final LoginActivity activity;
    final String username, password, captcha;

    LoginTask(LoginActivity activity, BaseActivity base, String username, String password, String captcha) {
        super(base);
        this.activity = activity;
        this.username = username;
        this.password = password;
        this.captcha = captcha;
    }

    @Override
    protected JSONObject requestJson() {
        return ClientApi.login(username, password, captcha);
    }

    @Override
    protected void onSuccess(JSONObject json) throws Exception {
        // A missing _at is only printed, and login continues without a stored token.
        try {
            SessionStore.setAuthToken(json.getString("_at"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        SessionStore.setLoginMobile(username);
        activity.startLoginCheck(activity);
    }

    @Override
    protected void handleError(int errorCode, String errorMsg) {
        super.handleError(errorCode, errorMsg);
        // Called after every error code, not only after captcha errors.
        activity.requestVerifyCode();
    }
}
