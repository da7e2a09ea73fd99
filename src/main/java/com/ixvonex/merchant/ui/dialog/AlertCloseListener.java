/*
 * Click listener that finishes the given MyAlertDialog activity, closing the alert from its
 * confirm button.
 */
package com.ixvonex.merchant.ui.dialog;

import android.view.View;

class AlertCloseListener implements View.OnClickListener {

    final MyAlertDialog activity;

    AlertCloseListener(MyAlertDialog activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
