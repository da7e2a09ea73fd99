/*
 * On the main thread, copies a refresh result into the pager's state, asks the handler to re-fetch
 * only when the pager succeeds with data already shown, signals completion, then redraws.
 */
package com.ixvonex.merchant.ui.view;

class LoadResultTask implements Runnable {
    final LoadingPager.DataLoadTask task;
    final LoadingPager.LoadState state;

    LoadResultTask(LoadingPager.DataLoadTask task, LoadingPager.LoadState state) {
        this.task = task;
        this.state = state;
    }

    @Override
    public void run() {
        task.pager.state = state.getCode();
        if (task.pager.state == 5 && task.pager.viewDataLoaded && task.pager.refreshHandler != null) {
            task.pager.refreshHandler.onRefreshData();
        }
        if (task.pager.refreshHandler != null) {
            task.pager.refreshHandler.onRefreshComplete();
        }
        task.pager.updateViewVisibility();
    }
}
