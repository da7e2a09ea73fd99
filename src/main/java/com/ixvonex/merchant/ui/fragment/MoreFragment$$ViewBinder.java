/*
 * Looks up each of MoreFragment's seven view fields in the given source by resource id, casts it
 * to the field's declared type and stores it on the target. unbind clears the same seven fields to
 * null. Each lookup passes a description of its field, which is used in the error message if the
 * view is missing or has the wrong type. MoreFragment.bindViews puts click listeners on five of
 * these fields, so bind has to run before it.
 */
package com.ixvonex.merchant.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvonex.merchant.R;

public class MoreFragment$$ViewBinder<T extends MoreFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The view variable is reused for every lookup. A required view that is absent from source makes
   * findRequiredView fail instead of leaving the field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_data_statistic, "field 'rl_data_statistic'");
    target.rl_data_statistic = finder.castView(view, R.id.rl_data_statistic, "field 'rl_data_statistic'");
    view = finder.findRequiredView(source, R.id.rl_customer_service, "field 'rl_customer_service'");
    target.rl_customer_service = finder.castView(view, R.id.rl_customer_service, "field 'rl_customer_service'");
    view = finder.findRequiredView(source, R.id.rl_feedback, "field 'rl_feedback'");
    target.rl_feedback = finder.castView(view, R.id.rl_feedback, "field 'rl_feedback'");
    view = finder.findRequiredView(source, R.id.tv_app_version, "field 'tv_app_version'");
    target.tv_app_version = finder.castView(view, R.id.tv_app_version, "field 'tv_app_version'");
    view = finder.findRequiredView(source, R.id.rl_app_version, "field 'rl_app_version'");
    target.rl_app_version = finder.castView(view, R.id.rl_app_version, "field 'rl_app_version'");
    view = finder.findRequiredView(source, R.id.tv_service_phone, "field 'tv_service_phone'");
    target.tv_service_phone = finder.castView(view, R.id.tv_service_phone, "field 'tv_service_phone'");
    view = finder.findRequiredView(source, R.id.rl_invite_friedns, "field 'rl_invite_friedns'");
    target.rl_invite_friedns = finder.castView(view, R.id.rl_invite_friedns, "field 'rl_invite_friedns'");
  }

  /**
   * Nulls every field that bind set, so the fragment stops holding those views once they are
   * released.
   */
  @Override public void unbind(T target) {
    target.rl_data_statistic = null;
    target.rl_customer_service = null;
    target.rl_feedback = null;
    target.tv_app_version = null;
    target.rl_app_version = null;
    target.tv_service_phone = null;
    target.rl_invite_friedns = null;
  }
}
