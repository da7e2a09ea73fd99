/*
 * Wires the shop-info signup screen's views into the fields of a SignupShopInfoActivity through
 * ButterKnife. bind looks up each of the eighteen views by resource id in the given source and
 * stores it, cast to the field's declared type, on the target. unbind sets the same eighteen
 * fields back to null. The two methods must stay in step, so a view field added to or removed from
 * the activity needs a lookup-and-cast pair in bind and a matching null assignment in unbind.
 */
package com.ixvonex.merchant.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixvonex.merchant.R;

public class SignupShopInfoActivity$$ViewBinder<T extends SignupShopInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each step is a lookup followed by a cast. findRequiredView fails, citing the quoted field
   * description, when the id is absent from the source. castView fails the same way when the view
   * is not of the field's type. A layout missing any of these ids therefore stops binding at that
   * view rather than leaving a null field behind.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The single local is reused for every lookup and holds only the most recent view found.
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tv_right'");
    target.tv_right = finder.castView(view, R.id.tv_right, "field 'tv_right'");
    view = finder.findRequiredView(source, R.id.ib_back, "field 'ib_back'");
    target.ib_back = finder.castView(view, R.id.ib_back, "field 'ib_back'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_info_notification, "field 'tv_info_notification'");
    target.tv_info_notification = finder.castView(view, R.id.tv_info_notification, "field 'tv_info_notification'");
    view = finder.findRequiredView(source, R.id.et_shopname, "field 'et_shopname'");
    target.et_shopname = finder.castView(view, R.id.et_shopname, "field 'et_shopname'");
    view = finder.findRequiredView(source, R.id.tv_shoptype, "field 'tv_shoptype'");
    target.tv_shoptype = finder.castView(view, R.id.tv_shoptype, "field 'tv_shoptype'");
    view = finder.findRequiredView(source, R.id.tv_shopcity, "field 'tv_shopcity'");
    target.tv_shopcity = finder.castView(view, R.id.tv_shopcity, "field 'tv_shopcity'");
    view = finder.findRequiredView(source, R.id.et_shopaddr, "field 'et_shopaddr'");
    target.et_shopaddr = finder.castView(view, R.id.et_shopaddr, "field 'et_shopaddr'");
    view = finder.findRequiredView(source, R.id.tv_deliveryarea, "field 'tv_deliveryarea'");
    target.tv_deliveryarea = finder.castView(view, R.id.tv_deliveryarea, "field 'tv_deliveryarea'");
    view = finder.findRequiredView(source, R.id.et_desc, "field 'et_desc'");
    target.et_desc = finder.castView(view, R.id.et_desc, "field 'et_desc'");
    // The map view is bound like any other view; starting, pausing and destroying the map still
    // depend on the activity forwarding its lifecycle calls to it.
    view = finder.findRequiredView(source, R.id.mv_shoploc, "field 'mv_shoploc'");
    target.mv_shoploc = finder.castView(view, R.id.mv_shoploc, "field 'mv_shoploc'");
    view = finder.findRequiredView(source, R.id.bt_submit, "field 'bt_submit'");
    target.bt_submit = finder.castView(view, R.id.bt_submit, "field 'bt_submit'");
    view = finder.findRequiredView(source, R.id.tv_belonging, "field 'tv_belonging'");
    target.tv_belonging = finder.castView(view, R.id.tv_belonging, "field 'tv_belonging'");
    view = finder.findRequiredView(source, R.id.tv_delivery_method, "field 'tv_delivery_method'");
    target.tv_delivery_method = finder.castView(view, R.id.tv_delivery_method, "field 'tv_delivery_method'");
    // The four ll_ rows are the tappable containers on which the activity registers its click
    // listener, separate from the text views that show the chosen values.
    view = finder.findRequiredView(source, R.id.ll_shop_type, "field 'll_shop_type'");
    target.ll_shop_type = finder.castView(view, R.id.ll_shop_type, "field 'll_shop_type'");
    view = finder.findRequiredView(source, R.id.ll_shop_location, "field 'll_shop_location'");
    target.ll_shop_location = finder.castView(view, R.id.ll_shop_location, "field 'll_shop_location'");
    view = finder.findRequiredView(source, R.id.ll_belonging, "field 'll_belonging'");
    target.ll_belonging = finder.castView(view, R.id.ll_belonging, "field 'll_belonging'");
    view = finder.findRequiredView(source, R.id.ll_delivery_method, "field 'll_delivery_method'");
    target.ll_delivery_method = finder.castView(view, R.id.ll_delivery_method, "field 'll_delivery_method'");
  }

  /**
   * Drops every reference taken in bind so the target no longer holds the views; reading any of
   * these fields after unbind yields null.
   */
  @Override public void unbind(T target) {
    target.tv_right = null;
    target.ib_back = null;
    target.tv_title = null;
    target.tv_info_notification = null;
    target.et_shopname = null;
    target.tv_shoptype = null;
    target.tv_shopcity = null;
    target.et_shopaddr = null;
    target.tv_deliveryarea = null;
    target.et_desc = null;
    target.mv_shoploc = null;
    target.bt_submit = null;
    target.tv_belonging = null;
    target.tv_delivery_method = null;
    target.ll_shop_type = null;
    target.ll_shop_location = null;
    target.ll_belonging = null;
    target.ll_delivery_method = null;
  }
}
