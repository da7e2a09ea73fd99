/*
 * When run, asks the first fragment in BillPagerFragment's pager adapter to refresh its data.
 */
package com.ixvonex.merchant.ui.fragment;

class BillPagerRunnable implements Runnable {

    final BillPagerFragment fragment;

    BillPagerRunnable(final BillPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.pagerAdapter.getFragment(0).refreshData();
    }
}
