/*
 * Click handler that finishes ChooseCampusActivity when its view is tapped, closing the campus
 * picker.
 */
package com.ixvonex.merchant.ui.activity;

import android.view.View;

/**
 * Close listener
 */
class ChooseCampusCloseListener implements View.OnClickListener {

    final ChooseCampusActivity activity;

    ChooseCampusCloseListener(ChooseCampusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
