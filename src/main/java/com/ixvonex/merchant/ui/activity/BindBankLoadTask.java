/*
 * Loads the stored bank verification detail into BindBankActivity, then reveals its layout.
 * onSuccess parses VerifyData into the activity and calls refreshVerifyStatus; onFinish makes
 * ll_activity_bind_bank visible.
 */
package com.ixvonex.merchant.ui.activity;

import android.view.View;

import com.ixvonex.merchant.api.InfoApi;
import com.ixvonex.merchant.base.BaseActivity;
import com.ixvonex.merchant.domain.VerifyData;
import com.ixvonex.merchant.net.BaseRequest;
import com.ixvonex.merchant.util.JsonUtils;

import org.json.JSONObject;

/**
 * Request for loading bound bank
 */
class BindBankLoadTask extends BaseRequest {

    final BindBankActivity activity;

    BindBankLoadTask(BindBankActivity activity, BaseActivity base) {
        super(base);
        this.activity = activity;
    }

    @Override
    protected JSONObject requestJson() {
        return InfoApi.getDetail("bank");
    }

    @Override
    protected void onSuccess(JSONObject json) throws Exception {
        activity.verifyData = JsonUtils.fromJsonObject(json, VerifyData.class);
        activity.refreshVerifyStatus();
    }

    @Override
    protected void handleError(int errorCode, String errorMsg) {
        // Error code 5 is silently ignored; every other code goes to the base handling.
        if (errorCode != 5) {
            super.handleError(errorCode, errorMsg);
        }
    }

    @Override
    protected void onFinish() {
        super.onFinish();
        // The layout is made visible here rather than in onSuccess, so the form also appears when
        // loading failed, for example on error 5.
        activity.ll_activity_bind_bank.setVisibility(View.VISIBLE);
    }

}
