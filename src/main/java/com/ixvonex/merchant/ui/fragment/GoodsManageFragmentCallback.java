package com.ixvonex.merchant.ui.fragment;

import de.greenrobot.event.EventBus;
import com.ixvonex.merchant.event.ResultEvent;
import com.ixvonex.merchant.refresh.RefreshHandler;

class GoodsManageFragmentCallback implements RefreshHandler {

    final GoodsManageFragment fragment;

    GoodsManageFragmentCallback(GoodsManageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshComplete() {
        // On every result a ResultEvent with a null message is posted, and the view is not
        // rebuilt.
        EventBus.getDefault().post(new ResultEvent(true, null));
    }

    @Override
    public void onRefreshData() {
        fragment.refreshAdapter();
    }
}
