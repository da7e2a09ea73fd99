/*
 * Runnable that asks the goods page of HomeActivity's pager to reload from the server; item 1 of
 * pagerAdapter must be a GoodsFragment, or the cast fails.
 */
package com.ixvonex.merchant.ui.activity;

import com.ixvonex.merchant.ui.fragment.GoodsFragment;

/**
 * Rebuild the goods fragment content
 */
class HomeRefreshGoodsTask implements Runnable {

    final HomeActivity activity;

    HomeRefreshGoodsTask(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ((GoodsFragment) activity.pagerAdapter.getItem(1)).refreshFromServer();
    }
}
