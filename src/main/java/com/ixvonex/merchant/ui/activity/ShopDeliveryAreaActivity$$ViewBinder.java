/*
 * Binds the back button, the title and the submit button of a ShopDeliveryAreaActivity to their
 * ids, throwing if one is missing or has the wrong type, and nulls the three fields again in
 * unbind.
 */
package com.ixvonex.merchant.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvonex.merchant.R;

public class ShopDeliveryAreaActivity$$ViewBinder<T extends ShopDeliveryAreaActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.ib_back = finder.castView((View) finder.findRequiredView(source, R.id.ib_back, "field 'ib_back'"), R.id.ib_back, "field 'ib_back'");
    target.tv_title = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
    target.bt_sbmit = finder.castView((View) finder.findRequiredView(source, R.id.bt_sbmit_deliveryarea, "field 'bt_sbmit'"), R.id.bt_sbmit_deliveryarea, "field 'bt_sbmit'");
  }

  /**
   * Drops all three view references, so none of them outlives the binding.
   */
  @Override public void unbind(T target) {
    target.ib_back = null;
    target.tv_title = null;
    target.bt_sbmit = null;
  }
}
