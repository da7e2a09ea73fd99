/*
 * Main screen with five tabs: a RadioGroup selects pages of a MyViewPager backed by a list of
 * fragments for orders, goods, account, shop and more. Checking a radio button moves the pager
 * without animation. onPageSelected then sets the title, shows the refresh and edit buttons only
 * on the goods tab, and asks that page's fragment to refresh. Startup posts an update check, loads
 * shop info and starts a repeating PollingService, which onDestroy cancels. While started, the
 * screen handles EventBus events that toggle the edit button, set its text, end the refresh
 * spinner and reload the shop or account tab.
 */
package com.ixvonex.merchant.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.ixvonex.merchant.R;
import com.ixvonex.merchant.base.BaseActivity;
import com.ixvonex.merchant.base.BaseFragment;
import com.ixvonex.merchant.event.ClickEvent;
import com.ixvonex.merchant.event.ExitEvent;
import com.ixvonex.merchant.event.FlagEvent;
import com.ixvonex.merchant.event.LoginEvent;
import com.ixvonex.merchant.event.LogoutEvent;
import com.ixvonex.merchant.event.MessageEvent;
import com.ixvonex.merchant.sys.service.PollingService;
import com.ixvonex.merchant.ui.dialog.MyComfirmDialog;
import com.ixvonex.merchant.ui.fragment.AccountFragment;
import com.ixvonex.merchant.ui.fragment.GoodsFragment;
import com.ixvonex.merchant.ui.fragment.MoreFragment;
import com.ixvonex.merchant.ui.fragment.OrderPagerFragment;
import com.ixvonex.merchant.ui.fragment.ShopFragment;
import com.ixvonex.merchant.ui.view.MyViewPager;
import com.ixvonex.merchant.util.AlarmScheduler;
import com.ixvonex.merchant.util.AppUtil;
import com.ixvonex.merchant.util.ClickThrottle;
import com.ixvonex.merchant.util.SessionStore;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: App主页
 * */
public class HomeActivity extends BaseActivity
        implements ViewPager.OnPageChangeListener, View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    @Bind(R.id.rg_home)       RadioGroup mRadioGroup;
    @Bind(R.id.vp_home)       MyViewPager viewPager;
    @Bind(R.id.tv_title)      TextView tv_title;
    @Bind(R.id.tv_edit)       TextView tv_edit; // 商品管理页面的"编辑"按钮
    @Bind(R.id.ib_refresh)    ImageButton ib_refresh; // 商品管理页面的"刷新"按钮
    @Bind(R.id.pb_refresh)    ProgressBar pb_refresh; // 刷新时显示的进度条
    private String[] titles; // 页面标题
    private List<BaseFragment> fragments; // 内容页列表
    private boolean editEnabled = false; // 是否显示编辑按钮
    TabPagerAdapter pagerAdapter;

    @Override
    protected void initBeforeLayout() {
        // List positions must match the radio mapping in onCheckedChanged and the order of the
        // title_names array. The casts elsewhere assume index 1 is GoodsFragment, 2 is
        // AccountFragment and 3 is ShopFragment.
        fragments = new ArrayList<BaseFragment>();
        fragments.add(0, new OrderPagerFragment());
        fragments.add(1, new GoodsFragment());
        fragments.add(2, new AccountFragment());
        fragments.add(3, new ShopFragment());
        fragments.add(4, new MoreFragment());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected void initViews() {
        mRadioGroup.setOnCheckedChangeListener(this);
        ib_refresh.setOnClickListener(this);
        tv_edit.setOnClickListener(this);
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        // With five pages, a limit of four on each side keeps every page alive once it is created,
        // so switching tabs does not destroy fragments.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(pagerAdapter);
        mRadioGroup.check(R.id.rb_order);
        AppUtil.postDelayed(new HomeUpdateCheckTask(this), 500L);
        // 开启轮询
        AlarmScheduler.startRepeatingService(AppUtil.getAppContext(), 60, PollingService.class,
                "com.ixvonex.merchant.sys.service.PollingService");
        // 刷新店铺信息
        loadShopInfo(SessionStore.getShopId());
    }

    @Override
    public void onClick(View v) {
        // Clicks that ClickThrottle reports as repeated are dropped before either action runs.
        if (ClickThrottle.isDoubleClick()) return;
        switch (v.getId()) {
            case R.id.ib_refresh: // 刷新商品列表
                refreshData();
                break;
            case R.id.tv_edit:
                ((GoodsFragment)pagerAdapter.getItem(1)).toggleEditMode();
                break;
        }
    }

    /**
     * Swaps the refresh button for the progress bar and hides edit, then runs HomeRefreshGoodsTask
     * 500 ms later.
     */
    private void refreshData() {
        ib_refresh.setVisibility(View.GONE);
        pb_refresh.setVisibility(View.VISIBLE);
        tv_edit.setVisibility(View.GONE);
        AppUtil.postDelayed(new HomeRefreshGoodsTask(this), 500L);
    }

    private void refreshShop() {
        ((ShopFragment)pagerAdapter.getItem(3)).reload();
    }

    private void refreshAccount() {
        ((AccountFragment)pagerAdapter.getItem(2)).reload();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // An id outside the five buttons leaves -1, which ViewPager clamps to page 0.
        int currentTab = -1;
        switch (checkedId) {
            case R.id.rb_order:
                currentTab = 0;
                break;
            case R.id.rb_goods:
                currentTab = 1;
                break;
            case R.id.rb_account:
                currentTab = 2;
                break;
            case R.id.rb_shop:
                currentTab = 3;
                break;
            case R.id.rb_more:
                currentTab = 4;
                break;
        }
        viewPager.setCurrentItem(currentTab, false);
    }

    /**
     * 更新页面跳转后的状态
     * */
    void updateTabState(int current) {
        if (current == 1) { // 商品页面显示刷新和编辑按钮
            ib_refresh.setVisibility(View.VISIBLE);
            // editEnabled is set by the last FlagEvent, so on return to the goods tab the edit
            // button shows only if that event carried true.
            if (editEnabled)
                tv_edit.setVisibility(View.VISIBLE);
            else
                tv_edit.setVisibility(View.GONE);
        } else {
            ib_refresh.setVisibility(View.GONE);
            tv_edit.setVisibility(View.GONE);
            pb_refresh.setVisibility(View.GONE);
        }
        // Titles load once, on first use; current indexes into title_names, so the array needs at
        // least five entries.
        if (titles == null) {
            titles = AppUtil.getStringArrayRes(R.array.title_names);
        }
        tv_title.setText(titles[current]);
    }

    /**
     * 加载店铺信息
     * */
    private void loadShopInfo(String shopId) {
        new ShopLoadTask(this, shopId).execute();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Updates the buttons and title first, then calls refreshData on the selected page's
        // fragment from the list, which instantiateItem keeps in step with the pager.
        updateTabState(position);
        // 刷新目标页面的数据
        fragments.get(position).refreshData();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A true notifyFlag extra switches back to the orders tab; without it the current tab
        // stays.
        boolean flag = intent.getBooleanExtra("notifyFlag", false);
        if (flag) mRadioGroup.check(R.id.rb_order);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so events posted while this screen is
        // stopped are not delivered to it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Uses the same service class and action string as the start call in initData.
        AlarmScheduler.cancelService(AppUtil.getAppContext(), PollingService.class,
                "com.ixvonex.merchant.sys.service.PollingService");
        super.onDestroy();
    }

    public void onEvent(LogoutEvent event) {
        refreshData(); // 强制刷新商品列表
    }

    public void onEvent(MessageEvent event) {
        tv_edit.setText(event.getMessage());
    }

    public void onEvent(FlagEvent event) {
        editEnabled = event.isFlag();
        if (editEnabled) {
            tv_edit.setVisibility(View.VISIBLE);
        } else {
            tv_edit.setVisibility(View.GONE);
        }
    }

    public void onEvent(LoginEvent event) {
        if (viewPager.getCurrentItem() == 1) {
            ib_refresh.setVisibility(View.VISIBLE);
        }
        // Ends the spinner started by refreshData. The refresh button comes back only when the
        // goods tab is current, since updateTabState hides it on every other tab.
        pb_refresh.setVisibility(View.GONE);
    }

    public void onEvent(ExitEvent event) {
        refreshShop();
    }

    public void onEvent(ClickEvent event) {
        refreshAccount();
    }

    @Override
    public void onBackPressed() {
        // In goods edit mode, back clicks the edit button, which toggles edit mode off instead of
        // showing the exit dialog.
        if (((GoodsFragment)pagerAdapter.getItem(1)).isEditMode()) {
            tv_edit.callOnClick();
        } else {
            confirmExit();
        }
    }

    void confirmExit() {
        MyComfirmDialog.show(this, "确认要退出么？", new HomeDialogConfirmListener(this));
    }

    class TabPagerAdapter extends FragmentPagerAdapter {
        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        /** A fragment restored with the screen takes the place of the one made up front. */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            BaseFragment fragment = (BaseFragment) super.instantiateItem(container, position);
            // Keeping the list in step means the casts in onClick and onBackPressed, and the
            // refreshData call in onPageSelected, all reach the fragment actually shown.
            fragments.set(position, fragment);
            return fragment;
        }
    }
}
