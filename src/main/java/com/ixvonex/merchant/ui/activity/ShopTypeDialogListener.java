/*
 * Applies the shop type picked from a dialog, storing its id for submission and showing its name.
 */
package com.ixvonex.merchant.ui.activity;

import android.content.DialogInterface;

class ShopTypeDialogListener implements DialogInterface.OnClickListener {

	final SignupShopInfoActivity activity;

	ShopTypeDialogListener(SignupShopInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// which indexes both shopTypeIds and shopTypeNames, so the two lists must stay parallel.
		activity.shopTypeId = activity.shopTypeIds.get(which);
		activity.tv_shoptype.setText(activity.shopTypeNames.get(which));
	}

}
