/*
 * Default MyComfirmDialog callback that ignores both click arguments and dismisses the dialog
 * given at construction.
 */
package com.ixvonex.merchant.ui.dialog;

import android.content.DialogInterface;

class ConfirmDismissListener implements DialogInterface.OnClickListener {

    final MyComfirmDialog dialog;

    ConfirmDismissListener(MyComfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.dialog.dismiss();
    }
}
