/*
 * Pull-to-refresh handler for BillFragment that passes a prebuilt PtrRefreshHandler to
 * fragment.setRefreshHandler when a pull begins. It does not load anything itself.
 */
package com.ixvonex.merchant.ui.fragment;

import android.view.View;

import com.ixvonex.merchant.refresh.PtrRefreshHandler;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class BillPtrHandler implements PtrHandler {

    final BillFragment fragment;
    PtrRefreshHandler pageLoader;

    BillPtrHandler(final BillFragment fragment) {
        this.fragment = fragment;

        // Built once from the fragment's frame and list view, so both must already be bound when
        // this handler is constructed.
        pageLoader = new PtrRefreshHandler(fragment.ptr_frame, fragment.mListView);
    }

    @Override
    public boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(final PtrFrameLayout frame) {
        fragment.setRefreshHandler(pageLoader);
    }
}
