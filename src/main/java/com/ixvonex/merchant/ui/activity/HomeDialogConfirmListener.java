package com.ixvonex.merchant.ui.activity;

import android.content.DialogInterface;

import com.ixvonex.merchant.manager.ActivityStack;

/**
 * Listener for confirm dialog
 */
class HomeDialogConfirmListener implements DialogInterface.OnClickListener {

    final HomeActivity activity;

    HomeDialogConfirmListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Confirming ends the app; which is ignored.
        ActivityStack.finishAll();
    }
}
