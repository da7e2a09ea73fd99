/*
 * Base screen that fixes the setup order for subclasses and owns one progress dialog. onCreate
 * removes the title bar, pushes the activity onto ActivityStack, calls initBeforeLayout, sets the
 * layout from getLayoutId and binds views with ButterKnife. Only after that does it run initViews
 * and initData, so both hooks can use bound views. finish removes the activity from the stack
 * again, and onDestroy dismisses the dialog and unbinds. onResume and onPause report page start
 * and end to the Umeng analytics agent under the class name.
 */
package com.ixvonex.merchant.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;

import butterknife.ButterKnife;

import com.ixvonex.merchant.manager.ActivityStack;
import com.ixvonex.merchant.ui.dialog.ProgressDialog;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseActivity extends AppCompatActivity {
    private ProgressDialog progressDialog;

    protected abstract void initViews();

    protected abstract int getLayoutId();

    protected abstract void initBeforeLayout();

    protected abstract void initData(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The framework only accepts window features before content is set, and throws otherwise,
        // so this must stay ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        ActivityStack.push(this);
        initBeforeLayout();
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initViews();
        initData(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        if (progressDialog != null)
            progressDialog.dismiss();
        progressDialog = null;
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        ActivityStack.remove(this);
    }

    /**
     * 显示进度对话框
     */
    public void showLoading() {
        showLoadingMessage("处理中…");
    }

    public void showLoadingMessage(String info) {
        try {
            // The dialog is built once; each call shows it with its own message.
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(this);
                progressDialog.setCancelable(true);
                progressDialog.setCanceledOnTouchOutside(false);
            }
            progressDialog.setInfo(info);
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 取消进度
     */
    public void hideLoading() {

        try {
            // Nothing happens while the activity is finishing, or when the dialog was never built
            // or is already hidden. hide keeps the instance for the next showLoadingMessage, and
            // onDestroy dismisses it.
            if (!isFinishing() && progressDialog != null && progressDialog.isShowing()) {
                progressDialog.hide();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getName());
        MobclickAgent.onPause(this);
    }

}
