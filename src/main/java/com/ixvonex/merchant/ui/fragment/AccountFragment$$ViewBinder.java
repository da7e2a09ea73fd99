/*
 * Binds AccountFragment's eight views (four text views, the withdraw button, two LinearLayout rows
 * and the PtrClassicFrameLayout), and nulls each field on unbind.
 */
package com.ixvonex.merchant.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixvonex.merchant.R;

public class AccountFragment$$ViewBinder<T extends AccountFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair looks the view up by id and casts it to the field's declared type, and a missing
    // id raises an error naming the quoted field.
    view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'tv_shop_name'");
    target.tv_shop_name = finder.castView(view, R.id.tv_shop_name, "field 'tv_shop_name'");
    view = finder.findRequiredView(source, R.id.tv_phone_number, "field 'tv_phone_number'");
    target.tv_phone_number = finder.castView(view, R.id.tv_phone_number, "field 'tv_phone_number'");
    view = finder.findRequiredView(source, R.id.tv_bank_account, "field 'tv_bank_account'");
    target.tv_bank_account = finder.castView(view, R.id.tv_bank_account, "field 'tv_bank_account'");
    view = finder.findRequiredView(source, R.id.tv_balance, "field 'tv_balance'");
    target.tv_balance = finder.castView(view, R.id.tv_balance, "field 'tv_balance'");
    view = finder.findRequiredView(source, R.id.btn_withdraw, "field 'btn_withdraw'");
    target.btn_withdraw = finder.castView(view, R.id.btn_withdraw, "field 'btn_withdraw'");
    view = finder.findRequiredView(source, R.id.ll_user_info, "field 'll_user_info'");
    target.ll_user_info = finder.castView(view, R.id.ll_user_info, "field 'll_user_info'");
    view = finder.findRequiredView(source, R.id.ll_balance, "field 'll_balance'");
    target.ll_balance = finder.castView(view, R.id.ll_balance, "field 'll_balance'");
    view = finder.findRequiredView(source, R.id.ptr_frame, "field 'ptr_frame'");
    // ptr_frame is cast to PtrClassicFrameLayout, so the layout must provide a view of that type
    // at R.id.ptr_frame.
    target.ptr_frame = finder.castView(view, R.id.ptr_frame, "field 'ptr_frame'");
  }

  /**
   * Nulling the fields drops the fragment's references to the view tree, and any later dereference
   * of these fields throws NullPointerException.
   */
  @Override public void unbind(T target) {
    target.tv_shop_name = null;
    target.tv_phone_number = null;
    target.tv_bank_account = null;
    target.tv_balance = null;
    target.btn_withdraw = null;
    target.ll_user_info = null;
    target.ll_balance = null;
    target.ptr_frame = null;
  }
}
