/*
 * ButterKnife binder that finds each ShopFragment view by id in the source and assigns it to the
 * matching field, then nulls those fields on unbind. Every lookup uses findRequiredView, so a
 * missing id fails while binding rather than later. castView casts each found view to the declared
 * type of its field.
 */
package com.ixvonex.merchant.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixvonex.merchant.R;

/**
 * T may be ShopFragment or any subclass, so the same binder fills inherited fields.
 */
public class ShopFragment$$ViewBinder<T extends com.ixvonex.merchant.ui.fragment.ShopFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local View is reused for every lookup and is cast before it is stored.
    View view;
    // The quoted text names the field in the error raised when the view is missing or has the
    // wrong type.
    view = finder.findRequiredView(source, R.id.ll_shopstatus, "field 'll_shopstatus'");
    target.ll_shopstatus = finder.castView(view, R.id.ll_shopstatus, "field 'll_shopstatus'");
    view = finder.findRequiredView(source, R.id.tv_shopstatus, "field 'tv_shopstatus'");
    target.tv_shopstatus = finder.castView(view, R.id.tv_shopstatus, "field 'tv_shopstatus'");
    view = finder.findRequiredView(source, R.id.tv_shopname, "field 'tv_shopname'");
    target.tv_shopname = finder.castView(view, R.id.tv_shopname, "field 'tv_shopname'");
    view = finder.findRequiredView(source, R.id.tv_shoptype, "field 'tv_shoptype'");
    target.tv_shoptype = finder.castView(view, R.id.tv_shoptype, "field 'tv_shoptype'");
    view = finder.findRequiredView(source, R.id.tv_shopaddr, "field 'tv_shopaddr'");
    target.tv_shopaddr = finder.castView(view, R.id.tv_shopaddr, "field 'tv_shopaddr'");
    view = finder.findRequiredView(source, R.id.ll_shoptime, "field 'll_shoptime'");
    target.ll_shoptime = finder.castView(view, R.id.ll_shoptime, "field 'll_shoptime'");
    view = finder.findRequiredView(source, R.id.ll_shopmobile, "field 'll_shopmobile'");
    target.ll_shopmobile = finder.castView(view, R.id.ll_shopmobile, "field 'll_shopmobile'");
    view = finder.findRequiredView(source, R.id.tv_shopmobile, "field 'tv_shopmobile'");
    target.tv_shopmobile = finder.castView(view, R.id.tv_shopmobile, "field 'tv_shopmobile'");
    view = finder.findRequiredView(source, R.id.ll_triggerprice, "field 'll_triggerprice'");
    target.ll_triggerprice = finder.castView(view, R.id.ll_triggerprice, "field 'll_triggerprice'");
    view = finder.findRequiredView(source, R.id.tv_triggerprice, "field 'tv_triggerprice'");
    target.tv_triggerprice = finder.castView(view, R.id.tv_triggerprice, "field 'tv_triggerprice'");
    view = finder.findRequiredView(source, R.id.ll_deliverymethod, "field 'll_deliverymethod'");
    target.ll_deliverymethod = finder.castView(view, R.id.ll_deliverymethod, "field 'll_deliverymethod'");
    view = finder.findRequiredView(source, R.id.tv_deliverymethod, "field 'tv_deliverymethod'");
    target.tv_deliverymethod = finder.castView(view, R.id.tv_deliverymethod, "field 'tv_deliverymethod'");
    view = finder.findRequiredView(source, R.id.ll_deliveryarea, "field 'll_deliveryarea'");
    target.ll_deliveryarea = finder.castView(view, R.id.ll_deliveryarea, "field 'll_deliveryarea'");
    view = finder.findRequiredView(source, R.id.ll_bulletinmessage, "field 'll_bulletinmessage'");
    target.ll_bulletinmessage = finder.castView(view, R.id.ll_bulletinmessage, "field 'll_bulletinmessage'");
    view = finder.findRequiredView(source, R.id.bt_logout, "field 'bt_logout'");
    target.bt_logout = finder.castView(view, R.id.bt_logout, "field 'bt_logout'");
    // The frame is cast to PtrClassicFrameLayout, the type declared for ptr_frame.
    view = finder.findRequiredView(source, R.id.ptr_frame, "field 'ptr_frame'");
    target.ptr_frame = finder.castView(view, R.id.ptr_frame, "field 'ptr_frame'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the fragment's references to the views. The same sixteen fields
    // are bound and cleared, so a new binding needs a matching line in both methods.
    target.ll_shopstatus = null;
    target.tv_shopstatus = null;
    target.tv_shopname = null;
    target.tv_shoptype = null;
    target.tv_shopaddr = null;
    target.ll_shoptime = null;
    target.ll_shopmobile = null;
    target.tv_shopmobile = null;
    target.ll_triggerprice = null;
    target.tv_triggerprice = null;
    target.ll_deliverymethod = null;
    target.tv_deliverymethod = null;
    target.ll_deliveryarea = null;
    target.ll_bulletinmessage = null;
    target.bt_logout = null;
    target.ptr_frame = null;
  }
}
