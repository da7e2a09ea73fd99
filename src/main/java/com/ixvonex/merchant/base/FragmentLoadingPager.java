/*
 * LoadingPager that hands every hook back to its BaseFragment: the page state, the loading, empty
 * and content views, the start of a load, and the data fetch. The fragment field is assigned
 * before initViews runs at the end of the constructor.
 */
package com.ixvonex.merchant.base;

import android.content.Context;
import android.view.View;

import com.ixvonex.merchant.ui.view.LoadingPager;

class FragmentLoadingPager extends LoadingPager {
    final BaseFragment fragment;

    FragmentLoadingPager(BaseFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
        initViews();
    }

    @Override
    public LoadState getLoadState() {
        return fragment.getPageState();
    }

    @Override
    protected void onStartLoading() {
        fragment.setupViews();
    }

    @Override
    protected View createLoadingView() {
        return fragment.getLoadingView();
    }

    @Override
    protected View createEmptyView() {
        return fragment.getEmptyView();
    }

    @Override
    protected View createSuccessView() {
        return fragment.createContentView();
    }

    @Override
    public void getViewData() {
        fragment.loadData();
    }
}
