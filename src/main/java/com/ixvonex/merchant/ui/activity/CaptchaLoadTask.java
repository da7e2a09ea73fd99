/*
 * Builds a captcha image URL from the session id, the mobile number and the current time, checks
 * whether it serves an image, and shows or hides the captcha row. requestJson does the check and
 * returns null, so the success, error and network-error hooks are empty and onFinish applies the
 * result.
 */
package com.ixvonex.merchant.ui.activity;

import android.view.View;

import com.ixvonex.merchant.api.ClientApi;
import com.ixvonex.merchant.net.BaseRequest;
import com.ixvonex.merchant.util.ImageHelper;
import com.ixvonex.merchant.util.LogUtils;
import com.ixvonex.merchant.util.SessionStore;

import org.json.JSONObject;

/**
 * Check whether a captcha image is needed and show it
 */
class CaptchaLoadTask extends BaseRequest {

    final LoginActivity activity;
    final String mobile;

    private String captchaUrl;
    /**
     * Starts false, so the row is hidden unless the check in requestJson succeeded.
     */
    private boolean hasCaptcha = false;

    CaptchaLoadTask(LoginActivity activity, String mobile) {
        super();
        this.activity = activity;
        this.mobile = mobile;
    }

    @Override
    protected JSONObject requestJson() {
        // The base URL comes from the merchant.passport system property, with a default; the
        // millisecond time parameter gives each call its own URL.
        captchaUrl = System.getProperty("merchant.passport", "https://passport.merchant-app.example") + "/c.v?_s=" +
                SessionStore.getSessionId() +
                "&i=" +
                mobile +
                "&time=" +
                System.currentTimeMillis();
        hasCaptcha = ClientApi.isImageUrl(captchaUrl);
        return null;
    }

    @Override
    protected void onNetError() {
    }

    @Override
    protected void onSuccess(JSONObject json) throws Exception {
    }

    @Override
    protected void handleError(int errorCode, String errorMsg) {
    }

    @Override
    protected void onFinish() {
        super.onFinish();
        if (hasCaptcha) {
            LogUtils.logMessage("has COde");
            // The same URL that passed the check is loaded into iv_verifycode.
            ImageHelper.displayImage(captchaUrl, activity.iv_verifycode);
            activity.ll_verifycode.setVisibility(View.VISIBLE);
        } else {
            LogUtils.logMessage("No COde");
            activity.ll_verifycode.setVisibility(View.GONE);
        }
    }
}
