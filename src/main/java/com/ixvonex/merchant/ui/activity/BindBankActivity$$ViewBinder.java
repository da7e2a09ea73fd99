/*
 * Connects BindBankActivity's twelve view fields to the views with matching resource ids, and
 * later clears them. bind finds each required view in source, casts it to the field's declared
 * type and stores it on target. unbind sets the same twelve fields back to null. bind must run
 * before the activity touches any of these fields, and after unbind the fields hold null again.
 */
package com.ixvonex.merchant.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixvonex.merchant.R;

public class BindBankActivity$$ViewBinder<T extends com.ixvonex.merchant.ui.activity.BindBankActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes a find-then-cast pair. findRequiredView fails when the id is absent from
   * source, and castView fails when the view is not of the field's type; the quoted text names the
   * field in that error. Most ids carry a _bindbank suffix that the field names drop, so tv_info
   * is bound from tv_info_bindbank, while ib_back and tv_title use plain ids.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_info_bindbank, "field 'tv_info'");
    target.tv_info = finder.castView(view, R.id.tv_info_bindbank, "field 'tv_info'");
    view = finder.findRequiredView(source, R.id.tv_bankName_bindbank, "field 'tv_bankName'");
    target.tv_bankName = finder.castView(view, R.id.tv_bankName_bindbank, "field 'tv_bankName'");
    view = finder.findRequiredView(source, R.id.tv_province_bindbank, "field 'tv_province'");
    target.tv_province = finder.castView(view, R.id.tv_province_bindbank, "field 'tv_province'");
    view = finder.findRequiredView(source, R.id.tv_city_bindbank, "field 'tv_city'");
    target.tv_city = finder.castView(view, R.id.tv_city_bindbank, "field 'tv_city'");
    view = finder.findRequiredView(source, R.id.et_cardnum_bindbank, "field 'et_cardNum'");
    target.et_cardNum = finder.castView(view, R.id.et_cardnum_bindbank, "field 'et_cardNum'");
    view = finder.findRequiredView(source, R.id.et_cardname_bindbank, "field 'et_cardName'");
    target.et_cardName = finder.castView(view, R.id.et_cardname_bindbank, "field 'et_cardName'");
    view = finder.findRequiredView(source, R.id.ll_choosebank_bindbank, "field 'll_chooseBank'");
    target.ll_chooseBank = finder.castView(view, R.id.ll_choosebank_bindbank, "field 'll_chooseBank'");
    view = finder.findRequiredView(source, R.id.ll_choosecity_bindbank, "field 'll_chooseCity'");
    target.ll_chooseCity = finder.castView(view, R.id.ll_choosecity_bindbank, "field 'll_chooseCity'");
    view = finder.findRequiredView(source, R.id.btn_submit_bindbank, "field 'btn_submit'");
    target.btn_submit = finder.castView(view, R.id.btn_submit_bindbank, "field 'btn_submit'");
    view = finder.findRequiredView(source, R.id.ib_back, "field 'ib_back'");
    target.ib_back = finder.castView(view, R.id.ib_back, "field 'ib_back'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.ll_activity_bind_bank, "field 'll_activity_bind_bank'");
    target.ll_activity_bind_bank = finder.castView(view, R.id.ll_activity_bind_bank, "field 'll_activity_bind_bank'");
  }

  /**
   * Clears every reference set in bind, so target no longer points at views once unbinding is
   * done; the fields here must stay in step with those assigned in bind.
   */
  @Override public void unbind(T target) {
    target.tv_info = null;
    target.tv_bankName = null;
    target.tv_province = null;
    target.tv_city = null;
    target.et_cardNum = null;
    target.et_cardName = null;
    target.ll_chooseBank = null;
    target.ll_chooseCity = null;
    target.btn_submit = null;
    target.ib_back = null;
    target.tv_title = null;
    target.ll_activity_bind_bank = null;
  }
}
