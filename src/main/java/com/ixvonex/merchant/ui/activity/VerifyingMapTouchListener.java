/*
 * Keeps map gestures inside the verifying screen's map. On each touch it asks the map view's
 * parent not to intercept the event, and that parent is captured once, at construction.
 */
package com.ixvonex.merchant.ui.activity;

import android.view.MotionEvent;
import android.view.ViewParent;

class VerifyingMapTouchListener implements com.amap.api.maps2d.AMap.OnMapTouchListener {

	final SignupVerifingActivity activity;
	ViewParent parentView;

	VerifyingMapTouchListener(SignupVerifingActivity activity) {
		this.activity = activity;
		this.parentView = activity.mv_shoploc.getParent();
	}

	@Override
	public void onTouch(MotionEvent event) {
		parentView.requestDisallowInterceptTouchEvent(true);
	}

}
