/*
 * Request that saves the shop's trigger price as one field update. On success it copies the value
 * into the cached shop, confirms and closes.
 */
package com.ixvonex.merchant.ui.activity;

import com.ixvonex.merchant.R;
import com.ixvonex.merchant.api.ShopApi;
import com.ixvonex.merchant.base.BaseActivity;
import com.ixvonex.merchant.net.BaseRequest;
import com.ixvonex.merchant.util.AppUtil;
import com.ixvonex.merchant.util.SessionStore;

import org.json.JSONObject;

class ShopTriggerPriceSaveTask extends BaseRequest {

	final ShopTriggerPriceActivity activity;
	final int triggerPrice;

	ShopTriggerPriceSaveTask(ShopTriggerPriceActivity activity,
			BaseActivity context, int triggerPrice) {
		super(context);
		this.activity = activity;
		this.triggerPrice = triggerPrice;
	}

	@Override
	protected JSONObject requestJson() {
		// The int is sent as its decimal text, for example 20 becomes "20", while the local shop
		// keeps it as an int.
		return ShopApi.updateShopField(activity.shop._id, "trigger_price",
				"" + triggerPrice);
	}

	@Override
	protected void onSuccess(JSONObject json) throws Exception {
		// The cached shop changes only after the server accepted the value, so a failed save
		// leaves the old price in the session.
		activity.shop.trigger_price = triggerPrice;
		SessionStore.setShop(activity.shop);
		AppUtil.showToastRes(R.string.success_save);
		activity.finish();
	}
}
