/*
 * Hosts two tabs, bills and withdrawals, in a ViewPager. The page state is always SUCCEED, so
 * loadData runs without a fetch: it creates the adapter, links the tab strip to the pager and
 * posts BillPagerRunnable after 300 ms. Each page selection calls refreshData on that page's
 * fragment.
 */
package com.ixvonex.merchant.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;

import com.astuetz.PagerSlidingTabStrip;
import com.ixvonex.merchant.R;
import com.ixvonex.merchant.base.BaseFragment;
import com.ixvonex.merchant.ui.view.LoadingPager;
import com.ixvonex.merchant.util.AppUtil;

public class BillPagerFragment extends BaseFragment implements ViewPager.OnPageChangeListener {

    @Bind(R.id.pager_billrecord_vpfragment)
    ViewPager pager;
    @Bind(R.id.tabs_billrecord_vpfragment)
    PagerSlidingTabStrip tabs;

    BillPagerAdapter pagerAdapter;

    @Override
    protected LoadingPager.LoadState getPageState() {
        return LoadingPager.LoadState.SUCCEED;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.viewpagerfragment_bill;
    }

    @Override
    protected void bindViews() {
        // The listener goes on the tab strip, which takes over the pager's page-change callbacks
        // once setViewPager is called and passes them on here.
        tabs.setOnPageChangeListener(this);
    }

    @Override
    protected void loadData() {
        pagerAdapter = new BillPagerAdapter(getChildFragmentManager());
        pager.setAdapter(pagerAdapter);
        tabs.setViewPager(pager);
        AppUtil.postDelayed(new BillPagerRunnable(this), 300L);
    }

    @Override
    protected View getEmptyView() {
        return AppUtil.inflateLayout(R.layout.empty_order_fragment);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // getFragment returns null past position 1; with two titles the pager never reports such a
        // position.
        pagerAdapter.getFragment(position).refreshData();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    class BillPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
        private final String[] titles = {"账单记录", "提款记录"};
        /**
         * Both fragments are created once per adapter, and getItem always hands back these same
         * instances.
         */
        private BaseFragment billFragment = new BillFragment();
        private BaseFragment withdrawFragment = new WithdrawFragment();

        @Override
        public Fragment getItem(int position) {
            return getFragment(position);
        }

        public BillPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        /**
         * Position 0 maps to the bill list, 1 to withdrawals, and any other position to null.
         */
        public BaseFragment getFragment(int position){
            BaseFragment fragment = null;
            switch (position) {
                case 0:
                    fragment = billFragment;
                    break;
                case 1:
                    fragment = withdrawFragment;
                    break;
            }
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
