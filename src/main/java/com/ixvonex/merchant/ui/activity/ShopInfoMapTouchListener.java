/*
 * Keeps map gestures within the shop-info map: on each touch it asks the map view's parent not to
 * intercept the event, so enclosing views do not take over the drag.
 */
package com.ixvonex.merchant.ui.activity;

import android.view.MotionEvent;
import android.view.ViewParent;

class ShopInfoMapTouchListener implements com.amap.api.maps2d.AMap.OnMapTouchListener {

	final SignupShopInfoActivity activity;
	ViewParent parentView;

	ShopInfoMapTouchListener(SignupShopInfoActivity activity) {
		this.activity = activity;
		// The parent is captured once at construction, so mv_shoploc must already be attached to
		// its layout by then.
		this.parentView = activity.mv_shoploc.getParent();
	}

	@Override
	public void onTouch(MotionEvent event) {
		parentView.requestDisallowInterceptTouchEvent(true);
	}

}
