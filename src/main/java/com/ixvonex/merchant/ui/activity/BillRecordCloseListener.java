/*
 * Click handler that finishes BillRecordActivity when its view is tapped, closing the bill record
 * screen.
 */
package com.ixvonex.merchant.ui.activity;

import android.view.View;

/**
 * Close bill record
 */
class BillRecordCloseListener implements View.OnClickListener {

    final BillRecordActivity activity;

    BillRecordCloseListener(BillRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
