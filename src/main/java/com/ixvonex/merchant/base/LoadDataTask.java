/*
 * Pool-thread task that asks the adapter for the next page through loadData. It posts the result,
 * null included, to a LoadResultTask on the main thread, where the adapter's list is changed.
 */
package com.ixvonex.merchant.base;

import com.ixvonex.merchant.util.AppUtil;

import java.util.List;

class LoadDataTask implements Runnable {
    final BaseListAdapter adapter;

    LoadDataTask(BaseListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        /* 1.执行加载更多数据代码 */
        final List list = adapter.loadData();
        /* 2.处理返回的数据 */
        AppUtil.runOnMainThread(new LoadResultTask(this, list));
    }
}
