/*
 * On a click, dials the delivery contact shown on the order detail screen, but only when the SIM
 * reports ready.
 */
package com.ixvonex.merchant.ui.activity;

import android.view.View;

import com.ixvonex.merchant.R;
import com.ixvonex.merchant.util.AppUtil;
import com.ixvonex.merchant.util.PhoneUtil;

class CallDeliveryClickListener implements View.OnClickListener {
    final OrderDetailActivity activity;

    CallDeliveryClickListener(final OrderDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        if (!PhoneUtil.isSimReady()) {
            AppUtil.showToastRes(R.string.err_sim);
        } else {
            // The number comes from the visible text at click time, so it matches what the user
            // sees.
            PhoneUtil.call(this.activity.tv_deliverymobile.getText().toString());
        }
    }
}
