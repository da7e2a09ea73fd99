/*
 * Request that saves a new shop status as one field update. On success it writes the status into
 * the session's shop copy, confirms and closes the screen.
 */
package com.ixvonex.merchant.ui.activity;

import com.ixvonex.merchant.R;
import com.ixvonex.merchant.api.ShopApi;
import com.ixvonex.merchant.base.BaseActivity;
import com.ixvonex.merchant.net.BaseRequest;
import com.ixvonex.merchant.util.AppUtil;
import com.ixvonex.merchant.util.SessionStore;

import org.json.JSONObject;

class ShopStatusSaveTask extends BaseRequest {

	final ShopStatusActivity activity;
	final String status;

	ShopStatusSaveTask(ShopStatusActivity activity, BaseActivity context,
			String status) {
		super(context);
		this.activity = activity;
		this.status = status;
	}

	@Override
	protected JSONObject requestJson() {
		return ShopApi.updateShopField(activity.shop._id, "status", status);
	}

	@Override
	protected void onSuccess(JSONObject json) throws Exception {
		// Writing the local status only after success keeps the cached shop in step with the
		// server when the request fails.
		activity.shop.status = status;
		SessionStore.setShop(activity.shop);
		AppUtil.showToastRes(R.string.success_save);
		activity.finish();
	}
}
