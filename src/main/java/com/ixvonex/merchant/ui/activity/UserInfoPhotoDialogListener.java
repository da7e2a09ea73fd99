/*
 * Handles the photo-source dialog for one photo slot. Item 0 captures with the camera and any
 * other item picks an image, both for the position fixed at construction.
 */
package com.ixvonex.merchant.ui.activity;

import android.content.DialogInterface;

class UserInfoPhotoDialogListener implements DialogInterface.OnClickListener {

	final SignupUserInfoActivity activity;
	final int position;

	UserInfoPhotoDialogListener(SignupUserInfoActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == 0) {
			activity.captureImage(position);
		} else {
			activity.pickImage(position);
		}
	}

}
