/*
 * Assigns the bill pager and its tab strip to BillPagerFragment's fields through required-view
 * lookups, which fail when an id is missing from the layout, and clears both on unbind.
 */
package com.ixvonex.merchant.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixvonex.merchant.R;

public class BillPagerFragment$$ViewBinder<T extends BillPagerFragment> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pager_billrecord_vpfragment, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager_billrecord_vpfragment, "field 'pager'");
    view = finder.findRequiredView(source, R.id.tabs_billrecord_vpfragment, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tabs_billrecord_vpfragment, "field 'tabs'");
  }

  @Override public void unbind(T target) {
    target.pager = null;
    target.tabs = null;
  }
}
