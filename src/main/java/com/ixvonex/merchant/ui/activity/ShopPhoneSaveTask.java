/*
 * Request that saves the shop's customer service phone number as one field update. It then copies
 * the number into the cached shop, confirms and closes.
 */
package com.ixvonex.merchant.ui.activity;

import com.ixvonex.merchant.R;
import com.ixvonex.merchant.api.ShopApi;
import com.ixvonex.merchant.base.BaseActivity;
import com.ixvonex.merchant.net.BaseRequest;
import com.ixvonex.merchant.util.AppUtil;
import com.ixvonex.merchant.util.SessionStore;

import org.json.JSONObject;

class ShopPhoneSaveTask extends BaseRequest {

	final ShopMobileActivity activity;
	/**
	 * The number is fixed at construction, so the same value is sent and later written to the
	 * local shop.
	 */
	final String servicePhone;

	ShopPhoneSaveTask(ShopMobileActivity activity,
			BaseActivity context, String servicePhone) {
		super(context);
		this.activity = activity;
		this.servicePhone = servicePhone;
	}

	@Override
	protected JSONObject requestJson() {
		return ShopApi.updateShopField(activity.shop._id,
				"service_phone_number", servicePhone);
	}

	@Override
	protected void onSuccess(JSONObject json) throws Exception {
		// The shop object is changed in place and then stored again in the session, and only after
		// the server accepted the value.
		activity.shop.service_phone_number = servicePhone;
		SessionStore.setShop(activity.shop);
		AppUtil.showToastRes(R.string.success_save);
		activity.finish();
	}
}
