/*
 * Binds a campus row holder's single text field to the view with id tv_campus in source, and
 * clears it on unbind; the holder's updateView needs this binding before it can set the name.
 */
package com.ixvonex.merchant.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixvonex.merchant.R;

public class ChooseCampusActivity$CampusHolder$$ViewBinder<T extends com.ixvonex.merchant.ui.activity.ChooseCampusActivity.CampusHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_campus, "field 'tv_campus'");
    target.tv_campus = finder.castView(view, R.id.tv_campus, "field 'tv_campus'");
  }

  @Override public void unbind(T target) {
    target.tv_campus = null;
  }
}
