package com.ixvonex.merchant.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.ixvonex.merchant.R;
import com.ixvonex.merchant.base.BaseActivity;
import com.ixvonex.merchant.domain.Account;
import com.ixvonex.merchant.domain.AreaItem;
import com.ixvonex.merchant.domain.Shop;
import com.ixvonex.merchant.util.DialogUtils;
import com.ixvonex.merchant.util.SessionStore;

import java.util.List;

/**
 * Read-only view of the submitted shop and owner details while the shop is under review.
 * @see SignupVerifyingLoadTask
 */
public class SignupVerifingActivity extends BaseActivity implements View.OnClickListener {
    /**
     * [0] self delivery, [1] courier, the same names as on the shop info screen.
     */
    static final String[] deliveryMethods = SignupShopInfoActivity.deliveryMethodNames;

    @Bind(R.id.ib_back) ImageButton ib_back;
    @Bind(R.id.tv_title) TextView tv_title;
    @Bind(R.id.tv_shopname) TextView tv_shopname;
    @Bind(R.id.tv_shoptype) TextView tv_shoptype;
    @Bind(R.id.tv_shopcity) TextView tv_shopcity;
    @Bind(R.id.tv_shopaddr) TextView tv_shopaddr;
    @Bind(R.id.tv_delivery_method) TextView tv_delivery_method;
    @Bind(R.id.tv_desc) TextView tv_desc;
    @Bind(R.id.tv_deliveryarea) TextView tv_deliveryarea;
    @Bind(R.id.tv_username) TextView tv_username;
    @Bind(R.id.iv_photoself) ImageView iv_photoself;
    @Bind(R.id.iv_photofront) ImageView iv_photofront;
    @Bind(R.id.mv_shoploc) MapView mv_shoploc;

    AMap map;
    Account account;
    Shop shop;
    /**
     * The area names, one per line, or "[]" when no area is set; filled by the load task.
     */
    String deliveryArea;

    @Override
    protected void initBeforeLayout() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_signup_verifing;
    }

    @Override
    protected void initViews() {
        ib_back.setOnClickListener(this);
        tv_deliveryarea.setOnClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tv_title.setText("店铺审核中");
        mv_shoploc.onCreate(savedInstanceState);
        map = mv_shoploc.getMap();
        map.setOnMapTouchListener(new VerifyingMapTouchListener(this));
        // The load task reads the real name and photos from this account.
        account = SessionStore.getAccount();
        String shopId = getIntent().getStringExtra("shop_id");
        new SignupVerifyingLoadTask(this, this, shopId).execute();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.ib_back:
            finish();
            break;
        case R.id.tv_deliveryarea:
            // The load task removes this listener when no area is set.
            DialogUtils.newBuilder(this).setTitle(R.string.delivery_area).setMessage(deliveryArea)
                    .setPositiveButton("确定", null).show();
            break;
        }
    }

    /**
     * Joins the area names, one per line. An empty list gives "[]".
     */
    String joinAreaNames(List<AreaItem> items) {
        if (items == null || items.isEmpty()) {
            return "[]";
        }
        StringBuilder names = new StringBuilder();
        for (AreaItem areaItem : items) {
            if (names.length() > 0) {
                names.append("\n");
            }
            names.append(areaItem.name);
        }
        return names.toString();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mv_shoploc.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mv_shoploc.onPause();
    }

    @Override
    protected void onDestroy() {
        // Before super.onDestroy, which unbinds mv_shoploc.
        mv_shoploc.onDestroy();
        super.onDestroy();
    }
}
