/*
 * Loads the submitted shop for the verification-waiting screen and shows its details, a map marker
 * and the account's identity photos, then caches the shop in the session.
 */
package com.ixvonex.merchant.ui.activity;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.ixvonex.merchant.R;
import com.ixvonex.merchant.api.ShopApi;
import com.ixvonex.merchant.base.BaseActivity;
import com.ixvonex.merchant.domain.Shop;
import com.ixvonex.merchant.net.BaseRequest;
import com.ixvonex.merchant.util.ImageHelper;
import com.ixvonex.merchant.util.JsonUtils;
import com.ixvonex.merchant.util.SessionStore;

import org.json.JSONObject;

class SignupVerifyingLoadTask extends BaseRequest {

	final SignupVerifingActivity activity;
	final String shopId;

	SignupVerifyingLoadTask(SignupVerifingActivity activity,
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
		final Shop shop = JsonUtils.fromJsonObject(json, Shop.class);		

		activity.tv_shopname.setText(shop.name);
		activity.tv_shoptype.setText(shop.type);
		// Province and city are joined with no separator, while the shop-info form puts a space
		// between them.
		activity.tv_shopcity.setText(shop.province + shop.city);
		activity.tv_shopaddr.setText(shop.address);
		// Any method other than "self", including null, shows the second entry.
		if("self".equals(shop.delivery_method))
			activity.tv_delivery_method.setText(SignupVerifingActivity.deliveryMethods[0]);
		else
			activity.tv_delivery_method.setText(SignupVerifingActivity.deliveryMethods[1]);
		LatLng loc = new LatLng(shop.latitude, shop.longitude);
		MarkerOptions options = new MarkerOptions();
		options.position(loc);
		activity.map.addMarker(options);
		// Places the marker and centers the camera on the shop's coordinates at zoom 17.
		activity.map.moveCamera(com.amap.api.maps2d.CameraUpdateFactory.newLatLngZoom(loc, 17.0F));
		activity.tv_desc.setText(shop.description);
		// The joined names are compared with "[]" to mean no areas. In that case the row also
		// loses its click handler.
		activity.deliveryArea = activity.joinAreaNames(shop.delivery_area);
		if (!activity.deliveryArea.equals("[]"))
			activity.tv_deliveryarea
					.setText(R.string.success_set_delivery_area);
		else
		{
			activity.tv_deliveryarea
					.setText(R.string.err_no_set_delivery_area);
			activity.tv_deliveryarea.setOnClickListener(null);
		}

		// activity.account and its id_card_photo must already be set, or these lines throw.
		activity.tv_username.setText(activity.account.realname);
		ImageHelper.displayImage(activity.account.id_card_photo.with_self,
				activity.iv_photoself);
		ImageHelper.displayImage(activity.account.id_card_photo.front_side,
				activity.iv_photofront);
		// Before caching, the loaded shop's latitude, longitude and city are replaced with those
		// of the shop already in the session. SessionStore.getShop() must therefore be non-null
		// here.
		shop.setLatitude(SessionStore.getShop().getLatitude());
		shop.setLongitude(SessionStore.getShop().getLongitude());
		shop.setCity(SessionStore.getShop().getCity());
		activity.shop = shop;
		SessionStore.setShop(activity.shop);
	}
}
