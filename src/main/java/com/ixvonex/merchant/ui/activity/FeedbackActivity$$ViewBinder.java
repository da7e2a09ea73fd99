/*
 * Connects FeedbackActivity's title, back button, two text inputs and commit button to their views
 * by id. bind casts each found view to the field's declared type, and unbind clears all five
 * fields to null.
 */
package com.ixvonex.merchant.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixvonex.merchant.R;

public class FeedbackActivity$$ViewBinder<T extends com.ixvonex.merchant.ui.activity.FeedbackActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id, or a view of the wrong type, makes findRequiredView or castView fail with an
   * error naming the quoted field.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.ib_back, "field 'ib_back'");
    target.ib_back = finder.castView(view, R.id.ib_back, "field 'ib_back'");
    view = finder.findRequiredView(source, R.id.et_feedback_info, "field 'et_feedback_info'");
    target.et_feedback_info = finder.castView(view, R.id.et_feedback_info, "field 'et_feedback_info'");
    view = finder.findRequiredView(source, R.id.et_contact_info, "field 'et_contact_info'");
    target.et_contact_info = finder.castView(view, R.id.et_contact_info, "field 'et_contact_info'");
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'btn_commit'");
    target.btn_commit = finder.castView(view, R.id.btn_commit, "field 'btn_commit'");
  }

  @Override public void unbind(T target) {
    target.tv_title = null;
    target.ib_back = null;
    target.et_feedback_info = null;
    target.et_contact_info = null;
    target.btn_commit = null;
  }
}
