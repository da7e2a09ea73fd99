/*
 * Connects the thirteen view fields of SignupVerifingActivity to their layout ids and clears them
 * again. bind finds each view in source, which is the activity or view holding the layout, and
 * casts it to the field's type; unbind nulls every field it set. The ids ib_back and tv_title are
 * the same ones the other binders in this package use.
 */
package com.ixvonex.merchant.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixvonex.merchant.R;

public class SignupVerifingActivity$$ViewBinder<T extends com.ixvonex.merchant.ui.activity.SignupVerifingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with a message naming the quoted field, so the
    // layout must keep every id listed here.
    view = finder.findRequiredView(source, R.id.ib_back, "field 'ib_back'");
    target.ib_back = finder.castView(view, R.id.ib_back, "field 'ib_back'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_shopname, "field 'tv_shopname'");
    target.tv_shopname = finder.castView(view, R.id.tv_shopname, "field 'tv_shopname'");
    view = finder.findRequiredView(source, R.id.tv_shoptype, "field 'tv_shoptype'");
    target.tv_shoptype = finder.castView(view, R.id.tv_shoptype, "field 'tv_shoptype'");
    view = finder.findRequiredView(source, R.id.tv_shopcity, "field 'tv_shopcity'");
    target.tv_shopcity = finder.castView(view, R.id.tv_shopcity, "field 'tv_shopcity'");
    view = finder.findRequiredView(source, R.id.tv_shopaddr, "field 'tv_shopaddr'");
    target.tv_shopaddr = finder.castView(view, R.id.tv_shopaddr, "field 'tv_shopaddr'");
    view = finder.findRequiredView(source, R.id.tv_delivery_method, "field 'tv_delivery_method'");
    target.tv_delivery_method = finder.castView(view, R.id.tv_delivery_method, "field 'tv_delivery_method'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tv_desc'");
    target.tv_desc = finder.castView(view, R.id.tv_desc, "field 'tv_desc'");
    view = finder.findRequiredView(source, R.id.tv_deliveryarea, "field 'tv_deliveryarea'");
    target.tv_deliveryarea = finder.castView(view, R.id.tv_deliveryarea, "field 'tv_deliveryarea'");
    view = finder.findRequiredView(source, R.id.tv_username, "field 'tv_username'");
    target.tv_username = finder.castView(view, R.id.tv_username, "field 'tv_username'");
    // The two photo views are ImageViews in the activity, and castView checks the found view
    // against that type.
    view = finder.findRequiredView(source, R.id.iv_photoself, "field 'iv_photoself'");
    target.iv_photoself = finder.castView(view, R.id.iv_photoself, "field 'iv_photoself'");
    view = finder.findRequiredView(source, R.id.iv_photofront, "field 'iv_photofront'");
    target.iv_photofront = finder.castView(view, R.id.iv_photofront, "field 'iv_photofront'");
    // The map view is bound like the rest. The activity calls onCreate, onResume, onPause and
    // onDestroy on it, so binding has to happen before those calls.
    view = finder.findRequiredView(source, R.id.mv_shoploc, "field 'mv_shoploc'");
    target.mv_shoploc = finder.castView(view, R.id.mv_shoploc, "field 'mv_shoploc'");
  }

  /**
   * Clearing runs in the same order as binding, and afterwards any access to these fields in the
   * activity gets null.
   */
  @Override public void unbind(T target) {
    target.ib_back = null;
    target.tv_title = null;
    target.tv_shopname = null;
    target.tv_shoptype = null;
    target.tv_shopcity = null;
    target.tv_shopaddr = null;
    target.tv_delivery_method = null;
    target.tv_desc = null;
    target.tv_deliveryarea = null;
    target.tv_username = null;
    target.iv_photoself = null;
    target.iv_photofront = null;
    target.mv_shoploc = null;
  }
}
