/*
 * Pull-to-refresh handler for the order list. It lets the library's default check decide whether a
 * pull may start, and on refresh hands the fragment a PtrRefreshHandler bound to its frame and
 * list.
 */
package com.ixvonex.merchant.ui.fragment;

import android.view.View;

import com.ixvonex.merchant.refresh.PtrRefreshHandler;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class OrderPullToRefreshHandler implements PtrHandler {

    PtrRefreshHandler handler;
    final OrderFragment fragment;

    OrderPullToRefreshHandler(OrderFragment fragment) {
        this.fragment = fragment;
        // ptr_frame and mListView must already be set when this constructor runs.
        handler = new PtrRefreshHandler(fragment.ptr_frame, fragment.mListView);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        fragment.setRefreshHandler(handler);
    }
}
