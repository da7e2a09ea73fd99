/*
 * Binds MyAlertDialog's confirm button and error text view by id, and releases them on unbind.
 */
package com.ixvonex.merchant.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.ixvonex.merchant.R;

public class MyAlertDialog$$ViewBinder<T extends MyAlertDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView raises an error that names the quoted field if the layout lacks the id, and
    // castView then converts the view to the field's type.
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm'");
    target.btn_confirm = finder.castView(view, R.id.btn_confirm, "field 'btn_confirm'");
    view = finder.findRequiredView(source, R.id.tv_error_info, "field 'tv_error_info'");
    target.tv_error_info = finder.castView(view, R.id.tv_error_info, "field 'tv_error_info'");
  }

  @Override public void unbind(T target) {
    target.btn_confirm = null;
    target.tv_error_info = null;
  }
}
