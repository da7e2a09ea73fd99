/*
 * Binds MyComfirmDialog's confirm button, cancel button and message view, and clears all three on
 * unbind.
 */
package com.ixvonex.merchant.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.ixvonex.merchant.R;

public class MyComfirmDialog$$ViewBinder<T extends MyComfirmDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The layout ids carry a _confirmdialog suffix. The quoted strings name the target fields and
    // appear only in the error raised when an id is missing.
    view = finder.findRequiredView(source, R.id.btn_confirm_confirmdialog, "field 'btn_confirm'");
    target.btn_confirm = finder.castView(view, R.id.btn_confirm_confirmdialog, "field 'btn_confirm'");
    view = finder.findRequiredView(source, R.id.btn_cancer_confirmdialog, "field 'btn_cancer'");
    target.btn_cancer = finder.castView(view, R.id.btn_cancer_confirmdialog, "field 'btn_cancer'");
    view = finder.findRequiredView(source, R.id.tv_error_info_confirmdialog, "field 'tv_error_info'");
    target.tv_error_info = finder.castView(view, R.id.tv_error_info_confirmdialog, "field 'tv_error_info'");
  }

  @Override public void unbind(T target) {
    target.btn_confirm = null;
    target.btn_cancer = null;
    target.tv_error_info = null;
  }
}
