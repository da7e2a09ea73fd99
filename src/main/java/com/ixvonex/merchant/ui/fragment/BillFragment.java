/*
 * Shows the default bill list: getPageState fetches it and copies its bills into the shared bills
 * list, and loadData attaches a BillAdapter over that same list; pull-to-refresh goes to
 * BillPtrHandler.
 */
package com.ixvonex.merchant.ui.fragment;

import android.widget.ListView;

import butterknife.Bind;

import com.ixvonex.merchant.R;
import com.ixvonex.merchant.api.AccountApi;
import com.ixvonex.merchant.base.BaseFragment;
import com.ixvonex.merchant.domain.BillItem;
import com.ixvonex.merchant.domain.BillItemList;
import com.ixvonex.merchant.ui.view.LoadingPager;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class BillFragment extends BaseFragment {
    @Bind(R.id.lv_billrecord)
    ListView mListView;
    @Bind(R.id.ptr_frame_bill)
    PtrClassicFrameLayout ptr_frame;

    /**
     * One list instance lives as long as the fragment and is cleared and refilled on each
     * successful fetch, so an adapter built over it sees the new data.
     */
    List<BillItem> bills = new ArrayList<>();

    @Override
    protected LoadingPager.LoadState getPageState() {
        BillItemList billList = AccountApi.getDefaultBillList();
        // A null result leaves the page in ERROR and the previous bills untouched.
        LoadingPager.LoadState state = LoadingPager.LoadState.ERROR;
        if (billList != null) {
            bills.clear();
            bills.addAll(billList.bills);
            state = resolveState(bills);
        }
        return state;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_bill_record;
    }

    @Override
    protected void bindViews() {
        ptr_frame.setPtrHandler(new BillPtrHandler(this));
    }

    @Override
    protected void loadData() {
        mListView.setAdapter(new BillAdapter(this, bills));
    }

}
