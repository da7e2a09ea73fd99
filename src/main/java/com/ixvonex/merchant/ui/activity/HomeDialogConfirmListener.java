package com.ixvonex.merchant.ui.activity;

import android.content.DialogInterface;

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
        // Runs confirmExit for the button this is set on; which is ignored.
        activity.confirmExit();
    }
}
