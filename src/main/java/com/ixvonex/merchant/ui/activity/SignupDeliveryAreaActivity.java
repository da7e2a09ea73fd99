/*
 * Hosts a DeliveryAreaFragment and hands it this activity's intent extras as arguments. On submit,
 * it returns the fragment's selected areas as JSON under the "deliverarea" extra with RESULT_OK.
 * Back finishes without setting a result, so the caller gets the default RESULT_CANCELED.
 */
package com.ixvonex.merchant.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;

import com.ixvonex.merchant.R;
import com.ixvonex.merchant.base.BaseActivity;
import com.ixvonex.merchant.ui.fragment.DeliveryAreaFragment;
import com.ixvonex.merchant.util.AppUtil;

public class SignupDeliveryAreaActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.ib_back)
    ImageButton ib_back;
    @Bind(R.id.bt_sbmit_deliveryarea)
    Button bt_sbmit;
    @Bind(R.id.tv_title)
    TextView tv_title;

    DeliveryAreaFragment deliveryAreaFragment;

    @Override
    protected void initBeforeLayout() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_deliveryarea;
    }

    @Override
    protected void initViews() {
        ib_back.setOnClickListener(this);
        bt_sbmit.setOnClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        deliveryAreaFragment = new DeliveryAreaFragment();
        deliveryAreaFragment.setArguments(getIntent().getExtras());
        // commit only schedules the transaction, so the fragment is not attached yet when this
        // line returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, deliveryAreaFragment).commit();
        // Posting with a 100 ms delay lets the refresher run after initData returns and after the
        // queued transaction has had a chance to run.
        AppUtil.postDelayed(new DeliveryAreaRefresher(this),
                100L);
        tv_title.setText(R.string.delivery_area);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.bt_sbmit_deliveryarea:
                // This reads the fragment created in initData, so submit depends on initData
                // having run first.
                String content = deliveryAreaFragment.getSelectedAreasJson();
                Intent intent = new Intent();
                intent.putExtra("deliverarea", content);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
