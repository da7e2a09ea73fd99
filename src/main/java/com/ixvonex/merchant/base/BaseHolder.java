/*
 * Base row holder. The constructor builds the row view with createView, tags that view with the
 * holder so an adapter can recover it from a recycled view, and binds annotated fields. setData
 * stores an item and calls updateView.
 */
package com.ixvonex.merchant.base;

import android.view.View;

import butterknife.ButterKnife;

public abstract class BaseHolder<T> {

    private T data; // 数据
    /**
     * 根视图
     */
    private View rootView;

    public BaseHolder() {
        // createView runs inside this constructor, before the subclass's field initializers and
        // constructor body, so it cannot rely on subclass fields.
        rootView = createView();
        /*添加了注解之后，一定要调用*/
        rootView.setTag(this);
        ButterKnife.bind(this, rootView);
    }

    /**
     * 给条目填充数据
     */
    public void setData(T data) {
        this.data = data;
        // 根据数据更新界面
        updateView();
    }

    /**
     * 获取当前条目数据
     */

    public T getData() {
        return data;
    }

    /**
     * 获取根视图
     */
    public View getRootView() {
        return rootView;
    }

    /**
     * 根据数据更新界面 - 需要子类实现
     */
    public abstract void updateView();

    /**
     * 初始化视图 - 需要子类实现
     */
    public abstract View createView();

}
