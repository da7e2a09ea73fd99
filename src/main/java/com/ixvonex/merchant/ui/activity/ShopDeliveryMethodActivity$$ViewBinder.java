/*
 * Wires the delivery-method screen's eight views into the activity's fields and clears them again.
 * bind looks up each view by resource id in the source through the finder, then casts it to the
 * field's declared type; unbind sets the same fields back to null so the activity stops holding
 * the views.
 */
package com.ixvonex.merchant.ui.activity;

import butterknife.ButterKnife;

import com.ixvonex.merchant.R;

public class ShopDeliveryMethodActivity$$ViewBinder<T extends ShopDeliveryMethodActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout missing any of these ids fails here with the quoted
   * field name instead of leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.ib_back = finder.castView(finder.findRequiredView(source, R.id.ib_back, "field 'ib_back'"), R.id.ib_back, "field 'ib_back'");
    target.tv_title = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
    target.tv_info = finder.castView(finder.findRequiredView(source, R.id.tv_info_delivemethod, "field 'tv_info'"), R.id.tv_info_delivemethod, "field 'tv_info'");
    target.ll_shopdelivery = finder.castView(finder.findRequiredView(source, R.id.ll_shopdelivery, "field 'll_shopdelivery'"), R.id.ll_shopdelivery, "field 'll_shopdelivery'");
    target.rd_shopdelivery = finder.castView(finder.findRequiredView(source, R.id.rd_shopdelivery_delivemethod, "field 'rd_shopdelivery'"), R.id.rd_shopdelivery_delivemethod, "field 'rd_shopdelivery'");
    target.ll_kkydelivery = finder.castView(finder.findRequiredView(source, R.id.ll_kkydelivery, "field 'll_kkydelivery'"), R.id.ll_kkydelivery, "field 'll_kkydelivery'");
    target.rd_kkydelivery = finder.castView(finder.findRequiredView(source, R.id.rd_kkydelivery_delivemethod, "field 'rd_kkydelivery'"), R.id.rd_kkydelivery_delivemethod, "field 'rd_kkydelivery'");
    target.btn_submit = finder.castView(finder.findRequiredView(source, R.id.btn_submit, "field 'btn_submit'"), R.id.btn_submit, "field 'btn_submit'");
  }

  /**
   * Clears exactly the fields bind assigns; a field added to one method needs the matching line in
   * the other.
   */
  @Override public void unbind(T target) {
    target.ib_back = null;
    target.tv_title = null;
    target.tv_info = null;
    target.ll_shopdelivery = null;
    target.rd_shopdelivery = null;
    target.ll_kkydelivery = null;
    target.rd_kkydelivery = null;
    target.btn_submit = null;
  }
}
