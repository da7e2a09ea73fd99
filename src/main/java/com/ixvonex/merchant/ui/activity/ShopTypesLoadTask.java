/*
 * Fetches the list of shop types and loads their names and ids into the shop-info screen's two
 * lists, which back the type picker dialog.
 */
package com.ixvonex.merchant.ui.activity;

import com.ixvonex.merchant.api.ShopApi;
import com.ixvonex.merchant.base.BaseActivity;
import com.ixvonex.merchant.domain.ShopTypes;
import com.ixvonex.merchant.net.BaseRequest;
import com.ixvonex.merchant.util.JsonUtils;

import org.json.JSONObject;

class ShopTypesLoadTask extends BaseRequest {

	final SignupShopInfoActivity activity;

	ShopTypesLoadTask(SignupShopInfoActivity activity,
			BaseActivity context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected JSONObject requestJson() {
		return ShopApi.getShopTypes();
	}

	@Override
	protected void onSuccess(JSONObject json) throws Exception {
		ShopTypes shopTypes = JsonUtils.fromJsonObject(json, ShopTypes.class);

		// Both lists are cleared and then refilled in the same loop, so index i in the names
		// always matches index i in the ids, as the type dialog requires.
		activity.shopTypeNames.clear();
		activity.shopTypeIds.clear();
		for (ShopTypes.ShopType st : shopTypes.types) {
			activity.shopTypeNames.add(st.name);
			activity.shopTypeIds.add(st.type);
		}
	}
}
