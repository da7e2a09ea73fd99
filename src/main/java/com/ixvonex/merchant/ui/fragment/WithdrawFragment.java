/*
 * Shows withdrawal records in a pull-to-refresh list. getPageState fetches the first page and
 * picks the page state from it. loadData then attaches a WithdrawAdapter over the same list, and
 * pulls are routed through WithdrawPtrHandler.
 */
package com.ixvonex.merchant.ui.fragment;

import android.widget.ListView;

import butterknife.Bind;

import com.ixvonex.merchant.R;
import com.ixvonex.merchant.api.AccountApi;
import com.ixvonex.merchant.base.BaseFragment;
import com.ixvonex.merchant.domain.WithdrawItem;
import com.ixvonex.merchant.domain.WithdrawItemList;
import com.ixvonex.merchant.ui.view.LoadingPager;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class WithdrawFragment extends BaseFragment {

    //注入视图
    @Bind(R.id.ptr_frame_bill)
    PtrClassicFrameLayout ptr_frame;
    @Bind(R.id.lv_billrecord)
    ListView mListView;

    //数据
    List<WithdrawItem> withdrawItems = new ArrayList<>();

    @Override
    protected LoadingPager.LoadState getPageState() {
        WithdrawItemList withdrawList = AccountApi.getDefaultWithdrawList();
        // A null result returns ERROR and leaves the previous items untouched; otherwise
        // resolveState decides from the refilled list.
        if (withdrawList == null) return LoadingPager.LoadState.ERROR;

        withdrawItems.clear();
        withdrawItems.addAll(withdrawList.withdraws);
        return resolveState(withdrawItems);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_bill_record;
    }

    @Override
    protected void bindViews() {
        ptr_frame.setPtrHandler(new WithdrawPtrHandler(this));
    }

    @Override
    protected void loadData() {
        // The adapter wraps withdrawItems itself, so its size gives WithdrawAdapter the offset for
        // the next page.
        mListView.setAdapter(new WithdrawAdapter(this, withdrawItems));
    }
}
