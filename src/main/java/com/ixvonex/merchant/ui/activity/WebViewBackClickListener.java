/*
 * Click handler that forwards a tap on the WebView screen's back button to
 * WebViewActivity.onBackPressed.
 */
package com.ixvonex.merchant.ui.activity;

import android.view.View;

/**
 * WebView back button listener
 */
class WebViewBackClickListener implements View.OnClickListener {

    final WebViewActivity activity;

    WebViewBackClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
