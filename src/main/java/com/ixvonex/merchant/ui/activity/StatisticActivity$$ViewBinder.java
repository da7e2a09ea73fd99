/*
 * Connects the eleven view fields of StatisticActivity to views in its layout and releases them.
 * bind finds each id in source, which is the activity or view holding the layout, then casts the
 * view to the field's declared type; unbind sets the same fields to null. The calendar container
 * R.id.fl_calendar is not bound here, because the activity only uses it as a fragment target.
 */
package com.ixvonex.merchant.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixvonex.merchant.R;

public class StatisticActivity$$ViewBinder<T extends com.ixvonex.merchant.ui.activity.StatisticActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is used only in the error that findRequiredView raises when the id is
    // absent from the layout.
    view = finder.findRequiredView(source, R.id.ib_back, "field 'ib_back'");
    target.ib_back = finder.castView(view, R.id.ib_back, "field 'ib_back'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'");
    target.tv_date = finder.castView(view, R.id.tv_date, "field 'tv_date'");
    view = finder.findRequiredView(source, R.id.tv_weekday, "field 'tv_weekday'");
    target.tv_weekday = finder.castView(view, R.id.tv_weekday, "field 'tv_weekday'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tv_count'");
    target.tv_count = finder.castView(view, R.id.tv_count, "field 'tv_count'");
    view = finder.findRequiredView(source, R.id.tv_total, "field 'tv_total'");
    target.tv_total = finder.castView(view, R.id.tv_total, "field 'tv_total'");
    view = finder.findRequiredView(source, R.id.tv_items_price, "field 'tv_items_price'");
    target.tv_items_price = finder.castView(view, R.id.tv_items_price, "field 'tv_items_price'");
    view = finder.findRequiredView(source, R.id.tv_delivery_price, "field 'tv_delivery_price'");
    target.tv_delivery_price = finder.castView(view, R.id.tv_delivery_price, "field 'tv_delivery_price'");
    view = finder.findRequiredView(source, R.id.tv_discount_price, "field 'tv_discount_price'");
    target.tv_discount_price = finder.castView(view, R.id.tv_discount_price, "field 'tv_discount_price'");
    // The two unconfirmed views are bound like the others, and showStatistic writes to them on
    // every load, so both ids must stay in the layout.
    view = finder.findRequiredView(source, R.id.tv_unconfirmed_count, "field 'tv_unconfirmed_count'");
    target.tv_unconfirmed_count = finder.castView(view, R.id.tv_unconfirmed_count, "field 'tv_unconfirmed_count'");
    view = finder.findRequiredView(source, R.id.tv_unconfirmed_total, "field 'tv_unconfirmed_total'");
    target.tv_unconfirmed_total = finder.castView(view, R.id.tv_unconfirmed_total, "field 'tv_unconfirmed_total'");
  }

  /**
   * After this, showStatistic or any other use of these fields would meet null.
   */
  @Override public void unbind(T target) {
    target.ib_back = null;
    target.tv_title = null;
    target.tv_date = null;
    target.tv_weekday = null;
    target.tv_count = null;
    target.tv_total = null;
    target.tv_items_price = null;
    target.tv_delivery_price = null;
    target.tv_discount_price = null;
    target.tv_unconfirmed_count = null;
    target.tv_unconfirmed_total = null;
  }
}
