/*
 * Binds the four view fields of the city-choosing screen to views found in the given source by
 * resource id, and clears them again on unbind. Each lookup goes through findRequiredView, so a
 * missing view fails binding, and the quoted field name is used to describe the failure.
 */
package com.ixvonex.merchant.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixvonex.merchant.R;

public class SignupChooseCityActivity$$ViewBinder<T extends SignupChooseCityActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.ib_back = finder.castView((View) finder.findRequiredView(source, R.id.ib_back, "field 'ib_back'"), R.id.ib_back, "field 'ib_back'");
    target.tv_title = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
    // Both list fields use ids ending in _chooseshopcity, so the id and the field name differ
    // here.
    target.lv_provincelist = finder.castView((View) finder.findRequiredView(source, R.id.lv_provincelist_chooseshopcity, "field 'lv_provincelist'"), R.id.lv_provincelist_chooseshopcity, "field 'lv_provincelist'");
    target.lv_citylist = finder.castView((View) finder.findRequiredView(source, R.id.lv_citylist_chooseshopcity, "field 'lv_citylist'"), R.id.lv_citylist_chooseshopcity, "field 'lv_citylist'");
  }

  /**
   * Nulling every bound field lets the target drop its references to the views.
   */
  @Override public void unbind(T target) {
    target.ib_back = null;
    target.tv_title = null;
    target.lv_provincelist = null;
    target.lv_citylist = null;
  }
}
