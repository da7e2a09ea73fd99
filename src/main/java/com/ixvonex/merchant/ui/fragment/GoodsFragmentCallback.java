package com.ixvonex.merchant.ui.fragment;

import de.greenrobot.event.EventBus;
import com.ixvonex.merchant.event.FlagEvent;
import com.ixvonex.merchant.event.LoginEvent;
import com.ixvonex.merchant.refresh.RefreshHandler;
import com.ixvonex.merchant.util.SessionStore;

/**
 * Handles refresh results for GoodsFragment.
 */
class GoodsFragmentCallback implements RefreshHandler {

    final GoodsFragment fragment;

    GoodsFragmentCallback(GoodsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * On every result a new LoginEvent is posted, and the fragment is left as it is.
     */
    @Override
    public void onRefreshComplete() {
        EventBus.getDefault().post(new LoginEvent());
    }

    @Override
    public void onRefreshData() {
        // This runs before the shop-type check, so the list is refreshed for every shop type.
        fragment.refreshAdapter();

        // convenience stores ("便利店") get no FlagEvent
        if (SessionStore.getShop().type == null
                || "便利店".equals(SessionStore.getShop().type)) {
            return;
        }

        EventBus.getDefault().post(new FlagEvent(true));
    }
}
