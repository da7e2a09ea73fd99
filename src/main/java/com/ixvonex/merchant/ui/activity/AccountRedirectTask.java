/*
 * Fetches the account after login, stores it in SessionStore, and starts the screen that matches
 * the account status. The request is built in requestJson and handled in onSuccess, both
 * overriding BaseRequest hooks. ActivityStack.finishAll() is called after the status is handled.
 */
package com.ixvonex.merchant.ui.activity;

import android.content.Intent;

import com.ixvonex.merchant.api.AccountApi;
import com.ixvonex.merchant.base.BaseActivity;
import com.ixvonex.merchant.domain.Account;
import com.ixvonex.merchant.manager.ActivityStack;
import com.ixvonex.merchant.net.BaseRequest;
import com.ixvonex.merchant.util.JsonUtils;
import com.ixvonex.merchant.util.SessionStore;

import org.json.JSONObject;

/**
 * Get account status and redirect
 */
class AccountRedirectTask extends BaseRequest {

    final LoginActivity activity;
    final BaseActivity target;

    /**
     * base is passed to BaseRequest; loginActivity is the context for the home intent, while
     * target starts every intent.
     */
    AccountRedirectTask(LoginActivity loginActivity, BaseActivity base, BaseActivity target) {
        super(base);
        this.activity = loginActivity;
        this.target = target;
    }

    @Override
    protected JSONObject requestJson() {
        return AccountApi.getAccount();
    }

    @Override
    protected void onSuccess(JSONObject json) throws Exception {
        Account account = JsonUtils.fromJsonObject(json, Account.class);
        SessionStore.setAccount(account);
        Intent intent = null;
        // wait_user_profile and verify_failed build a shop-info intent with the status and fall
        // through into verifying, which keeps that intent, adds shop_id and starts it; verifying
        // alone builds a verifying intent; locked starts nothing; normal and any other value go
        // home.
        switch (account.status) {
            case "wait_user_profile":
            case "verify_failed":
                intent = new Intent(target, SignupShopInfoActivity.class);
                intent.putExtra("status", account.status);
            case "verifying":
                if (intent == null) {
                    intent = new Intent(target, SignupVerifingActivity.class);
                }
                intent.putExtra("shop_id", account.shop_id);
                target.startActivity(intent);
            break;
            case "locked":
            break;
            case "normal":
            default:
                intent = new Intent(activity, HomeActivity.class);
                target.startActivity(intent);
            break;
        }
        // Runs for every status, locked included, after any startActivity call.
        ActivityStack.finishAll();
    }
}
