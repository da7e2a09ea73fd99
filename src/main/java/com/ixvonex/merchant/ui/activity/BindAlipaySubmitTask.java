/*
 * Sends the alipay account number and holder name to the server, then shows a success toast and
 * closes BindAlipayActivity.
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
class BindAlipaySubmitTask extends BaseRequest {

    final BindAlipayActivity activity;
    final String accountNo;
    final String accountName;

    BindAlipaySubmitTask(BindAlipayActivity activity, BaseActivity base,
                         String accountNo, String accountName) {
        super(base);
        this.activity = activity;
        this.accountNo = accountNo;
        this.accountName = accountName;
    }

    @Override
    protected JSONObject requestJson() {
        // Arguments go in name-then-number order, the reverse of the constructor's accountNo,
        // accountName order.
        return AccountApi.updateAlipayAccount(accountName, accountNo);
    }

    @Override
    protected void onSuccess(JSONObject json) throws Exception {
        AppUtil.showToastRes(R.string.success_submit_bind);
        // finish is called only here, so the activity is not closed by this task when the request
        // fails.
        activity.finish();
    }
}
