package com.ixvonex.merchant.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;

import com.astuetz.PagerSlidingTabStrip;
import com.ixvonex.merchant.R;
import com.ixvonex.merchant.base.BaseFragment;
import com.ixvonex.merchant.ui.view.LoadingPager;
import com.ixvonex.merchant.util.AppUtil;

import java.util.ArrayList;

/**
 * Hosts the two order tabs in a pager. onPageSelected calls refreshData on the fragment at the given
 * position.
 */
public class OrderPagerFragment extends BaseFragment implements ViewPager.OnPageChangeListener {

    @Bind(R.id.tabs_order_vpfragment) PagerSlidingTabStrip tabs;
    @Bind(R.id.pager_order_vpfragment) ViewPager pager;

    private OrderPagerAdapter pagerAdapter;

    @Override
    protected LoadingPager.LoadState getPageState() {
        return LoadingPager.LoadState.SUCCEED;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.viewpagerfragment_order;
    }

    @Override
    protected void bindViews() {
        this.tabs.setOnPageChangeListener(this);
    }

    @Override
    protected void loadData() {
        pagerAdapter = new OrderPagerAdapter(getChildFragmentManager());
        this.pager.setAdapter(pagerAdapter);
        this.tabs.setViewPager(pager);
        // The first tab is refreshed here once the pager and tabs are wired. Other refreshes go
        // through onPageSelected.
        pagerAdapter.getFragment(0).refreshData();
    }

    @Override
    protected View getEmptyView() {
        return AppUtil.inflateLayout(R.layout.empty_order_fragment);
    }

    @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
    @Override public void onPageSelected(int position) {
        pagerAdapter.getFragment(position).refreshData();
    }

    @Override public void onPageScrollStateChanged(int state) {}

    class OrderPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

        /**
         * titles and statuses pair by index: position 0 is "waiting", 1 is "processed". The count
         * comes from titles, so both arrays must stay the same length.
         */
        private final String[] titles = { "待处理", "已处理" };
        private final String[] statuses = { "waiting", "processed" };
        private final ArrayList<OrderFragment> fragments = new ArrayList<>();

        @Override
        public Fragment getItem(int position) {
            return this.getFragment(position);
        }

        /**
         * One OrderFragment is made per status up front. getFragment returns these same instances,
         * or the restored ones that replace them, so refreshData reaches the fragments shown.
         */
        public OrderPagerAdapter(android.support.v4.app.FragmentManager fm) {
            super(fm);
            for (String status : statuses) {
                fragments.add(OrderFragment.newInstance(status));
                }
        }

        public OrderFragment getFragment(int position) {
            return fragments.get(position);
        }

        /** A fragment restored with the screen takes the place of the one made up front, and its status. */
        @Override
        public Object instantiateItem(android.view.ViewGroup container, int position) {
            OrderFragment fragment = (OrderFragment) super.instantiateItem(container, position);
            fragment.status = statuses[position];
            fragments.set(position, fragment);
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return this.titles[position];
        }

        @Override
        public int getCount() {
            return this.titles.length;
        }
    }
}
