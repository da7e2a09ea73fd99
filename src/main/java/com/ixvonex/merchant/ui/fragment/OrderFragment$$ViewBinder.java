/*
 * Binds OrderFragment's pull-to-refresh frame and order list by resource id, and nulls both on
 * unbind. The list's view id is lv_order, but the description names the field mListView.
 */
package com.ixvonex.merchant.ui.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.ixvonex.merchant.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class OrderFragment$$ViewBinder<T extends OrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ptr_frame, "field 'ptr_frame'");
    target.ptr_frame = finder.castView(view, R.id.ptr_frame, "field 'ptr_frame'");
    view = finder.findRequiredView(source, R.id.lv_order, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.lv_order, "field 'mListView'");
  }

  /**
   * Clears both views so the fragment stops referencing them.
   */
  @Override public void unbind(T target) {
    target.ptr_frame = null;
    target.mListView = null;
  }
}
