/*
 * Connects a WithdrawHolder to its row. bind finds the money, time and status TextViews by id in
 * the source and stores them on the holder, failing with the quoted field name if any is missing,
 * and unbind clears the same three fields.
 */
package com.ixvonex.merchant.ui.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvonex.merchant.R;

public class WithdrawHolder$$ViewBinder<T extends WithdrawHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.tv_money = finder.castView((View) finder.findRequiredView(source, R.id.tv_money_item_withdraw, "field 'tv_money'"), R.id.tv_money_item_withdraw, "field 'tv_money'");
    // The id spelling tv_time_item_widthdraw must match the @Bind on WithdrawHolder's time field.
    target.tv_time = finder.castView((View) finder.findRequiredView(source, R.id.tv_time_item_widthdraw, "field 'tv_time'"), R.id.tv_time_item_widthdraw, "field 'tv_time'");
    target.tv_status = finder.castView((View) finder.findRequiredView(source, R.id.tv_status_item_withdraw, "field 'tv_status'"), R.id.tv_status_item_withdraw, "field 'tv_status'");
  }

  @Override public void unbind(T target) {
    target.tv_money = null;
    target.tv_time = null;
    target.tv_status = null;
  }
}
