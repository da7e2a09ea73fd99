/*
 * Registers a merchant account with phone, password and SMS code, stores the returned auth token,
 * and moves on to the shop-info step of signup.
 */
package com.ixvonex.merchant.ui.activity;

import android.content.Intent;

import com.ixvonex.merchant.R;
import com.ixvonex.merchant.api.UserApi;
import com.ixvonex.merchant.base.BaseActivity;
import com.ixvonex.merchant.net.BaseRequest;
import com.ixvonex.merchant.util.AppUtil;
import com.ixvonex.merchant.util.SessionStore;

import org.json.JSONObject;

class SignupRegisterTask extends BaseRequest {

	final SignupActivity activity;
	final String phone;
	final String password;
	final String verifyCode;

	SignupRegisterTask(SignupActivity activity, BaseActivity context,
			String phone, String password, String verifyCode) {
		super(context);
		this.activity = activity;
		this.phone = phone;
		this.password = password;
		this.verifyCode = verifyCode;
	}

	@Override
	protected JSONObject requestJson() {
		// Registration goes through the signup call and carries the SMS verify code.
		return UserApi.signup(phone, password, verifyCode);
	}

	@Override
	protected void onSuccess(JSONObject json) throws Exception {
		// The "_at" value is stored as the auth token before moving on. getString throws if the
		// key is absent, and the navigation and toast below are then skipped.
		SessionStore.setAuthToken(json.getString("_at"));

		// The signup screen is not finished here, so it stays on the back stack beneath shop info.
		Intent it = new Intent(activity, SignupShopInfoActivity.class);
		activity.startActivity(it);
		AppUtil.showToastRes(R.string.success_register);
	}

}
