/*
 * Binds the add-goods screen's four required views to the fragment's fields in bind and nulls the
 * same fields in unbind, so the fragment keeps no view references after unbinding.
 */
package com.ixvonex.merchant.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixvonex.merchant.R;

public class AddRepoGoodsFragment$$ViewBinder<T extends AddRepoGoodsFragment> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each lookup uses findRequiredView, which fails when the id is absent; the quoted field text
    // only labels that failure.
    view = finder.findRequiredView(source, R.id.lv_goods, "field 'lv_goods'");
    target.lv_goods = finder.castView(view, R.id.lv_goods, "field 'lv_goods'");
    view = finder.findRequiredView(source, R.id.btn_finish, "field 'btn_finish'");
    target.btn_finish = finder.castView(view, R.id.btn_finish, "field 'btn_finish'");
    view = finder.findRequiredView(source, R.id.ll_parent, "field 'll_parent'");
    target.ll_parent = finder.castView(view, R.id.ll_parent, "field 'll_parent'");
    view = finder.findRequiredView(source, R.id.btn_selected, "field 'btn_selected'");
    target.btn_selected = finder.castView(view, R.id.btn_selected, "field 'btn_selected'");
  }

  @Override public void unbind(T target) {
    target.lv_goods = null;
    target.btn_finish = null;
    target.ll_parent = null;
    target.btn_selected = null;
  }
}
