/*
 * Lets the merchant choose delivery areas in a DeliveryAreaFragment hosted in fl_container and
 * then save them. On submit, the activity takes the fragment's selection as JSON and parses it
 * into AreaItem objects. An empty list is refused with a prompt; otherwise the list goes to a
 * SaveDeliveryAreaTask.
 */
package com.ixvonex.merchant.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;

import com.ixvonex.merchant.R;
import com.ixvonex.merchant.base.BaseActivity;
import com.ixvonex.merchant.domain.AreaItem;
import com.ixvonex.merchant.domain.Shop;
import com.ixvonex.merchant.ui.dialog.MyAlertDialog;
import com.ixvonex.merchant.ui.fragment.DeliveryAreaFragment;
import com.ixvonex.merchant.util.JsonUtils;
import com.ixvonex.merchant.util.AppUtil;
import com.ixvonex.merchant.util.SessionStore;

import java.util.ArrayList;
import java.util.List;

public class ShopDeliveryAreaActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.ib_back)
    ImageButton ib_back;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.bt_sbmit_deliveryarea)
    Button bt_sbmit;

    DeliveryAreaFragment deliveryAreaFragment;
    Shop shop;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_deliveryarea;
    }

    @Override
    protected void initBeforeLayout() {
        shop = SessionStore.getShop();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        deliveryAreaFragment = new DeliveryAreaFragment();
        // The fragment receives this activity's intent extras as its arguments.
        deliveryAreaFragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, deliveryAreaFragment).commit();
        // commit() is applied later on the main thread, not at once, so the fragment is not yet
        // attached when the transaction is queued. RefreshRunnable is scheduled 100 ms later
        // through AppUtil.postDelayed.
        AppUtil.postDelayed(new RefreshRunnable(this), 100);
        tv_title.setText(R.string.delivery_area);
    }

    @Override
    protected void initViews() {
        ib_back.setOnClickListener(this);
        bt_sbmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_sbmit_deliveryarea:
                // The fragment's getSelectedAreasJson result is read as a JSON array of AreaItem.
                submitDeliveryArea(deliveryAreaFragment.getSelectedAreasJson());
                break;
            case R.id.ib_back:
                finish();
                break;
        }
    }

    private void submitDeliveryArea(String deliveryAreaJson) {
        List<AreaItem> list = JsonUtils.parseList(deliveryAreaJson, AreaItem[].class);
        // An empty selection only shows the choose_express_zone prompt, and nothing is saved.
        if (list.size() == 0) {
            MyAlertDialog.start(this, R.string.choose_express_zone);
        } else if (list.size() == 0) {
            MyAlertDialog.start(this, R.string.choose_express_zone);
        } else {
            new SaveDeliveryAreaTask(this, this, list).execute();
        }
    }

    /**
     * Collects each item's _id in list order, duplicates included, and returns the result of
     * JsonUtils.toJson on that list; an empty input passes an empty list.
     */
    String buildAreaIdsString(List<AreaItem> list) {
        List<String> ids = new ArrayList<String>();
        for (AreaItem item : list) {
            ids.add(item._id);
        }
        return JsonUtils.toJson(ids);
    }
}
