/*
 * Checks the account on the splash screen and routes by status. Signup statuses start their screen
 * at once and close the splash; normal goes to home through navigateAfterDelay. Errors other than
 * 10 or 60 show the message and go to login. A network failure shows a long toast and posts
 * ExitAppTask, which ends the process 5000 ms later.
 */
package com.ixvonex.merchant.ui.activity;

import android.content.Intent;

import com.ixvonex.merchant.api.AccountApi;
import com.ixvonex.merchant.domain.Account;
import com.ixvonex.merchant.net.BaseRequest;
import com.ixvonex.merchant.util.AppUtil;
import com.ixvonex.merchant.util.JsonUtils;
import com.ixvonex.merchant.util.SessionStore;

import org.json.JSONObject;

/**
 * Handle login status
 */
class SplashStatusCallback extends BaseRequest {

    final SplashActivity splash;

    SplashStatusCallback(SplashActivity splash) {
        super();
        this.splash = splash;
    }

    @Override
    protected JSONObject requestJson() {
        return AccountApi.getAccount();
    }

    @Override
    protected void onSuccess(JSONObject json) throws Exception {
        Account account = JsonUtils.fromJsonObject(json, Account.class);
        SessionStore.setAccount(account);
        // Any status not listed, locked included, falls to default and starts no screen.
        switch (account.status) {
            case "wait_user_profile":
            case "verify_failed":
                Intent intent = new Intent(splash, SignupShopInfoActivity.class);
                intent.putExtra("status", account.status);
                // shop_id is added only when present, while the verifying branch always puts it.
                if (account.shop_id != null) {
                    intent.putExtra("shop_id", account.shop_id);
                }
                splash.startActivity(intent);
                splash.finish(); // 跳到下一个Activity之后需要销毁该Activity
            break;
            case "verifying":
                Intent verifyingIntent = new Intent(splash, SignupVerifingActivity.class);
                verifyingIntent.putExtra("shop_id", account.shop_id);
                splash.startActivity(verifyingIntent);
                splash.finish();
            break;
            case "normal":
                splash.navigateAfterDelay(HomeActivity.class);
            break;
            default:
            break;
        }
    }

    @Override
    protected void handleError(int errorCode, String errorMsg) {
        switch (errorCode) {
            // Codes 10 and 60 go to the base handler, and nothing here navigates away.
            case 10:
            case 60:
                super.handleError(errorCode, errorMsg);
            break;
            default:
                AppUtil.showToast(errorMsg);
                splash.navigateAfterDelay(LoginActivity.class);
            break;
        }
    }

    @Override
    protected void onNetError() {
        AppUtil.showLongToast("3s\u540e\u6b64\u5e94\u7528\u5c07\u81ea\u52a8\u9000\u51fa\uff0c\u8bf7\u5f00\u542f\u7f51\u7edc\u540e\u91cd\u65b0\u6253\u5f00");
        // The exit runs 5000 ms after the toast is shown.
        AppUtil.postDelayed(new ExitAppTask(this), 5000);
    }
}
