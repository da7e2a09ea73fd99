/*
 * List adapter for bill items that builds rows with BillHolder and fetches further pages from
 * AccountApi. The argument for the next page is the current size of fragment.bills, so that list
 * must hold every bill already loaded.
 */
package com.ixvonex.merchant.ui.fragment;

import com.ixvonex.merchant.api.AccountApi;
import com.ixvonex.merchant.base.BaseHolder;
import com.ixvonex.merchant.base.BaseListAdapter;
import com.ixvonex.merchant.domain.BillItem;
import com.ixvonex.merchant.domain.BillItemList;
import com.ixvonex.merchant.ui.holder.BillHolder;

import java.util.List;

class BillAdapter extends BaseListAdapter<BillItem> {

    final BillFragment fragment;

    BillAdapter(final BillFragment fragment, final List<BillItem> items) {
        super(items);
        this.fragment = fragment;
    }

    @Override
    public BaseHolder createItemHolder() {
        return new BillHolder();
    }

    @Override
    protected List<BillItem> loadData() {
        // With 20 bills held, getBillPage(20) is called; a null page returns null instead of
        // throwing.
        final BillItemList page = AccountApi.getBillPage(fragment.bills.size());
        return page == null ? null : page.bills;
    }
}
