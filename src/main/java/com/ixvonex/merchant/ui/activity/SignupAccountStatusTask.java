/*
 * After the merchant's signup data is in, fetches the account, caches it in the session and opens
 * the screen matching its status. It then clears the activity stack. Statuses still needing input
 * or failing checks go to shop info, while verifying goes to the waiting screen. Normal and
 * unknown statuses go home.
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

class SignupAccountStatusTask extends BaseRequest {

	final SignupUserInfoActivity activity;
	final BaseActivity context;

	SignupAccountStatusTask(SignupUserInfoActivity activity,
			BaseActivity base, BaseActivity context) {
		// base is handed to the request machinery, while context is used to build and start the
		// next screen.
		super(base);
		this.activity = activity;
		this.context = context;
	}

	@Override
	protected JSONObject requestJson() {
		return AccountApi.getAccount();
	}

	@Override
	protected void onSuccess(JSONObject json) throws Exception {
		Account account = JsonUtils.fromJsonObject(json, Account.class);
		// The account is stored before any screen is started.
		SessionStore.setAccount(account);
		Intent it = null;
		switch (account.status) {
		case "wait_user_profile":
		// No break here. Both statuses build the shop-info intent with a status extra, then fall
		// into the next case, which adds shop_id and starts it.
		case "verify_failed":
			it = new Intent(context, SignupShopInfoActivity.class);
			it.putExtra("status", account.status);
		case "verifying":
			// it is still null here only when the status is verifying, which then targets the
			// verifying screen.
			if(it == null){
				it = new Intent(context, SignupVerifingActivity.class);
			}
			it.putExtra("shop_id", account.shop_id);
			context.startActivity(it);
			break;
		// A locked account starts no screen, but the stack is still cleared below.
		case "locked":
			break;
		case "normal":
		default:
			it = new Intent(context, HomeActivity.class);
			context.startActivity(it);
			break;
		}
		// Runs for every status, after any new screen has been started.
		ActivityStack.finishAll();
	}
	
	@Override
	protected void onNetError() {
		// On network failure the stack is cleared as well, and no new screen is started.
		ActivityStack.finishAll();
	}

}
