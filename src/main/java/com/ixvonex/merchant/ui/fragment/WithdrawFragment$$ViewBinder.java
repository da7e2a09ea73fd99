/*
 * Binds WithdrawFragment's pull-to-refresh frame and list view by id, and clears both on unbind.
 */
package com.ixvonex.merchant.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixvonex.merchant.R;

public class WithdrawFragment$$ViewBinder<T extends com.ixvonex.merchant.ui.fragment.WithdrawFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The ids ptr_frame_bill and lv_billrecord belong to fragment_bill_record, the layout
    // WithdrawFragment inflates. The quoted text names the field in error messages.
    view = finder.findRequiredView(source, R.id.ptr_frame_bill, "field 'ptr_frame'");
    target.ptr_frame = finder.castView(view, R.id.ptr_frame_bill, "field 'ptr_frame'");
    view = finder.findRequiredView(source, R.id.lv_billrecord, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.lv_billrecord, "field 'mListView'");
  }

  @Override
  public void unbind(T target) {
    target.ptr_frame = null;
    target.mListView = null;
  }
}
