package com.ixvonex.merchant.ui.fragment;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class ShopPullToRefreshHandler implements PtrHandler {

    final ShopFragment fragment;

    ShopPullToRefreshHandler(ShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A refresh is allowed only when the content can be pulled down.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // The frame is passed on so ShopLoadTask can end the refresh on it after every outcome.
        fragment.refresh(frame);
    }
}
