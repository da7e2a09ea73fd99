/*
 * Connects MyAccountInfoActivity's view fields to the views of a layout and disconnects them
 * again. bind looks up each of fifteen views in source by its resource id, casts it to the field's
 * type and stores it on the target. unbind sets the same fifteen fields back to null. bind must
 * run before the activity touches any of these fields.
 */
package com.ixvonex.merchant.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvonex.merchant.R;

/**
 * The type parameter lets the same binder fill any subclass of MyAccountInfoActivity, since it
 * only writes fields declared there.
 */
public class MyAccountInfoActivity$$ViewBinder<T extends com.ixvonex.merchant.ui.activity.MyAccountInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView, so a layout lacking any of these ids makes binding
   * fail with an exception naming the field from the quoted description, rather than leaving the
   * field null. castView fails the same way if the view's class does not match the field type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tv_modify_pwd = finder.castView((View) finder.findRequiredView(source, R.id.tv_modify_pwd, "field 'tv_modify_pwd'"), R.id.tv_modify_pwd, "field 'tv_modify_pwd'");
    target.ll_bank_info = finder.castView((View) finder.findRequiredView(source, R.id.ll_bank_info, "field 'll_bank_info'"), R.id.ll_bank_info, "field 'll_bank_info'");
    target.ll_alipay_info = finder.castView((View) finder.findRequiredView(source, R.id.ll_alipay_info, "field 'll_alipay_info'"), R.id.ll_alipay_info, "field 'll_alipay_info'");
    // Field and id names differ here: tv_modify_bank is filled from the view with id
    // tv_modify_bankcard, the same id the activity's click handler tests.
    target.tv_modify_bank = finder.castView((View) finder.findRequiredView(source, R.id.tv_modify_bankcard, "field 'tv_modify_bank'"), R.id.tv_modify_bankcard, "field 'tv_modify_bank'");
    target.tv_modify_alipay = finder.castView((View) finder.findRequiredView(source, R.id.tv_modify_alipay, "field 'tv_modify_alipay'"), R.id.tv_modify_alipay, "field 'tv_modify_alipay'");
    // Likewise, btn_bind_bandcard is taken from the view with id btn_bind_bankcard.
    target.btn_bind_bandcard = finder.castView((View) finder.findRequiredView(source, R.id.btn_bind_bankcard, "field 'btn_bind_bandcard'"), R.id.btn_bind_bankcard, "field 'btn_bind_bandcard'");
    target.btn_bind_alipay = finder.castView((View) finder.findRequiredView(source, R.id.btn_bind_alipay, "field 'btn_bind_alipay'"), R.id.btn_bind_alipay, "field 'btn_bind_alipay'");
    target.tv_account_name = finder.castView((View) finder.findRequiredView(source, R.id.tv_account_name, "field 'tv_account_name'"), R.id.tv_account_name, "field 'tv_account_name'");
    target.tv_account_pwd = finder.castView((View) finder.findRequiredView(source, R.id.tv_account_pwd, "field 'tv_account_pwd'"), R.id.tv_account_pwd, "field 'tv_account_pwd'");
    target.tv_bank_name = finder.castView((View) finder.findRequiredView(source, R.id.tv_bank_name, "field 'tv_bank_name'"), R.id.tv_bank_name, "field 'tv_bank_name'");
    target.tv_bank_user = finder.castView((View) finder.findRequiredView(source, R.id.tv_bank_user, "field 'tv_bank_user'"), R.id.tv_bank_user, "field 'tv_bank_user'");
    target.tv_bank_num = finder.castView((View) finder.findRequiredView(source, R.id.tv_bank_num, "field 'tv_bank_num'"), R.id.tv_bank_num, "field 'tv_bank_num'");
    target.tv_alipay_account = finder.castView((View) finder.findRequiredView(source, R.id.tv_alipay_account, "field 'tv_alipay_account'"), R.id.tv_alipay_account, "field 'tv_alipay_account'");
    target.ib_back = finder.castView((View) finder.findRequiredView(source, R.id.ib_back, "field 'ib_back'"), R.id.ib_back, "field 'ib_back'");
    target.tv_title = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
  }

  /**
   * Clears every bound field so the activity keeps no references to the views; any use of these
   * fields before a new bind sees null.
   */
  @Override public void unbind(T target) {
    target.tv_modify_pwd = null;
    target.ll_bank_info = null;
    target.ll_alipay_info = null;
    target.tv_modify_bank = null;
    target.tv_modify_alipay = null;
    target.btn_bind_bandcard = null;
    target.btn_bind_alipay = null;
    target.tv_account_name = null;
    target.tv_account_pwd = null;
    target.tv_bank_name = null;
    target.tv_bank_user = null;
    target.tv_bank_num = null;
    target.tv_alipay_account = null;
    target.ib_back = null;
    target.tv_title = null;
  }
}
