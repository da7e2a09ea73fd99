/*
 * Connects a BillHolder to its inflated row. bind finds four TextViews by id in the source view
 * and stores them in the holder's fields, and unbind clears those same fields so the holder no
 * longer refers to the row's views.
 */
package com.ixvonex.merchant.ui.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvonex.merchant.R;

public class BillHolder$$ViewBinder<T extends BillHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: findRequiredView fails with the quoted field description if the id
   * is absent, and castView converts the found View to the field's TextView type.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.tv_type = finder.castView((View) finder.findRequiredView(source, R.id.tv_type_item_bill, "field 'tv_type'"), R.id.tv_type_item_bill, "field 'tv_type'");
    target.tv_money = finder.castView((View) finder.findRequiredView(source, R.id.tv_money_item_bill, "field 'tv_money'"), R.id.tv_money_item_bill, "field 'tv_money'");
    target.tv_time = finder.castView((View) finder.findRequiredView(source, R.id.tv_time_item_bill, "field 'tv_time'"), R.id.tv_time_item_bill, "field 'tv_time'");
    target.tv_fee = finder.castView((View) finder.findRequiredView(source, R.id.tv_fee, "field 'tv_fee'"), R.id.tv_fee, "field 'tv_fee'");
  }

  @Override public void unbind(T target) {
    target.tv_type = null;
    target.tv_money = null;
    target.tv_time = null;
    target.tv_fee = null;
  }
}
