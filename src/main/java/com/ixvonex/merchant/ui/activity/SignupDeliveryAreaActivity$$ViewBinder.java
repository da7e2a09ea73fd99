/*
 * Binds the back button, the title text and the submit button of the delivery-area screen by
 * resource id, and nulls them again on unbind.
 */
package com.ixvonex.merchant.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixvonex.merchant.R;

public class SignupDeliveryAreaActivity$$ViewBinder<T extends SignupDeliveryAreaActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.ib_back = finder.castView((View) finder.findRequiredView(source, R.id.ib_back, "field 'ib_back'"), R.id.ib_back, "field 'ib_back'");
    target.tv_title = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
    // The field bt_sbmit maps to the id bt_sbmit_deliveryarea, which is the id the activity's
    // onClick switches on.
    target.bt_sbmit = finder.castView((View) finder.findRequiredView(source, R.id.bt_sbmit_deliveryarea, "field 'bt_sbmit'"), R.id.bt_sbmit_deliveryarea, "field 'bt_sbmit'");
  }

  @Override public void unbind(T target) {
    target.ib_back = null;
    target.tv_title = null;
    target.bt_sbmit = null;
  }
}
