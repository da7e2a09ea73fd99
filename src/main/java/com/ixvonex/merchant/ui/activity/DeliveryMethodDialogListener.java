/*
 * Records the delivery method picked in the shop-info dialog, storing the code sent to the server
 * and updating the visible label.
 */
package com.ixvonex.merchant.ui.activity;

import android.content.DialogInterface;

class DeliveryMethodDialogListener implements DialogInterface.OnClickListener {

	final SignupShopInfoActivity activity;

	DeliveryMethodDialogListener(SignupShopInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Index 0 maps to the code "self", and every other index maps to "courier". The label uses
		// the matching entry of deliveryMethodNames.
		if (which == 0) {
			activity.deliveryMethod = "self";
			activity.tv_delivery_method
					.setText(SignupShopInfoActivity.deliveryMethodNames[0]);
		} else {
			activity.deliveryMethod = "courier";
			activity.tv_delivery_method
					.setText(SignupShopInfoActivity.deliveryMethodNames[1]);
		}
	}

}
