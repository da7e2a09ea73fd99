/*
 * Closes the order detail screen when the bound view is clicked.
 */
package com.ixvonex.merchant.ui.activity;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final OrderDetailActivity activity;

    CloseClickListener(final OrderDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        this.activity.finish();
    }
}
