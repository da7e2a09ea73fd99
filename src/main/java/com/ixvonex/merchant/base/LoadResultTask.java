/*
 * Main-thread step of paging. It sets the footer state from the loaded page, appends the page to
 * the adapter's list, and clears the adapter's loading flag.
 */
package com.ixvonex.merchant.base;

import java.util.List;

class LoadResultTask implements Runnable {

    final LoadDataTask task;
    final List list;

    LoadResultTask(LoadDataTask loadDataTask, List list) {
        this.task = loadDataTask;
        this.list = list;
    }

    @Override
    public void run() {
        // 判断是否有更多数据返回：2 加载失败，1 没有更多，0 还有更多
        if (list == null) {
            task.adapter.getLoadMoreHolder().setData(Integer.valueOf(2));
        } else if (list.size() < 10) {
            task.adapter.getLoadMoreHolder().setData(Integer.valueOf(1));
        } else {
            task.adapter.getLoadMoreHolder().setData(Integer.valueOf(0));
        }

        if (list != null) {
            if (task.adapter.data != null) {
                task.adapter.data.addAll(list); // 集合内容追加到原来的集合上
            } else {
                // With no existing list, the loaded list itself becomes the adapter's data, and
                // later pages are appended to it.
                task.adapter.setData(list);
            }
            task.adapter.notifyDataSetChanged(); // 更新界面
        }

        // Cleared after a failed load as well, so a later loadNextPage can run again.
        task.adapter.loading = false;
    }
}
