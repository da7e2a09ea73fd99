/*
 * Binds the business-hours screen's five views into the activity's fields. Each lookup is
 * required, so a layout missing an id fails with that field's name. unbind nulls the same five
 * fields, and any field added to bind needs the matching line there.
 */
package com.ixvonex.merchant.ui.activity;

import butterknife.ButterKnife;

import com.ixvonex.merchant.R;

public class ShopOpenTimeActivity$$ViewBinder<T extends ShopOpenTimeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tv_right = finder.castView(finder.findRequiredView(source, R.id.tv_right, "field 'tv_right'"), R.id.tv_right, "field 'tv_right'");
    target.ib_back = finder.castView(finder.findRequiredView(source, R.id.ib_back, "field 'ib_back'"), R.id.ib_back, "field 'ib_back'");
    target.tv_title = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
    target.lv_opentime = finder.castView(finder.findRequiredView(source, R.id.lv_opentime_shopopentime, "field 'lv_opentime'"), R.id.lv_opentime_shopopentime, "field 'lv_opentime'");
    target.bt_addone = finder.castView(finder.findRequiredView(source, R.id.bt_addone_shoptime, "field 'bt_addone'"), R.id.bt_addone_shoptime, "field 'bt_addone'");
  }

  @Override public void unbind(T target) {
    target.tv_right = null;
    target.ib_back = null;
    target.tv_title = null;
    target.lv_opentime = null;
    target.bt_addone = null;
  }
}
