/*
 * Submits the merchant's real name with the two identity photos held by the user-info screen. It
 * then lets that screen route onward by account status.
 */
package com.ixvonex.merchant.ui.activity;

import com.ixvonex.merchant.R;
import com.ixvonex.merchant.api.UserApi;
import com.ixvonex.merchant.base.BaseActivity;
import com.ixvonex.merchant.net.BaseRequest;
import com.ixvonex.merchant.util.AppUtil;

import org.json.JSONObject;

class SignupUserInfoSubmitTask extends BaseRequest {

	final SignupUserInfoActivity activity;
	/**
	 * The name is fixed at construction, while the photos are read from the activity only when the
	 * request is built.
	 */
	final String realName;

	SignupUserInfoSubmitTask(SignupUserInfoActivity activity,
			BaseActivity context, String realName) {
		super(context);
		this.activity = activity;
		this.realName = realName;
	}

	@Override
	protected JSONObject requestJson() {
		// Sends the real name together with both photos. On success, the activity's
		// redirectByAccountStatus runs before the toast.
		return UserApi.submitRealName(realName, activity.selfPhoto,
				activity.idCardPhoto);
	}

	@Override
	protected void onSuccess(JSONObject json) throws Exception {
		// The activity is also passed as the context for redirectByAccountStatus.
		activity.redirectByAccountStatus(activity);
		AppUtil.showToastRes(R.string.success_userInfo_submit);
	}
}
