/*
 * Connects ChooseCampusActivity's back button, title and campus list to their views by id, casting
 * each one to the field's type; unbind sets all three fields back to null.
 */
package com.ixvonex.merchant.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixvonex.merchant.R;

public class ChooseCampusActivity$$ViewBinder<T extends com.ixvonex.merchant.ui.activity.ChooseCampusActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView and castView fail with an error naming the quoted field when a view is absent
   * or has the wrong type.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ib_back, "field 'ib_back'");
    target.ib_back = finder.castView(view, R.id.ib_back, "field 'ib_back'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.lv_campus, "field 'lv_campus'");
    target.lv_campus = finder.castView(view, R.id.lv_campus, "field 'lv_campus'");
  }

  @Override public void unbind(T target) {
    target.ib_back = null;
    target.tv_title = null;
    target.lv_campus = null;
  }
}
