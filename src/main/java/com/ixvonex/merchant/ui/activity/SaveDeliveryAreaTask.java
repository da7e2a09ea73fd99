/*
 * Saves the shop's delivery areas to the server. After the server accepts them, it keeps the same
 * list in the cached shop, stores that shop in the session and closes the screen.
 */
package com.ixvonex.merchant.ui.activity;

import com.ixvonex.merchant.R;
import com.ixvonex.merchant.api.ShopApi;
import com.ixvonex.merchant.base.BaseActivity;
import com.ixvonex.merchant.net.BaseRequest;
import com.ixvonex.merchant.util.AppUtil;
import com.ixvonex.merchant.util.SessionStore;

import java.util.List;

import org.json.JSONObject;

class SaveDeliveryAreaTask extends BaseRequest {
	final List deliveryArea;

	final ShopDeliveryAreaActivity activity;

	SaveDeliveryAreaTask(final ShopDeliveryAreaActivity activity, final BaseActivity baseActivity, final List deliveryArea) {
		super (baseActivity);
		this.activity = activity;
		this.deliveryArea = deliveryArea;
	}

	@Override
	protected JSONObject requestJson() {
		// The server gets a string of area ids built by the activity, while the shop object below
		// keeps the list itself.
		return ShopApi.updateShopField(this.activity.shop._id, "delivery_area", this.activity.buildAreaIdsString(this.deliveryArea));
	}

	@Override
	protected void onSuccess(final JSONObject jsonObject) throws Exception {
		// The cache is updated only on success, so after a failed request the list in the session
		// stays the same.
		this.activity.shop.delivery_area = this.deliveryArea;
		SessionStore.setShop(this.activity.shop);
		AppUtil.showToastRes(R.string.success_save);
		this.activity.finish();
	}
}
