/*
 * Stacks a loading, error, empty and success view made by the subclass and shows only the one that
 * matches the state code. reload() and refresh() both run getLoadState() on a pool thread and post
 * its result to the main thread. There a task class sets state and calls updateViewVisibility().
 * reload() first moves an unloaded, error or empty page to loading, while refresh() keeps the
 * current view until the result arrives. The state field and viewDataLoaded are package-visible so
 * those task classes can write them.
 */
package com.ixvonex.merchant.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ixvonex.merchant.R;
import com.ixvonex.merchant.refresh.RefreshHandler;
import com.ixvonex.merchant.manager.ThreadPoolManager;
import com.ixvonex.merchant.util.AppUtil;

public abstract class LoadingPager extends FrameLayout implements View.OnClickListener {
    // 1 未加载, 2 加载中, 3 错误, 4 空, 5 成功
    int state;
    private View loadingView;
    private View errorView;
    private View emptyView;
    private View successView;

    /**
     * True once getViewData() has run for the current success. It is cleared on error so the next
     * success fetches again, and LoadResultTask reads it to decide whether a refresh must
     * re-fetch.
     */
    boolean viewDataLoaded = false;
    RefreshHandler refreshHandler;

    public LoadingPager(Context context) {
        super(context);
    }

    public LoadingPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public LoadingPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public void setRefreshHandler(RefreshHandler handler) {
        this.refreshHandler = handler;
    }

    protected void initViews() {
        // The one-argument constructor leaves this call to the subclass, once its own fields are
        // set, because the abstract create methods run here.
        state = 1;

        loadingView = createLoadingView();
        if (loadingView != null) {
            addView(loadingView, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
        }

        errorView = createErrorView();
        if (errorView != null) {
            addView(errorView, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
        }

        emptyView = createEmptyView();
        if (emptyView != null) {
            addView(emptyView, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
        }

        successView = createSuccessView();
        if (successView != null) {
            addView(successView, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
        }

        postUpdateView();
    }

    private void postUpdateView() {
        AppUtil.runOnMainThread(new ViewUpdateTask(this));
    }

    /**
     * Codes 1 or 2 show loading, 3 shows error, 4 shows empty and 5 shows success. On the first 5,
     * getViewData() runs before the success view is made visible; later 5s skip it until an error
     * resets the flag.
     */
    final void updateViewVisibility() {
        if (state == 3) {
            viewDataLoaded = false;
        }

        if (loadingView != null) {
            loadingView.setVisibility((state == 1 || state == 2) ? View.VISIBLE : View.GONE);
        }

        if (errorView != null) {
            errorView.setVisibility((state == 3) ? View.VISIBLE : View.GONE);
        }

        if (emptyView != null) {
            emptyView.setVisibility((state == 4) ? View.VISIBLE : View.GONE);
        }

        if (state == 5 && !viewDataLoaded) {
            getViewData();
            viewDataLoaded = true;
        }

        if (successView != null) {
            successView.setVisibility((state == 5) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Codes 3 or 4 fall back to 1, then 1 becomes 2 and a fetch starts. A page already at 2 or 5
     * only re-applies visibility, so repeated retry taps never start a second fetch while one is
     * pending.
     */
    public void reload() {
        if (state == 3 || state == 4) {
            state = 1;
        }

        if (state == 1) {
            state = 2;
            onStartLoading();

            ThreadPoolManager.getDefaultPool().execute(new ReloadTask());
        }

        postUpdateView();
    }

    protected View createErrorView() {
        // The reload image in the error layout calls reload() through this pager's onClick().
        View errorView = AppUtil.inflateLayout(R.layout.loading_page_error);
        ImageView retryBtn = (ImageView) errorView.findViewById(R.id.iv_reload);
        retryBtn.setOnClickListener(this);
        return errorView;
    }

    public abstract LoadState getLoadState();

    protected abstract void onStartLoading();

    protected abstract View createLoadingView();

    protected abstract View createEmptyView();

    protected abstract View createSuccessView();

    /**
     * 进入成功状态且数据尚未加载时调用
     */
    public abstract void getViewData();

    /**
     * Codes match the state field; only the pager itself sets 1 and 2, so a finished load sets 3,
     * 4 or 5.
     */
    public enum LoadState {
        ERROR(3), EMPTY(4), SUCCEED(5);

        LoadState(int state) {
            code = state;
        }

        int code;

        public int getCode() {
            return code;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_reload:
                reload();
                break;
        }
    }

    class DataLoadTask implements Runnable {
        final LoadingPager pager = LoadingPager.this;

        @Override
        public void run() {
            LoadState result = getLoadState();
            AppUtil.runOnMainThread(new LoadResultTask(this, result));
        }
    }

    class ReloadTask implements Runnable {
        final LoadingPager pager = LoadingPager.this;

        @Override
        public void run() {
            LoadState result = getLoadState();
            AppUtil.runOnMainThread(new StateUpdateTask(this, result));
        }
    }

    /**
     * Unlike reload(), this leaves state and the visible view unchanged while fetching. The result
     * goes through LoadResultTask, which also notifies the refresh handler.
     */
    public void refresh() {
        ThreadPoolManager.getDefaultPool().execute(new DataLoadTask());
    }
}
