/*
 * Posted to the main thread to reapply the pager's current state to its child views.
 */
package com.ixvonex.merchant.ui.view;

class ViewUpdateTask implements Runnable{
    final LoadingPager pager;
    ViewUpdateTask(LoadingPager pager) {
        this.pager = pager;
    }
    @Override
    public void run() {
        pager.updateViewVisibility();
    }
}
