/*
 * Drives the footer row of a paged list through an Integer state: 0 means loading, 1 means nothing
 * more to load, and 2 means loading failed. While the state is 0, asking for the footer's root
 * view requests the next page from the adapter. updateView turns the loading and error layouts on
 * or off from the state, and tapping the error layout retries the load.
 */
package com.ixvonex.merchant.ui.holder;

import android.view.View;
import android.widget.RelativeLayout;

import com.ixvonex.merchant.R;
import com.ixvonex.merchant.base.BaseHolder;
import com.ixvonex.merchant.base.BaseListAdapter;
import com.ixvonex.merchant.util.AppUtil;

/**
 * 加载更多 holder,
 * 跟 listAdapter 联动。
 */
public class LoadMoreHolder extends BaseHolder<Integer> implements View.OnClickListener {

    private RelativeLayout loadingLayout;// 正在加载的布局
    private RelativeLayout errorLayout;// 加载失败的布局

    private View footerView;
    private BaseListAdapter adapter;

    /**
     * @param hasMore <ul>
     *                <li>是否有更多数据,
     *                <li>如果有，就显示“加载更多”
     *                <li>否则，不显示 this
     *                </ul>
     */
    public LoadMoreHolder(BaseListAdapter adapter, boolean hasMore) {
        this.adapter = adapter;
        // true maps to state 0, which shows the loading layout and starts a load when displayed.
        // false maps to state 1, where updateView hides both layouts.
        setData(hasMore ? 0 : 1);
    }

    /**
     * 根据当前状态(loading/error)，显示不同的布局
     */
    @Override
    public void updateView() {
        Integer data = getData();
        loadingLayout.setVisibility(data == 0 ? View.VISIBLE : View.GONE);
        errorLayout.setVisibility(data == 2 ? View.VISIBLE : View.GONE);
    }

    @Override
    public View createView() {
        footerView = AppUtil.inflateLayout(R.layout.list_more_loading);
        loadingLayout = (RelativeLayout) footerView
                .findViewById(R.id.rl_more_loading);
        errorLayout = (RelativeLayout) footerView
                .findViewById(R.id.rl_more_error);
        errorLayout.setOnClickListener(this);
        footerView.setOnClickListener(this);
        return footerView;
    }

    @Override
    public View getRootView() {
        // A page is requested every time the root view is fetched in state 0, so each display of
        // the footer in that state sends another load request.
        if (getData() == 0) {
            loadMore();
        }
        return super.getRootView();
    }

    private void loadMore() {
        // With no adapter, the footer shows its state but never loads.
        if (adapter != null) {
            adapter.loadNextPage();
        }
    }

    /**
     * 加载失败点击时，重新加载
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_more_error:
                loadMore();
                // The layouts are swapped here directly and the stored state is left as it was, so
                // a later updateView draws from that state again.
                loadingLayout.setVisibility(View.VISIBLE);
                errorLayout.setVisibility(View.GONE);
                break;
            // Clicks from any view other than the error layout do nothing.
            default:
                break;
        }
    }
}
