/*
 * Shows whether the session's shop is open or closed and lets the user switch it. The shop comes
 * from SessionStore, its status chooses which of two panels is visible, and each panel's button
 * sends the opposite status to ShopStatusSaveTask. Destroying the screen posts an ExitEvent on the
 * default EventBus.
 */
package com.ixvonex.merchant.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.ixvonex.merchant.R;
import com.ixvonex.merchant.base.BaseActivity;
import com.ixvonex.merchant.domain.Shop;
import com.ixvonex.merchant.event.ExitEvent;
import com.ixvonex.merchant.util.SessionStore;

import de.greenrobot.event.EventBus;

public class ShopStatusActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Taken from SessionStore in initBeforeLayout; initData calls equals on its status, so both
     * must be non-null by then.
     */
    Shop shop;
    @Bind(R.id.ll_closed_shopstatus)
    LinearLayout ll_closed;
    @Bind(R.id.bt_changetoopen_shopstatus)
    Button bt_changetoopen;
    @Bind(R.id.ll_open_shopstatus)
    LinearLayout ll_open;
    @Bind(R.id.bt_changetoclose_shopstatus)
    Button bt_changetoclose;
    @Bind(R.id.ib_back)
    ImageButton ib_back;
    @Bind(R.id.tv_title)
    TextView tv_title;

    @Override
    protected void initBeforeLayout() {
        shop = SessionStore.getShop();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shopsetup_status;
    }

    @Override
    protected void initViews() {
        ib_back.setOnClickListener(this);
        bt_changetoopen.setOnClickListener(this);
        bt_changetoclose.setOnClickListener(this);
        ib_back.setOnClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tv_title.setText(R.string.modify_shop_status);
        // Only the exact string "closed" shows the closed panel; any other status, including
        // unexpected values, shows the open panel.
        if (shop.status.equals("closed")) {
            ll_closed.setVisibility(View.VISIBLE);
            ll_open.setVisibility(View.GONE);
        } else {
            ll_closed.setVisibility(View.GONE);
            ll_open.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_changetoopen_shopstatus:
                updateStatus("open");
                break;
            case R.id.bt_changetoclose_shopstatus:
                updateStatus("closed");
                break;
            case R.id.ib_back:
                finish();
                break;
        }
    }

    private void updateStatus(String status) {
        // Runs the save task with the requested status; nothing in this class re-renders the
        // panels afterwards, so any visible change is up to that task.
        new ShopStatusSaveTask(this, this, status).execute();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().post(new ExitEvent());
    }
}
