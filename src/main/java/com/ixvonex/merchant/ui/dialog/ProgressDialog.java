/*
 * Dialog in the MyDialog style that holds the dialog_progress layout in a 100 by 100 dp box and
 * lets callers change its info text.
 */
package com.ixvonex.merchant.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvonex.merchant.R;
import com.ixvonex.merchant.util.AppUtil;

public class ProgressDialog extends Dialog {

    private Context context;
    private TextView infoView;

    public ProgressDialog(Context context) {
        super(context, R.style.MyDialog);
        this.context = context;
        initView();
    }

    private void initView() {
        View rootView = View.inflate(context, R.layout.dialog_progress, null);
        // infoView is found in the constructor, so setInfo works on a new instance before it is
        // shown.
        infoView = (TextView) rootView.findViewById(R.id.progress_info);
        setContentView(rootView, new LinearLayout.LayoutParams(AppUtil.dpToPx(100),
                AppUtil.dpToPx(100)));
    }

    public void setInfo(String info) {
        infoView.setText(info);
    }
}
