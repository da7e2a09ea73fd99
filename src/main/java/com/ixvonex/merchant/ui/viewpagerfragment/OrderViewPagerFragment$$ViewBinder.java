/*
 * Connects the pager and tabs fields of an OrderViewPagerFragment to views in source. bind looks
 * each one up by id and casts it to the field's type. unbind sets both fields back to null so the
 * fragment no longer holds the views.
 */
package com.ixvonex.merchant.ui.viewpagerfragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.astuetz.PagerSlidingTabStrip;
import com.ixvonex.merchant.R;

public class OrderViewPagerFragment$$ViewBinder<T extends com.ixvonex.merchant.ui.viewpagerfragment.OrderViewPagerFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given field description when the id is missing, so the field
    // is never silently left null.
    view = finder.findRequiredView(source, R.id.umeng_update_wifi_indicator, "field 'pager'");
    target.pager = (ViewPager) finder.castView(view, R.id.umeng_update_wifi_indicator, "field 'pager'");
    view = finder.findRequiredView(source, R.id.umeng_update_frame, "field 'tabs'");
    target.tabs = (PagerSlidingTabStrip) finder.castView(view, R.id.umeng_update_frame, "field 'tabs'");
  }

  @Override
  public void unbind(T target) {
    // Both fields are cleared together, mirroring the two assignments in bind.
    target.pager = null;
    target.tabs = null;
  }
}
