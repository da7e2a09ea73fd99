/*
 * Connects the eight view fields of WithdrawActivity to their layout ids and clears them again.
 * bind finds each view in source and casts it to the field's type, and unbind nulls the same
 * fields.
 */
package com.ixvonex.merchant.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixvonex.merchant.R;

public class WithdrawActivity$$ViewBinder<T extends com.ixvonex.merchant.ui.activity.WithdrawActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with a message naming the quoted field if the id is absent.
    view = finder.findRequiredView(source, R.id.ib_back, "field 'ib_back'");
    target.ib_back = finder.castView(view, R.id.ib_back, "field 'ib_back'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_balance, "field 'tv_balance'");
    target.tv_balance = finder.castView(view, R.id.tv_balance, "field 'tv_balance'");
    // Both radio buttons are bound even when hidden, because initData reads isChecked on each of
    // them.
    view = finder.findRequiredView(source, R.id.rb_bank, "field 'rb_bank'");
    target.rb_bank = finder.castView(view, R.id.rb_bank, "field 'rb_bank'");
    view = finder.findRequiredView(source, R.id.rb_alipay, "field 'rb_alipay'");
    target.rb_alipay = finder.castView(view, R.id.rb_alipay, "field 'rb_alipay'");
    view = finder.findRequiredView(source, R.id.tv_no_method, "field 'tv_no_method'");
    target.tv_no_method = finder.castView(view, R.id.tv_no_method, "field 'tv_no_method'");
    // castView must yield a MoneyEditText here, the field's type, or binding fails.
    view = finder.findRequiredView(source, R.id.et_money, "field 'et_money'");
    target.et_money = finder.castView(view, R.id.et_money, "field 'et_money'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btn_submit'");
    target.btn_submit = finder.castView(view, R.id.btn_submit, "field 'btn_submit'");
  }

  /**
   * Once these are cleared, submit and initData can no longer reach the views.
   */
  @Override public void unbind(T target) {
    target.ib_back = null;
    target.tv_title = null;
    target.tv_balance = null;
    target.rb_bank = null;
    target.rb_alipay = null;
    target.tv_no_method = null;
    target.et_money = null;
    target.btn_submit = null;
  }
}
