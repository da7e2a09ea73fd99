package com.ixvonex.merchant.ui.fragment;

import a.a.a.c_2;
import com.ixvonex.merchant.event.ResultEvent;
import com.ixvonex.merchant.refresh.RefreshHandler;

class GoodsManageFragmentCallback implements RefreshHandler {

    final GoodsManageFragment fragment;

    GoodsManageFragmentCallback(GoodsManageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure() {
        // On failure a ResultEvent with a null message is passed to c_2, and the view is not
        // rebuilt.
        c_2.a().c(new ResultEvent(true, null));
    }

    @Override
    public void onSuccess() {
        fragment.createContentView();
    }
}
