/*
 * Loads the verification detail for the shop's delivery_method field and hands it to the
 * delivery-method screen, which renders its status.
 */
package com.ixvonex.merchant.ui.activity;

import com.ixvonex.merchant.api.InfoApi;
import com.ixvonex.merchant.base.BaseActivity;
import com.ixvonex.merchant.domain.VerifyData;
import com.ixvonex.merchant.net.BaseRequest;
import com.ixvonex.merchant.util.JsonUtils;
import com.ixvonex.merchant.util.SessionStore;

import org.json.JSONObject;

class ShopDeliveryMethodTask extends BaseRequest {

	final ShopDeliveryMethodActivity activity;

	ShopDeliveryMethodTask(ShopDeliveryMethodActivity activity,
			BaseActivity context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected JSONObject requestJson() {
		return InfoApi.getDetail(SessionStore.getShopId(), "delivery_method");
	}

	@Override
	protected void onSuccess(JSONObject json) throws Exception {
		// The parsed value must be assigned to the activity before showDeliveryStatus runs,
		// because that method reads it from there.
		activity.verifyData = JsonUtils.fromJsonObject(json,
				VerifyData.class);
		activity.showDeliveryStatus();
	}
	
	@Override
	protected void handleError(int errorCode, String errorMessage) {
		// Only code 5 is swallowed. Every other code, together with its message, goes to the base
		// handler's default handling.
		switch (errorCode) {
		case 5:
			// error code 5 is not reported
			break;
			
		default:
			super.handleError(errorCode, errorMessage);
			break;
		}
	}

}
