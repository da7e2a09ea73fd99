/*
 * Shows one web page whose address and title come in as intent extras, with a back button and a
 * loading indicator shown while pages load. start sets both extras. initBeforeLayout reads them,
 * and initData uses them, so initData expects initBeforeLayout to have run first. JavaScript
 * alerts are shown as native dialogs, and pages that raise an SSL error are not loaded.
 */
package com.ixvonex.merchant.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;

import com.blueware.agent.android.util.OneapmWebViewClient;
import com.ixvonex.merchant.R;
import com.ixvonex.merchant.base.BaseActivity;

public class WebViewActivity extends BaseActivity {


    @Bind(R.id.wv_content)
    WebView wv_content;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.ib_back)
    ImageButton ib_back;


    /**
     * Both values are null if the intent carries no matching extra.
     */
    private String url, title;


    @Override
    protected int getLayoutId() {

        return R.layout.activity_webview;
    }

    @Override
    protected void initViews() {
        ib_back.setOnClickListener(new WebViewBackClickListener(this));
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        tv_title.setText(title);
        wv_content.getSettings().setJavaScriptEnabled(true);
        // A secure page loads no content over plain HTTP, so no script can be slipped into it.
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            wv_content.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // Loading is shown when each navigation starts and hidden when it finishes.
        wv_content.setWebViewClient(new PageLoadClient());
        wv_content.setWebChromeClient(new JsAlertChromeClient());
        wv_content.getSettings().setUseWideViewPort(true);
        wv_content.getSettings().setLoadWithOverviewMode(true);
        // With LOAD_NO_CACHE, every load goes to the network and cached copies are ignored.
        wv_content.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        wv_content.loadUrl(url);

    }

    @Override
    protected void initBeforeLayout() {
        url = this.getIntent().getStringExtra("url");
        title = this.getIntent().getStringExtra("title");

    }

    /**
     * Returning true from onJsAlert means the app handles the alert itself. The page's script
     * waits until the JsResult is answered.
     */
    class JsAlertChromeClient extends WebChromeClient {
        private JsAlertChromeClient() {
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {

            // The dialog cannot be cancelled, so its only button, which passes the result on, is
            // the only way to close it.
            new AlertDialog.Builder(WebViewActivity.this)
                    .setTitle("提示")
                    .setMessage(message)
                    .setPositiveButton("确定", new JsResultConfirmListener(this,result))
                    .setCancelable(false)
                    .show();

            return true;
        }

    }

    private class PageLoadClient extends OneapmWebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

            showLoading();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            hideLoading();
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling the handler stops the load of any page with a certificate error; there is
            // no way for the user to proceed past it.
            handler.cancel();
        }
    }


    /**
     * The extra keys here must match the ones read in initBeforeLayout, or the page opens with no
     * address.
     */
    public static void start(Activity context, String url, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
        // This replaces the default transition and is called directly after startActivity so that
        // it applies to this launch.
        context.overridePendingTransition(R.anim.slide_right_in, R.anim.stay);
    }

    @Override
    public void onBackPressed() {

        // Back always closes the screen with RESULT_OK, and never steps back through the page's
        // history.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        // The view may be null if the activity is destroyed before binding. It is destroyed before
        // super.onDestroy runs.
        if (wv_content != null)
            wv_content.destroy();
        super.onDestroy();
    }
}
