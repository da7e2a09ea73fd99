/*
 * ListView adapter that shows a data list and, while hasLoadMore returns true, one extra footer
 * row backed by a single shared LoadMoreHolder. getView reuses the holder from a recycled view's
 * tag or builds a footer or item holder, and it fills data only into TYPE_ITEM rows. loadNextPage
 * sets the loading flag and runs a LoadDataTask on the default pool. LoadResultTask later appends
 * the page on the main thread and clears the flag.
 */
package com.ixvonex.merchant.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixvonex.merchant.manager.ThreadPoolManager;
import com.ixvonex.merchant.ui.holder.LoadMoreHolder;

import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {
    public List<T> data; // 数据集合

    public BaseListAdapter(List<T> list) {
        setData(list);
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    public List<T> getData() {
        return data;
    }

    @Override
    public int getCount() {
        // With load-more on, five items give a count of six, and the sixth row is the footer. data
        // must be non-null here.
        return hasLoadMore() ? data.size() + 1 : data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private BaseHolder currentHolder;

    @Override
    public int getItemViewType(int position) {
        // Only the last position becomes TYPE_LOAD_MORE. With five items plus the footer, position
        // 5 is the footer and positions 0 to 4 go to getItemType.
        return hasLoadMore() ? (position == getCount() - 1 ? TYPE_LOAD_MORE : getItemType(position)) : getItemType(position);
    }

    // 普通条目的类型，子类可重写以区分多种布局
    public int getItemType(int position) {
        return TYPE_ITEM;
    }

    // loadmore相当于是一个当普通item在用
    @Override
    public int getViewTypeCount() {
        // ListView needs every value from getItemViewType to be below this count, so a subclass
        // adding item types must raise it too.
        return hasLoadMore() ? super.getViewTypeCount() + 1 : super.getViewTypeCount();
    }

    public final int TYPE_LOAD_MORE = 1;
    public final int TYPE_ITEM = 0;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView != null) {
            currentHolder = (BaseHolder) convertView.getTag();
        } else {
            if (TYPE_LOAD_MORE == getItemViewType(position)) {
                currentHolder = getLoadMoreHolder();
            } else {
                // 创建ListView条目视图对应的baseHolder
                currentHolder = createItemHolder();
            }
        }

        // 显示数据集合对应的数据到该条目上
        /**
         * BaseHolder需要将数据显示到条目的View上, 根据当前条目位置, 来获取对应索引位置的javabean对象
         */
        if (getItemViewType(position) == TYPE_ITEM) {
            // Only type 0 rows are filled here, and the footer's state comes from setData calls
            // made elsewhere.
            currentHolder.setData(data.get(position));
        }
        return currentHolder.getRootView();
    }

    public abstract BaseHolder createItemHolder();

    /**
     * 加载更多的脚布局View
     */
    private LoadMoreHolder loadMoreHolder;

    final BaseHolder getLoadMoreHolder() {
        if (loadMoreHolder == null) {
            loadMoreHolder = new LoadMoreHolder(this, hasLoadMore());
        }
        return loadMoreHolder;
    }

    /**
     * 是否允许加载更多
     */
    public boolean hasLoadMore() {
        return true;
    }

    boolean loading = false;

    /**
     * 加载更多
     */
    public void loadNextPage() {
        // The flag blocks a second request while one is in flight, and LoadResultTask clears it on
        // the main thread.
        if (!loading) {
            loading = true;
            // 在线程池中执行加载下一页的任务
            ThreadPoolManager.getDefaultPool().execute(new LoadDataTask(this));
        }
    }

    /**
     * Called on a pool thread. Returning null marks the load as failed, and fewer than ten items
     * marks the last page.
     */
    protected abstract List loadData();

    public void resetLoadMoreHolder() {
        BaseHolder holder = getLoadMoreHolder();
        // 0：还有更多数据
        holder.setData(Integer.valueOf(0));
    }

}
