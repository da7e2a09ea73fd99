/*
 * Binds the drag-sort list with id dslv_goods to a GoodsManageFragment's mDragSortListView through
 * ButterKnife's Finder, requiring that view to be present, and sets the field back to null on
 * unbind.
 */
package com.ixvonex.merchant.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixvonex.merchant.R;

public class GoodsManageFragment$$ViewBinder<T extends GoodsManageFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dslv_goods, "field 'mDragSortListView'");
    target.mDragSortListView = finder.castView(view, R.id.dslv_goods, "field 'mDragSortListView'");
  }

  @Override public void unbind(T target) {
    target.mDragSortListView = null;
  }
}
