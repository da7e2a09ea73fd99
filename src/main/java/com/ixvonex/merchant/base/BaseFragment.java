/*
 * Base fragment whose view is always a LoadingPager that switches between loading, empty and
 * content views. onCreateView stores the host BaseActivity, runs setupViews, detaches the pager
 * from any earlier parent and returns it. The pager calls back through FragmentLoadingPager:
 * getPageState gives its state and loadData fetches data. createContentView inflates
 * getLayoutResId, binds it, then runs bindViews and setupViews. resolveState turns a server result
 * into a state, and refreshData and setRefreshHandler make the pager load again.
 */
package com.ixvonex.merchant.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.blueware.agent.android.api.v2.TraceFieldInterface;
import com.blueware.agent.android.background.ApplicationStateMonitor;
import com.blueware.agent.android.instrumentation.Instrumented;
import com.ixvonex.merchant.R;
import com.ixvonex.merchant.refresh.RefreshHandler;
import com.ixvonex.merchant.ui.view.LoadingPager;
import com.ixvonex.merchant.ui.view.LoadingPager.LoadState;
import com.ixvonex.merchant.util.AppUtil;
import com.ixvonex.merchant.util.ViewHelper;

import java.util.List;

@Instrumented
public abstract class BaseFragment extends Fragment implements TraceFieldInterface {
    public BaseActivity activity;

    /**
     * 加载页面的控制
     */
    private LoadingPager loadingPager = new FragmentLoadingPager(this, AppUtil.getAppContext());

    /**
     * 获取自定义加载页状态的方法
     */
    protected abstract LoadState getPageState();

    /**
     * 加载Fragment的布局id
     */
    protected abstract int getLayoutResId();

    /**
     * 绑定控件
     */
    protected abstract void bindViews();

    /**
     * 加载数据
     */
    protected abstract void loadData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast throws ClassCastException if the host activity does not extend BaseActivity.
        activity = (BaseActivity)getActivity();
        setupViews();
        if(loadingPager != null){
            // The pager outlives onDestroyView, so it is passed to removeParent first. A view that
            // still has a parent cannot be added to a new container.
            ViewHelper.removeParent(loadingPager);
        }
        return loadingPager;
    }

    /**
     * 开发者可以重写此方法，在方法里面设置控件属性
     */
    protected void setupViews() {

    }

    /**
     * 创建加载成功后显示的内容视图
     * @return 正常显示数据的View
     */
    View createContentView() {
        // 1.1创建内容视图
        View contentView = AppUtil.inflateLayout(getLayoutResId());
        ButterKnife.bind(this, contentView);

        /* 1.2绑定控件 */
        bindViews();

        setupViews();

        return contentView;
    }

    /**
     * 刷新数据
     */
    public void refreshData() {
        if (loadingPager != null) {
            loadingPager.reload();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 解绑 ButterKnife
        ButterKnife.unbind(this);
    }

    /**
     * Null gives ERROR and an empty List gives EMPTY. Anything else gives SUCCEED, including a
     * non-empty list or a non-list object. For example, a list of three orders yields SUCCEED, and
     * an empty ArrayList yields EMPTY.
     */
    public LoadState resolveState(Object resultData) {
        // 先判断服务器返回的数据是否为空
        if (resultData == null) {
            // 为空表示请求结果返回失败，显示异常页
            return LoadState.ERROR;
        }
        // 再判断服务器返回的数据是否为List类型数据
        if (resultData instanceof List) {
            // 先将数据强转成list类型数据
            List resultList = (List) resultData;
            // 再判断集合是否为无元素的
            if (resultList.size() == 0) {
                // 为无元素集合，则返回为空页
                return LoadState.EMPTY;
            }
        }
        // 如果数据不为空，则返回请求成功
        return LoadState.SUCCEED;
    }

    /**
     * 加载状态页面-加载中状态
     */
    protected View getLoadingView() {
        return AppUtil.inflateLayout(R.layout.loading_page_loading);
    }

    /**
     * 加载状态页面-空状态
     */
    protected View getEmptyView() {
        return AppUtil.inflateLayout(R.layout.loading_page_empty);
    }

    /**
     * 设置刷新处理器
     *
     * @param refreshHandler
     *            刷新处理器
     */
    public void setRefreshHandler(RefreshHandler refreshHandler) {
        if (loadingPager != null) {
            loadingPager.setRefreshHandler(refreshHandler);
            // The pager refreshes as soon as the handler is attached, so whatever the handler
            // uses, such as a list adapter, must already be in place.
            loadingPager.refresh();
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the call in onStop, so the agent's ApplicationStateMonitor sees a matching
        // stop for every start.
        ApplicationStateMonitor.getInstance().activityStarted();
    }

    @Override
    public void onStop() {
        super.onStop();
        ApplicationStateMonitor.getInstance().activityStopped();
    }
    
}
