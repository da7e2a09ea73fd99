/*
 * Request that saves the shop's delivery method as a single field update, then tells the user the
 * change awaits verification and closes the screen.
 */
package com.ixvonex.merchant.ui.activity;

import com.ixvonex.merchant.R;
import com.ixvonex.merchant.api.ShopApi;
import com.ixvonex.merchant.base.BaseActivity;
import com.ixvonex.merchant.net.BaseRequest;
import com.ixvonex.merchant.util.AppUtil;
import com.ixvonex.merchant.util.SessionStore;

import org.json.JSONObject;

class ShopDeliveryMethodSaveTask extends BaseRequest {

	final ShopDeliveryMethodActivity activity;
	final String deliveryMethod;

	ShopDeliveryMethodSaveTask(ShopDeliveryMethodActivity activity,
			BaseActivity context, String deliveryMethod) {
		super(context);
		this.activity = activity;
		this.deliveryMethod = deliveryMethod;
	}

	@Override
	protected JSONObject requestJson() {
		// Takes the shop id from the session, while the other shop-field save tasks use the
		// activity's shop object.
		return ShopApi.updateShopField(SessionStore.getShopId(),
				"delivery_method", deliveryMethod);
	}

	@Override
	protected void onSuccess(JSONObject json) throws Exception {
		// Unlike those save tasks, no local shop copy is updated and the session is left
		// unchanged.
		AppUtil.showToastRes(R.string.waitting_verify);
		activity.finish();
	}

}
