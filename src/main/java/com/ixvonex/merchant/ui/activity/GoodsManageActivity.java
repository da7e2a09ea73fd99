/*
 * Hosts one GoodsManageFragment for the goods of a single category. The category id arrives as the
 * intent extra "cid", goes into the fragment's arguments and is handed out through getCid. The
 * right title button toggles the fragment's edit mode, and back leaves edit mode through that
 * button before finishing. A RefreshEvent on EventBus reloads the fragment from the server and
 * marks the screen, so that closing it posts a LogoutEvent, which HomeActivity answers by
 * refreshing its goods list. A ResultEvent sets the right button's visibility and text.
 */
package com.ixvonex.merchant.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;

import com.ixvonex.merchant.R;
import com.ixvonex.merchant.base.BaseActivity;
import com.ixvonex.merchant.base.BaseFragment;
import com.ixvonex.merchant.event.LogoutEvent;
import com.ixvonex.merchant.event.RefreshEvent;
import com.ixvonex.merchant.event.ResultEvent;
import com.ixvonex.merchant.ui.fragment.GoodsManageFragment;
import com.ixvonex.merchant.util.AppUtil;

import de.greenrobot.event.EventBus;

/**
 * Description: 商品管理页面
 */
public class GoodsManageActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.ib_back) ImageButton ib_back;
    @Bind(R.id.tv_title) TextView tv_title;
    @Bind(R.id.tv_right) TextView tv_right;
    private BaseFragment goodsFragment; // 商品管理Fragment
    private boolean rightVisible = false; // 用于控制编辑按钮的显示状态
    private String categoryId; // 商品分类ID
    private boolean needsRefresh = false;

    @Override
    protected void initBeforeLayout() {
        EventBus.getDefault().register(this);
        // Read before the layout so initData can pass it to the fragment; it is null when the
        // caller sends no "cid" extra.
        categoryId = getIntent().getStringExtra("cid");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_manage;
    }

    @Override
    protected void initViews() {
        ib_back.setOnClickListener(this);
        tv_right.setOnClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tv_title.setText(AppUtil.getStringRes(R.string.goods_manage));
        tv_right.setText(AppUtil.getStringRes(R.string.home_edit));
        goodsFragment = new GoodsManageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("cid", categoryId);
        goodsFragment.setArguments(bundle); // 存入商品分类ID
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, goodsFragment).commit();
        // commit() only schedules the transaction, so this call runs before the fragment's views
        // are created.
        goodsFragment.refreshData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.tv_right:
                ((GoodsManageFragment)goodsFragment).toggleEditMode();
                break;
        }
    }

    public String getCid() {
        return categoryId;
    }

    public void setRightButtonVisible(boolean visible) {
        rightVisible = visible;
        if (rightVisible) {
            tv_right.setVisibility(View.VISIBLE);
        } else {
            tv_right.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // Posted before unregistering, and only once a RefreshEvent has arrived during this
        // screen's life.
        if (needsRefresh) {
            EventBus.getDefault().post(new LogoutEvent());
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void onEvent(RefreshEvent event) {
        needsRefresh = true;
        ((GoodsManageFragment)goodsFragment).refreshFromServer();
    }

    public void onEvent(ResultEvent event) {
        if (event.isFlag()) {
            tv_right.setVisibility(View.VISIBLE);
        } else {
            tv_right.setVisibility(View.GONE);
        }
        // A null message keeps the current button text, so only the visibility changes.
        if (event.getMessage() != null) {
            tv_right.setText(event.getMessage());
        }
    }

    @Override
    public void onBackPressed() {
        if (((GoodsManageFragment)goodsFragment).isEditMode()) {
            // Clicking the right button toggles edit mode off, so this press of back stays on the
            // screen.
            tv_right.callOnClick();
        } else {
            super.onBackPressed();
        }
    }
}
