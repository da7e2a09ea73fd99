/*
 * RefreshHandler for a pull-to-refresh frame around a ListView. On completion it tells the frame
 * to end its refresh. On new data it redraws the list's adapter and puts the adapter's footer back
 * into the has-more state.
 */
package com.ixvonex.merchant.refresh;

import android.widget.ListView;

import com.ixvonex.merchant.base.BaseListAdapter;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class PtrRefreshHandler implements RefreshHandler {

    private PtrFrameLayout ptrLayout;
    private ListView listView;

    public PtrRefreshHandler(PtrFrameLayout ptrLayout, ListView listView) {
        this.ptrLayout = ptrLayout;
        this.listView = listView;
    }

    @Override
    public void onRefreshComplete() {
        ptrLayout.refreshComplete();

    }

    /**
     * The list's adapter must be a BaseListAdapter, or these casts throw ClassCastException.
     */
    @Override
    public void onRefreshData() {
        ((BaseListAdapter)listView.getAdapter()).notifyDataSetChanged();
        ((BaseListAdapter)listView.getAdapter()).resetLoadMoreHolder();
    }

}
