/*
 * Main-thread step of reload(): sets the pager's state from the fetched result and redraws,
 * without calling the refresh handler.
 */
package com.ixvonex.merchant.ui.view;

class StateUpdateTask implements Runnable {
    final LoadingPager.ReloadTask task;
    final LoadingPager.LoadState state;

    StateUpdateTask(LoadingPager.ReloadTask task, LoadingPager.LoadState state) {
        this.task = task;
        this.state = state;
    }

    @Override
    public void run() {
        task.pager.state = state.getCode();
        task.pager.updateViewVisibility();
    }
}
