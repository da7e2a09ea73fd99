/*
 * Connects the user-info signup screen's six views to a SignupUserInfoActivity through
 * ButterKnife. bind finds each required view by id in the source and stores it, cast to the
 * field's type, and unbind clears the same fields to null.
 */
package com.ixvonex.merchant.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixvonex.merchant.R;

public class SignupUserInfoActivity$$ViewBinder<T extends SignupUserInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ib_back, "field 'ib_back'");
    target.ib_back = finder.castView(view, R.id.ib_back, "field 'ib_back'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.et_username, "field 'et_username'");
    target.et_username = finder.castView(view, R.id.et_username, "field 'et_username'");
    // The field name differs from its id here: btn_submit is looked up by
    // btn_submit_signupuserinfo, the same id the activity's onClick tests.
    view = finder.findRequiredView(source, R.id.btn_submit_signupuserinfo, "field 'btn_submit'");
    target.btn_submit = finder.castView(view, R.id.btn_submit_signupuserinfo, "field 'btn_submit'");
    view = finder.findRequiredView(source, R.id.ib_photoself, "field 'ib_photoself'");
    target.ib_photoself = finder.castView(view, R.id.ib_photoself, "field 'ib_photoself'");
    view = finder.findRequiredView(source, R.id.ib_photofront, "field 'ib_photofront'");
    target.ib_photofront = finder.castView(view, R.id.ib_photofront, "field 'ib_photofront'");
  }

  /**
   * Must list every field that bind sets, so that no field keeps a view after unbinding.
   */
  @Override public void unbind(T target) {
    target.ib_back = null;
    target.tv_title = null;
    target.et_username = null;
    target.btn_submit = null;
    target.ib_photoself = null;
    target.ib_photofront = null;
  }
}
