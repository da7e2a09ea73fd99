/*
 * Binds OrderPagerFragment's view pager and tab strip from their resource ids, each of which must
 * be present, and clears both on unbind. The pager is bound before the tabs, but neither lookup
 * depends on the other.
 */
package com.ixvonex.merchant.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.astuetz.PagerSlidingTabStrip;
import com.ixvonex.merchant.R;

public class OrderPagerFragment$$ViewBinder<T extends OrderPagerFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pager_order_vpfragment, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager_order_vpfragment, "field 'pager'");
    view = finder.findRequiredView(source, R.id.tabs_order_vpfragment, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tabs_order_vpfragment, "field 'tabs'");
  }

  @Override public void unbind(T target) {
    target.pager = null;
    target.tabs = null;
  }
}
