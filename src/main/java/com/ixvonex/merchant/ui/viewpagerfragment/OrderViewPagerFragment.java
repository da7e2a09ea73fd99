/*
 * Shows a two-tab pager of OrderFragment pages, one for each entry in tabKeys, and loads a page's
 * data when it is selected. initData attaches the adapter to the pager and then to the tab strip,
 * and loads page 0 straight away. onPageSelected, reached through the listener that initListeners
 * puts on the tab strip, loads each later page. The fragment reports SUCCEED as its page state and
 * supplies an inflated layout as its empty view.
 */
package com.ixvonex.merchant.ui.viewpagerfragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;

import com.astuetz.PagerSlidingTabStrip;
import com.ixvonex.merchant.R;
import com.ixvonex.merchant.base.BaseFragment;
import com.ixvonex.merchant.util.ViewUtils;
import com.ixvonex.merchant.ui.fragment.OrderFragment;
import com.ixvonex.merchant.ui.view.LoadingPager;

import java.util.ArrayList;

public class OrderViewPagerFragment extends BaseFragment implements ViewPager.OnPageChangeListener {
    @Bind(R.id.umeng_update_wifi_indicator) public ViewPager pager;
    @Bind(R.id.umeng_update_frame) public PagerSlidingTabStrip tabs;
    private OrderPagerAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.umeng_update_dialog;
    }

    @Override
    protected void initListeners() {
        tabs.setOnPageChangeListener(this);
    }

    @Override
    protected void initData() {
        adapter = new OrderPagerAdapter(getChildFragmentManager());
        pager.setAdapter(adapter);
        tabs.setViewPager(pager);
        // ViewPager sends no selection event for its starting page, so page 0 is loaded here. The
        // fragment already exists because the adapter constructor built it.
        adapter.getFragment(0).loadData();
    }

    @Override
    protected View createEmptyView() {
        return ViewUtils.inflate(R.layout.empty_goods_fragment);
    }

    @Override
    protected LoadingPager.LoadingState getPageState() {
        return LoadingPager.LoadingState.SUCCEED;
    }

    @Override
    public void onPageSelected(int position) {
        // loadData runs again on every selection, even when returning to a tab that was already
        // loaded.
        OrderFragment fragment = adapter.getFragment(position);
        fragment.loadData();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    class OrderPagerAdapter extends FragmentPagerAdapter {
        /**
         * Filled once in the constructor in tabKeys order, so index i holds the page for
         * tabKeys[i] and titles[i].
         */
        private final ArrayList<OrderFragment> fragments = new ArrayList<>();
        /**
         * titles and tabKeys pair by index. getCount() counts titles but fragments come from
         * tabKeys, so a longer titles array makes getFragment throw.
         */
        private final String[] titles = {"待处理", "已处理"};
        private final String[] tabKeys = {"waiting", "processed"};

        public OrderPagerAdapter(FragmentManager fm) {
            super(fm);
            // With two keys, the fragment for "waiting" lands at position 0 and the one for
            // "processed" at position 1.
            for (String key : tabKeys) {
                fragments.add(OrderFragment.newInstance(key));
            }
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance built in the constructor, so the pager and onPageSelected work
            // on the same OrderFragment.
            return getFragment(position);
        }

        public OrderFragment getFragment(int position) {
            return fragments.get(position);
        }
    }

}
