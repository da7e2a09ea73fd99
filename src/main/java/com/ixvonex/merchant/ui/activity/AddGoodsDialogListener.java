/*
 * Routes the choice from a two-item picture dialog to the add-goods screen: item 0 captures a new
 * photo, and any other index picks one from the gallery.
 */
package com.ixvonex.merchant.ui.activity;

import android.content.DialogInterface;

class AddGoodsDialogListener implements DialogInterface.OnClickListener {

	final AddGoodsActivity activity;

	AddGoodsDialogListener(AddGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == 0) {
			activity.capturePhoto();
		} else {
			activity.pickFromGallery();
		}
	}

}
