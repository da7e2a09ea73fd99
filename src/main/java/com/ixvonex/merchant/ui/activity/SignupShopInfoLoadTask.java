/*
 * Fills the shop-info signup form from a shop already stored on the server. Each value goes both
 * to the activity field that the submit request reads and to the matching view. If the request
 * fails on the network, the map switches to the device's own location instead.
 */
package com.ixvonex.merchant.ui.activity;

import android.text.TextUtils;

import com.amap.api.maps2d.model.LatLng;
import com.ixvonex.merchant.R;
import com.ixvonex.merchant.api.ShopApi;
import com.ixvonex.merchant.base.BaseActivity;
import com.ixvonex.merchant.domain.Shop;
import com.ixvonex.merchant.net.BaseRequest;
import com.ixvonex.merchant.util.JsonUtils;

import org.json.JSONObject;

class SignupShopInfoLoadTask extends BaseRequest {

	final SignupShopInfoActivity activity;
	final String shopId;

	SignupShopInfoLoadTask(SignupShopInfoActivity activity,
			BaseActivity context, String shopId) {
		super(context);
		this.activity = activity;
		this.shopId = shopId;
	}

	@Override
	protected JSONObject requestJson() {
		return ShopApi.getShopInfo(shopId);
	}

	@Override
	protected void onSuccess(JSONObject json) throws Exception {
		Shop shop = JsonUtils.fromJsonObject(json, Shop.class);

		// reason is shown only when non-empty. Otherwise the notification keeps its current text.
		if (!TextUtils.isEmpty(shop.reason)) {
			activity.tv_info_notification.setText(shop.reason);
		}
		
		activity.shopName = shop.name;
		activity.et_shopname.setText(activity.shopName);
		// Only the label is set from shop.type, and shopTypeId on the activity is left as it was.
		activity.tv_shoptype.setText(shop.type);
		activity.province = shop.province;
		activity.city = shop.city;
		activity.tv_shopcity.setText(activity.province + " " + activity.city);
		activity.shopAddress = shop.address;
		activity.et_shopaddr.setText(activity.shopAddress);
		// The stored coordinates become the submitted location unless changed later, and the
		// camera centers on them at zoom 17.
		activity.location = new LatLng(shop.latitude, shop.longitude);
		activity.map.moveCamera(com.amap.api.maps2d.CameraUpdateFactory.newLatLngZoom(activity.location, 17.0F));
		activity.tv_belonging.setText(shop.belong_area);
		activity.description = shop.description;
		activity.et_desc.setText(activity.description);
		// toAreaIdsJson turns the delivery areas into the JSON text sent on submit. Exactly "[]"
		// means no areas are set.
		activity.deliveryAreaJson = activity
				.toAreaIdsJson(shop.delivery_area);
		if (!activity.deliveryAreaJson.equals("[]"))
			activity.tv_deliveryarea
					.setText(R.string.success_set_delivery_area);
		else
			activity.tv_deliveryarea.setText(R.string.set_delivery_area);
		// When the shop has no method, deliveryMethod and its label keep their current values. Any
		// value other than "self" shows the second name.
		if (shop.getDelivery_method() != null) {
			activity.deliveryMethod = shop.getDelivery_method();
			if ("self".equals(activity.deliveryMethod))
				activity.tv_delivery_method.setText(SignupShopInfoActivity.deliveryMethodNames[0]);
			else 
				activity.tv_delivery_method.setText(SignupShopInfoActivity.deliveryMethodNames[1]);
		}
	}

	@Override
	protected void onNetError() {
		super.onNetError();	
		// Only on this failure path is the activity set as the map's location source and
		// my-location turned on.
		activity.map.setLocationSource(activity);
		activity.map.setMyLocationEnabled(true);
	}

}
