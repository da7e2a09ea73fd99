/*
 * Confirm dialog that shows a message with confirm and cancel buttons and reports only a confirm
 * click to a caller-supplied DialogInterface.OnClickListener. Because the constructor is private,
 * show is the only way to create it, and show stores the listener and message before displaying.
 * onCreate then inflates the layout, binds the views and listeners and writes the message, and
 * either button dismisses the dialog.
 */
package com.ixvonex.merchant.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixvonex.merchant.R;
import com.ixvonex.merchant.util.AppUtil;

public class MyComfirmDialog extends AlertDialog implements View.OnClickListener {
    @Bind(R.id.btn_confirm_confirmdialog)
    Button btn_confirm;
    @Bind(R.id.btn_cancer_confirmdialog)
    Button btn_cancer;
    @Bind(R.id.tv_error_info_confirmdialog)
    TextView tv_error_info;
    private String errorInfo;
    private View contentView;
    /**
     * Starts as a ConfirmDismissListener, but show always replaces it, so a null passed to show
     * means confirm only dismisses.
     */
    DialogInterface.OnClickListener listener;
    private Context context;

    private MyComfirmDialog(Context context) {
        super(context);
        listener = new ConfirmDismissListener(this);
        setCanceledOnTouchOutside(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        contentView = AppUtil.inflateLayout(R.layout.dialog_confirm);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm);
        ButterKnife.bind(this);
        bindListeners();
        showInfo();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_confirm_confirmdialog) {
            // The listener receives this dialog and the value 1 as which, and the dialog dismisses
            // itself afterwards either way.
            if (listener != null) listener.onClick(this, 1);
            dismiss();
        } else {
            dismiss();
        }
    }

    private void bindListeners() {
        btn_confirm.setOnClickListener(this);
        btn_cancer.setOnClickListener(this);
    }

    private void showInfo() {
        tv_error_info.setText(errorInfo);
    }

    private void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    private void setListener(DialogInterface.OnClickListener listener) {
        this.listener = listener;
    }

    public static void show(Context context, String info, DialogInterface.OnClickListener listener) {
        MyComfirmDialog dialog = new MyComfirmDialog(context);
        dialog.setListener(listener);
        dialog.setErrorInfo(info);
        // Message and listener must be set before this call, because onCreate runs when the dialog
        // is first shown and reads errorInfo into the text view.
        dialog.show();
    }
}
