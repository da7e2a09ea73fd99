/*
 * Requests a withdrawal of an integer amount to a target. On success it subtracts the amount from
 * the activity's account balance, saves the account to the session, sets withdrawn and closes the
 * activity.
 */
package com.ixvonex.merchant.ui.activity;

import com.ixvonex.merchant.R;
import com.ixvonex.merchant.api.AccountApi;
import com.ixvonex.merchant.base.BaseActivity;
import com.ixvonex.merchant.domain.Account;
import com.ixvonex.merchant.net.BaseRequest;
import com.ixvonex.merchant.util.AppUtil;
import com.ixvonex.merchant.util.SessionStore;

import org.json.JSONObject;

/**
 * Request for withdraw
 */
class WithdrawTask extends BaseRequest {

    final WithdrawActivity activity;
    final String target;
    final int amount;

    WithdrawTask(WithdrawActivity activity, BaseActivity base, String target, int amount) {
        super(base);
        this.activity = activity;
        this.target = target;
        this.amount = amount;
    }

    @Override
    protected JSONObject requestJson() {
        return AccountApi.requestWithdraw(target, amount);
    }

    @Override
    protected void onSuccess(JSONObject json) throws Exception {
        // 操作成功后在本地更新余额，不用请求网络
        Account account = activity.account;
        // Example: a balance of 500 and an amount of 120 store 380.
        account.balance = account.balance.intValue() - amount;
        SessionStore.setAccount(activity.account);
        // withdrawn is set before finish(), so it is already true while the activity closes.
        activity.withdrawn = true;
        AppUtil.showToastRes(R.string.success_withdraw);
        activity.finish();
    }
}
