/*
 * Activity shown as an alert. A caller starts it with a message, which travels in the ERROR_INFO
 * intent extra, is read into errorInfo and placed in the text view, and the confirm button
 * finishes the activity.
 */
package com.ixvonex.merchant.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;

import com.ixvonex.merchant.R;
import com.ixvonex.merchant.base.BaseActivity;
import com.ixvonex.merchant.util.AppUtil;

public class MyAlertDialog extends BaseActivity {

    @Bind(R.id.btn_confirm)
    Button btn_confirm;
    @Bind(R.id.tv_error_info)
    TextView tv_error_info;
    private String errorInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_alert;
    }

    @Override
    protected void initBeforeLayout() {
        errorInfo = getIntent().getStringExtra("ERROR_INFO");
    }

    @Override
    protected void initViews() {
        btn_confirm.setOnClickListener(new AlertCloseListener(this));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tv_error_info.setText(errorInfo);
    }

    public static void start(Context context, String info) {
        Intent intent = new Intent(context, MyAlertDialog.class);
        intent.putExtra("ERROR_INFO", info);
        // FLAG_ACTIVITY_NEW_TASK lets start be called with a non-activity Context, such as the
        // application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Resolves the string resource through AppUtil.getStringRes and delegates to the String
     * overload.
     */
    public static void start(Context context, int resId) {
        start(context, AppUtil.getStringRes(resId));
    }
}
