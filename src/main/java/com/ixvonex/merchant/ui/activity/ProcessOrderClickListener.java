/*
 * Starts processing the order that the detail screen is showing when the bound view is tapped.
 */
package com.ixvonex.merchant.ui.activity;

import android.view.View;

class ProcessOrderClickListener implements View.OnClickListener {
    final OrderDetailActivity activity;

    ProcessOrderClickListener(final OrderDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        this.activity.processOrder(this.activity.orderId);
    }
}
