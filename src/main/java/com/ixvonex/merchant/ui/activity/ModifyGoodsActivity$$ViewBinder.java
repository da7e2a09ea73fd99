/*
 * Copies twelve goods-editing views into ModifyGoodsActivity's fields and clears them again. bind
 * finds each id in source with findRequiredView and casts the view to the field's type; a missing
 * id stops it with an error naming the field. unbind sets all twelve fields back to null.
 */
package com.ixvonex.merchant.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixvonex.merchant.R;

// Generated code from Butter Knife. Do not modify!
public class ModifyGoodsActivity$$ViewBinder<T extends com.ixvonex.merchant.ui.activity.ModifyGoodsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The lookups follow the field list, not the layout, and a failure partway leaves the earlier
   * fields already assigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ib_back, "field 'ib_back'");
    target.ib_back = finder.castView(view, R.id.ib_back, "field 'ib_back'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.iv_goods_img, "field 'iv_goods_img'");
    target.iv_goods_img = finder.castView(view, R.id.iv_goods_img, "field 'iv_goods_img'");
    view = finder.findRequiredView(source, R.id.tv_goods_name, "field 'tv_goods_name'");
    target.tv_goods_name = finder.castView(view, R.id.tv_goods_name, "field 'tv_goods_name'");
    view = finder.findRequiredView(source, R.id.tv_goods_price, "field 'tv_goods_price'");
    target.tv_goods_price = finder.castView(view, R.id.tv_goods_price, "field 'tv_goods_price'");
    view = finder.findRequiredView(source, R.id.tv_goods_stock, "field 'tv_goods_stock'");
    target.tv_goods_stock = finder.castView(view, R.id.tv_goods_stock, "field 'tv_goods_stock'");
    view = finder.findRequiredView(source, R.id.tv_goods_desc, "field 'tv_goods_desc'");
    target.tv_goods_desc = finder.castView(view, R.id.tv_goods_desc, "field 'tv_goods_desc'");
    // The ll_goods_* rows bound here are the click targets that ModifyGoodsActivity registers, not
    // the text views.
    view = finder.findRequiredView(source, R.id.ll_goods_desc, "field 'll_goods_desc'");
    target.ll_goods_desc = finder.castView(view, R.id.ll_goods_desc, "field 'll_goods_desc'");
    view = finder.findRequiredView(source, R.id.ll_goods_name, "field 'll_goods_name'");
    target.ll_goods_name = finder.castView(view, R.id.ll_goods_name, "field 'll_goods_name'");
    view = finder.findRequiredView(source, R.id.ll_goods_price, "field 'll_goods_price'");
    target.ll_goods_price = finder.castView(view, R.id.ll_goods_price, "field 'll_goods_price'");
    view = finder.findRequiredView(source, R.id.ll_goods_stock, "field 'll_goods_stock'");
    target.ll_goods_stock = finder.castView(view, R.id.ll_goods_stock, "field 'll_goods_stock'");
    // ll_parent is the anchor that ModifyGoodsActivity passes to showAtLocation for every edit
    // popup, so it must be bound before any popup opens.
    view = finder.findRequiredView(source, R.id.ll_parent, "field 'll_parent'");
    target.ll_parent = finder.castView(view, R.id.ll_parent, "field 'll_parent'");
  }

  /**
   * Clears the same twelve fields that bind set, one for one; keep both lists matched when a view
   * is added or removed.
   */
  @Override public void unbind(T target) {
    target.ib_back = null;
    target.tv_title = null;
    target.iv_goods_img = null;
    target.tv_goods_name = null;
    target.tv_goods_price = null;
    target.tv_goods_stock = null;
    target.tv_goods_desc = null;
    target.ll_goods_desc = null;
    target.ll_goods_name = null;
    target.ll_goods_price = null;
    target.ll_goods_stock = null;
    target.ll_parent = null;
  }
}
