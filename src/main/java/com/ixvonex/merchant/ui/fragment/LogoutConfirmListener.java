/*
 * Logs the user out when the dialog is confirmed: the stored session is cleared, the login screen
 * is started, and the hosting activity is finished.
 */
package com.ixvonex.merchant.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;

import com.ixvonex.merchant.ui.activity.LoginActivity;
import com.ixvonex.merchant.util.SessionStore;

class LogoutConfirmListener implements DialogInterface.OnClickListener {

    final ShopFragment fragment;

    LogoutConfirmListener(ShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SessionStore.clearSession();
        Intent intent = new Intent(fragment.activity, LoginActivity.class);
        fragment.activity.startActivity(intent);
        // Finishing removes the host activity from the back stack, so Back does not return to it.
        fragment.activity.finish();
    }
}
