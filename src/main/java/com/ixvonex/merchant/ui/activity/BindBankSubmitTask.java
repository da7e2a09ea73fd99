/*
 * Submits the bank account details held by BindBankActivity, then shows a success toast and closes
 * the activity.
 */
package com.ixvonex.merchant.ui.activity;

import com.ixvonex.merchant.R;
import com.ixvonex.merchant.api.AccountApi;
import com.ixvonex.merchant.base.BaseActivity;
import com.ixvonex.merchant.net.BaseRequest;
import com.ixvonex.merchant.util.AppUtil;

import org.json.JSONObject;

/**
 * Request for bind account
 */
class BindBankSubmitTask extends BaseRequest {

    final BindBankActivity activity;

    BindBankSubmitTask(BindBankActivity activity, BaseActivity base) {
        super(base);
        this.activity = activity;
    }

    @Override
    protected JSONObject requestJson() {
        // bankName, cardNumber, cardHolder, province and city are read from the activity when the
        // request is built, so they must be set before the task runs.
        return AccountApi.updateBankAccount(
                activity.bankName, activity.cardNumber, activity.cardHolder,
                activity.province, activity.city);
    }

    @Override
    protected void onSuccess(JSONObject json) throws Exception {
        AppUtil.showToastRes(R.string.success_submit_bind);
        // Only a successful submit closes the screen.
        activity.finish();
    }
}
