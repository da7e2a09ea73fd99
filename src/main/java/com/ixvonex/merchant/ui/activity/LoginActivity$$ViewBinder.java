/*
 * Copies the eight login-screen views into LoginActivity's fields and later clears them again.
 * bind looks up each id in source through the finder and casts the result to the field's declared
 * type. unbind sets the same eight fields back to null, so the activity holds no view references
 * afterwards.
 */
package com.ixvonex.merchant.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixvonex.merchant.R;

// Generated code from Butter Knife. Do not modify!
public class LoginActivity$$ViewBinder<T extends com.ixvonex.merchant.ui.activity.LoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout without one of these ids stops binding with an
   * error that quotes the field text given here. Fields assigned before the failing lookup stay
   * set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_passwd_login, "field 'et_passwd'");
    target.et_passwd = finder.castView(view, R.id.et_passwd_login, "field 'et_passwd'");
    view = finder.findRequiredView(source, R.id.et_mobile_login, "field 'et_mobile'");
    target.et_mobile = finder.castView(view, R.id.et_mobile_login, "field 'et_mobile'");
    view = finder.findRequiredView(source, R.id.et_verifycode_login, "field 'et_vericode'");
    target.et_vericode = finder.castView(view, R.id.et_verifycode_login, "field 'et_vericode'");
    view = finder.findRequiredView(source, R.id.iv_verifycode_login, "field 'iv_verifycode'");
    target.iv_verifycode = finder.castView(view, R.id.iv_verifycode_login, "field 'iv_verifycode'");
    view = finder.findRequiredView(source, R.id.ll_verifycode_login, "field 'll_verifycode'");
    target.ll_verifycode = finder.castView(view, R.id.ll_verifycode_login, "field 'll_verifycode'");
    view = finder.findRequiredView(source, R.id.bt_login_login, "field 'bt_login'");
    target.bt_login = finder.castView(view, R.id.bt_login_login, "field 'bt_login'");
    view = finder.findRequiredView(source, R.id.tv_forgetpass_login, "field 'tv_forgetpass'");
    target.tv_forgetpass = finder.castView(view, R.id.tv_forgetpass_login, "field 'tv_forgetpass'");
    view = finder.findRequiredView(source, R.id.tv_signup_login, "field 'tv_signup'");
    target.tv_signup = finder.castView(view, R.id.tv_signup_login, "field 'tv_signup'");
  }

  /**
   * Must null exactly the fields that bind assigned, so a field added to one method needs adding
   * to the other.
   */
  @Override public void unbind(T target) {
    target.et_passwd = null;
    target.et_mobile = null;
    target.et_vericode = null;
    target.iv_verifycode = null;
    target.ll_verifycode = null;
    target.bt_login = null;
    target.tv_forgetpass = null;
    target.tv_signup = null;
  }
}
