/*
 * Assigns the refresh frame and the bill list view to BillFragment's fields, both looked up as
 * required views, and clears both fields on unbind.
 */
package com.ixvonex.merchant.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixvonex.merchant.R;

public class BillFragment$$ViewBinder<T extends BillFragment> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ptr_frame_bill, "field 'ptr_frame'");
    target.ptr_frame = finder.castView(view, R.id.ptr_frame_bill, "field 'ptr_frame'");
    view = finder.findRequiredView(source, R.id.lv_billrecord, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.lv_billrecord, "field 'mListView'");
  }

  @Override public void unbind(T target) {
    target.ptr_frame = null;
    target.mListView = null;
  }
}
