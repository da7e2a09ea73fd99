/*
 * Connects the fields of BindAlipayActivity to views of its layout and disconnects them again.
 * bind looks up each id in source, which is the activity or view holding the layout, and casts the
 * view to the field's declared type; unbind clears the same seven fields.
 */
package com.ixvonex.merchant.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixvonex.merchant.R;

public class BindAlipayActivity$$ViewBinder<T extends com.ixvonex.merchant.ui.activity.BindAlipayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent. A layout
    // change that drops a view therefore shows up at bind time rather than as a later null.
    view = finder.findRequiredView(source, R.id.tv_info_bindalipay, "field 'tv_info'");
    target.tv_info = finder.castView(view, R.id.tv_info_bindalipay, "field 'tv_info'");
    view = finder.findRequiredView(source, R.id.et_account_bindalipay, "field 'et_account'");
    target.et_account = finder.castView(view, R.id.et_account_bindalipay, "field 'et_account'");
    view = finder.findRequiredView(source, R.id.et_name_bindalipay, "field 'et_name'");
    target.et_name = finder.castView(view, R.id.et_name_bindalipay, "field 'et_name'");
    view = finder.findRequiredView(source, R.id.btn_submit_bindalipay, "field 'btn_submit'");
    target.btn_submit = finder.castView(view, R.id.btn_submit_bindalipay, "field 'btn_submit'");
    view = finder.findRequiredView(source, R.id.ib_back, "field 'ib_back'");
    target.ib_back = finder.castView(view, R.id.ib_back, "field 'ib_back'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.ll_container, "field 'll_container'");
    target.ll_container = finder.castView(view, R.id.ll_container, "field 'll_container'");
  }

  /**
   * Setting the fields to null means no view stays referenced once the activity's views are gone.
   */
  @Override public void unbind(T target) {
    target.tv_info = null;
    target.et_account = null;
    target.et_name = null;
    target.btn_submit = null;
    target.ib_back = null;
    target.tv_title = null;
    target.ll_container = null;
  }
}
