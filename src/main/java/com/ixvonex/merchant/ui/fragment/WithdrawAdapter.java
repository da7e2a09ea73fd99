/*
 * List adapter for withdrawal records that builds rows with WithdrawHolder and fetches further
 * pages through AccountApi.getWithdrawPage, passing the count of fragment.withdrawItems.
 */
package com.ixvonex.merchant.ui.fragment;

import com.ixvonex.merchant.api.AccountApi;
import com.ixvonex.merchant.base.BaseHolder;
import com.ixvonex.merchant.base.BaseListAdapter;
import com.ixvonex.merchant.domain.WithdrawItem;
import com.ixvonex.merchant.domain.WithdrawItemList;
import com.ixvonex.merchant.ui.holder.WithdrawHolder;

import java.util.List;

class WithdrawAdapter extends BaseListAdapter<WithdrawItem> {

    final WithdrawFragment fragment;

    WithdrawAdapter(final WithdrawFragment fragment, final List<WithdrawItem> items) {
        super(items);
        this.fragment = fragment;
    }

    @Override
    public BaseHolder createItemHolder() {
        return new WithdrawHolder();
    }

    @Override
    protected List<WithdrawItem> loadData() {
        // With 15 records held, getWithdrawPage(15) is called, and a null page returns null
        // instead of throwing. WithdrawFragment.loadData gives this adapter that same list.
        WithdrawItemList page = AccountApi.getWithdrawPage(fragment.withdrawItems.size());
        return page == null ? null : page.withdraws;
    }
}
