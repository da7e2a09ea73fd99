/*
 * Shows a two-tab pager whose pages are a BillFragment and a WithdrawFragment, and loads a page's
 * data when the page is shown. initData builds the adapter, attaches it to the pager and then to
 * the tab strip, and schedules the first page's load 300 ms later. After that, onPageSelected
 * loads whichever page becomes current; it is reached because initListeners registers this
 * fragment on the tab strip. The fragment always reports SUCCEED as its own page state and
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
import com.ixvonex.merchant.ui.fragment.BillFragment;
import com.ixvonex.merchant.ui.fragment.WithdrawFragment;
import com.ixvonex.merchant.ui.view.LoadingPager;

public class BillViewPagerFragment extends BaseFragment implements ViewPager.OnPageChangeListener {
    @Bind(R.id.umeng_common_progress_bar) public ViewPager pager;
    @Bind(R.id.umeng_common_progress_text) public PagerSlidingTabStrip tabs;
    BillPagerAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.umeng_common_download_notification;
    }

    @Override
    protected void initListeners() {
        // The listener goes on the tab strip rather than the pager, because the strip relays page
        // events from the pager it is attached to.
        tabs.setOnPageChangeListener(this);
    }

    @Override
    protected void initData() {
        adapter = new BillPagerAdapter(getChildFragmentManager());
        // The adapter has to be on the pager before tabs.setViewPager, which reads the pager's
        // adapter to build its tabs.
        pager.setAdapter(adapter);
        tabs.setViewPager(pager);
        // Load the first page a little later, once the pager is laid out
        ViewUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                // ViewPager does not fire onPageSelected for the page it starts on, so page 0
                // needs this explicit load.
                adapter.getFragment(0).loadData();
            }
        }, 300);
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
        // loadData runs on every selection, including a return to a tab that was already loaded.
        BaseFragment fragment = adapter.getFragment(position);
        fragment.loadData();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    /**
     * Both page fragments are created once, along with the adapter. getItem hands back those same
     * instances, so getFragment reaches the objects the pager was given.
     */
    class BillPagerAdapter extends FragmentPagerAdapter {
        private final String[] titles = {"账单记录", "提款记录"};

        private BaseFragment billFragment = new BillFragment();
        private BaseFragment withdrawFragment = new WithdrawFragment();

        public BillPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The page count follows titles, so each title needs a matching case in getFragment.
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return getFragment(position);
        }

        public BaseFragment getFragment(int position) {
            BaseFragment fragment = null;
            // Any position other than 0 or 1 falls through and returns null.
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
    }

}
