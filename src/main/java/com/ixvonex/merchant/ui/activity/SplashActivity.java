package com.ixvonex.merchant.ui.activity;

import android.os.Bundle;

import com.igexin.sdk.PushManager;
import com.ixvonex.merchant.R;
import com.ixvonex.merchant.base.BaseActivity;
import com.ixvonex.merchant.util.AppUtil;

/**
 * 启动界面: starts the push service, then routes by the account status (SplashStatusCallback).
 */
public class SplashActivity extends BaseActivity {
    private static final long SPLASH_DELAY = 1500;

    @Override
    protected void initBeforeLayout() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The push client id is sent when the device registers, so the service starts first.
        PushManager.getInstance().initialize(getApplicationContext());
        new SplashStatusCallback(this).execute();
    }

    /**
     * Starts the given screen after a short delay and finishes the splash screen.
     */
    void navigateAfterDelay(Class<?> cls) {
        AppUtil.postDelayed(new StartActivityRunnable(this, cls), SPLASH_DELAY);
    }
}
