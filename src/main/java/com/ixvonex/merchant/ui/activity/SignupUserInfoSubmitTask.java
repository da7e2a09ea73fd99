package com.ixvonex.merchant.ui.activity;

import com.ixvonex.merchant.R;
import com.ixvonex.merchant.api.UserApi;
import com.ixvonex.merchant.base.BaseActivity;
import com.ixvonex.merchant.net.BaseRequest;
import com.ixvonex.merchant.util.AppUtil;

import org.json.JSONObject;

class SignupUserInfoSubmitTask extends BaseRequest {

	final SignupUserInfoActivity activity;
	final String phone;

	SignupUserInfoSubmitTask(SignupUserInfoActivity activity,
			BaseActivity context, String phone) {
		super(context);
		this.activity = activity;
		this.phone = phone;
	}

	@Override
	protected JSONObject requestJson() {
		// Sends the phone together with both photos. On success, the activity's
		// redirectByAccountStatus runs before the toast.
		return UserApi.uploadShopImages(phone, activity.selfPhoto,
				activity.idCardPhoto);
	}

	@Override
	protected void onSuccess(JSONObject json) throws Exception {
		activity.redirectByAccountStatus(activity);
		AppUtil.showToastRes(R.string.success_userInfo_submit);
	}
}
