/*
 * Confirms a pending JavaScript dialog result from the WebView and closes the dialog. confirm() is
 * what lets the page's blocked dialog call return; dismissing alone would not.
 */
package com.ixvonex.merchant.ui.activity;

import android.content.DialogInterface;
import android.webkit.JsResult;

/**
 * Listener for js dialog button, confirms the result
 */
class JsResultConfirmListener implements DialogInterface.OnClickListener {

    final WebViewActivity.JsAlertChromeClient holder;
    final JsResult result;

    JsResultConfirmListener(WebViewActivity.JsAlertChromeClient holder, JsResult result) {
        this.holder = holder;
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        result.confirm();
        dialog.dismiss();
    }
}
