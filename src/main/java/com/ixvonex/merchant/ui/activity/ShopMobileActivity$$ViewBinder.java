/*
 * Binds the contact-phone screen's four views into the activity's fields, each lookup required so
 * a missing id fails with the field's name. unbind nulls the same four fields.
 */
package com.ixvonex.merchant.ui.activity;

import butterknife.ButterKnife;

import com.ixvonex.merchant.R;

public class ShopMobileActivity$$ViewBinder<T extends ShopMobileActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.et_mobile = finder.castView(finder.findRequiredView(source, R.id.et_mobile_shopmobile, "field 'et_mobile'"), R.id.et_mobile_shopmobile, "field 'et_mobile'");
    // Cast to the field's declared TextView type, so the view with this id may be any TextView
    // subclass, such as a Button.
    target.bt_submit = finder.castView(finder.findRequiredView(source, R.id.bt_submit_shopmobile, "field 'bt_submit'"), R.id.bt_submit_shopmobile, "field 'bt_submit'");
    target.tv_title = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
    target.ib_back = finder.castView(finder.findRequiredView(source, R.id.ib_back, "field 'ib_back'"), R.id.ib_back, "field 'ib_back'");
  }

  @Override public void unbind(T target) {
    target.et_mobile = null;
    target.bt_submit = null;
    target.tv_title = null;
    target.ib_back = null;
  }
}
