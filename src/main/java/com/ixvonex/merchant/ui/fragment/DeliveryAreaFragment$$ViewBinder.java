/*
 * Assigns the delivery-area list view to DeliveryAreaFragment's field through a required-view
 * lookup and clears it on unbind.
 */
package com.ixvonex.merchant.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixvonex.merchant.R;

public class DeliveryAreaFragment$$ViewBinder<T extends DeliveryAreaFragment> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_deliveryarea, "field 'lv_deliveryarea'");
    target.lv_deliveryarea = finder.castView(view, R.id.lv_deliveryarea, "field 'lv_deliveryarea'");
  }

  @Override public void unbind(T target) {
    target.lv_deliveryarea = null;
  }
}
