/*
 * Routes the choice from the picture dialog. Index 0 opens the camera, and any other index opens
 * the image picker.
 */
package com.ixvonex.merchant.ui.activity;

import android.content.DialogInterface;

class ModifyGoodsDialogClickListener implements DialogInterface.OnClickListener {
    final ModifyGoodsActivity activity;

    ModifyGoodsDialogClickListener(final ModifyGoodsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int which) {
        if (which == 0) {
            this.activity.takePhoto();
        } else {
            this.activity.pickImage();
        }
    }
}
