package com.ixvonex.merchant.ui.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.ixvonex.merchant.R;
import com.ixvonex.merchant.api.ShopApi;
import com.ixvonex.merchant.base.BaseActivity;
import com.ixvonex.merchant.net.BaseRequest;
import com.ixvonex.merchant.util.AppUtil;

import org.json.JSONObject;

class SignupShopInfoSubmitTask extends BaseRequest {

	final SignupShopInfoActivity activity;

	SignupShopInfoSubmitTask(SignupShopInfoActivity activity,
			BaseActivity context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected JSONObject requestJson() {
		// An empty shop id means this is the first submission, so the shop is created. Otherwise
		// the existing shop is updated with the form's fields and the description, with null for the
		// parameters the form does not hold.
		if (TextUtils.isEmpty(activity.shopId)) {
			return ShopApi.createShop(activity.shopName,
					activity.shopTypeId, activity.province,
					activity.city, activity.shopAddress, activity.location.longitude,
					activity.location.latitude, activity.deliveryAreaJson, activity.campusId,
					activity.description, activity.deliveryMethod);
		} else {
			return ShopApi.updateShop(activity.shopId, null, activity.shopName,
					null, activity.shopTypeId, activity.province,
					activity.city, activity.shopAddress,
					activity.location.longitude,
					activity.location.latitude, null,
					null, null, activity.deliveryMethod, activity.deliveryAreaJson, activity.campusId, activity.description);
		}
	}

	@Override
	protected void onSuccess(JSONObject json) throws Exception {

		// The new id is kept so that a later submit updates this shop instead of creating another
		// one.
		if (TextUtils.isEmpty(activity.shopId)) {
			activity.shopId = json.getString("_id");
		}

		Intent it = new Intent(activity, SignupUserInfoActivity.class);
		activity.startActivity(it);
		AppUtil.showToastRes(R.string.success_shopInfo_submit);

	}
}
