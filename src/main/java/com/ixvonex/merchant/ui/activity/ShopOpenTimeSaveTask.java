/*
 * Request that saves the shop's opening times as one field update, then mirrors the change in the
 * session's shop copy, confirms, and closes the screen.
 */
package com.ixvonex.merchant.ui.activity;

import com.ixvonex.merchant.R;
import com.ixvonex.merchant.api.ShopApi;
import com.ixvonex.merchant.base.BaseActivity;
import com.ixvonex.merchant.net.BaseRequest;
import com.ixvonex.merchant.util.AppUtil;
import com.ixvonex.merchant.util.JsonUtils;
import com.ixvonex.merchant.util.SessionStore;

import org.json.JSONObject;

class ShopOpenTimeSaveTask extends BaseRequest {

	final ShopOpenTimeActivity activity;

	ShopOpenTimeSaveTask(ShopOpenTimeActivity activity, BaseActivity context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected JSONObject requestJson() {
		// openTimes is serialized to JSON text and sent as the value of the open_hour field.
		return ShopApi
				.updateShopField(activity.shop._id, "open_hour",
						JsonUtils.toJson(activity.openTimes));
	}

	@Override
	protected void onSuccess(JSONObject json) throws Exception {
		// The local copy is updated only after the server accepts the change, so the session
		// matches what was saved.
		activity.shop.open_hour = activity.openTimes;
		SessionStore.setShop(activity.shop);
		AppUtil.showToastRes(R.string.success_save);
		activity.finish();
	}
}
