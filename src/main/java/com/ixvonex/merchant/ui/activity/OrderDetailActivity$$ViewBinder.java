/*
 * Connects the view fields of an OrderDetailActivity to the views in its layout, and later lets
 * them go. ButterKnife.bind finds this class by the target's class name followed by $$ViewBinder
 * and calls bind. ButterKnife.unbind calls unbind. bind fills all 25 annotated fields, each from a
 * required view id, and unbind sets the same 25 fields back to null. Each id here pairs with the
 * @Bind annotation on the matching field, so a field added or renamed on one side needs the same
 * change on the other.
 */
package com.ixvonex.merchant.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvonex.merchant.R;

public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * finder knows how to search source for views. Each line looks a view up by id and throws if it
   * is absent, then casts it to the field's declared type. So a layout that lacks any of these
   * ids, or gives one the wrong widget type, fails here rather than when the field is first used.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The quoted text is used only in the exception message, naming the field that could not be
    // bound.
    target.tv_seq = finder.castView((View) finder.findRequiredView(source, R.id.tv_seq_orderdetail, "field 'tv_seq'"), R.id.tv_seq_orderdetail, "field 'tv_seq'");
    target.tv_createtime = finder.castView((View) finder.findRequiredView(source, R.id.tv_createtime_orderdetail, "field 'tv_createtime'"), R.id.tv_createtime_orderdetail, "field 'tv_createtime'");
    target.tv_processetime = finder.castView((View) finder.findRequiredView(source, R.id.tv_processetime_orderdetail, "field 'tv_processetime'"), R.id.tv_processetime_orderdetail, "field 'tv_processetime'");
    target.tv_status = finder.castView((View) finder.findRequiredView(source, R.id.tv_status_orderdetail, "field 'tv_status'"), R.id.tv_status_orderdetail, "field 'tv_status'");
    target.tv_receivername = finder.castView((View) finder.findRequiredView(source, R.id.tv_receivername_orderdetail, "field 'tv_receivername'"), R.id.tv_receivername_orderdetail, "field 'tv_receivername'");
    target.tc_receivermobile = finder.castView((View) finder.findRequiredView(source, R.id.tc_receivermobile_orderdetail, "field 'tc_receivermobile'"), R.id.tc_receivermobile_orderdetail, "field 'tc_receivermobile'");
    target.tc_receiveraddr = finder.castView((View) finder.findRequiredView(source, R.id.tc_receiveraddr_orderdetail, "field 'tc_receiveraddr'"), R.id.tc_receiveraddr_orderdetail, "field 'tc_receiveraddr'");
    target.tv_deliverymethod = finder.castView((View) finder.findRequiredView(source, R.id.tv_deliverymethod_orderdetail, "field 'tv_deliverymethod'"), R.id.tv_deliverymethod_orderdetail, "field 'tv_deliverymethod'");
    target.ll_couriername = finder.castView((View) finder.findRequiredView(source, R.id.ll_couriername_orderdetail, "field 'll_couriername'"), R.id.ll_couriername_orderdetail, "field 'll_couriername'");
    target.tv_couriername = finder.castView((View) finder.findRequiredView(source, R.id.tv_couriername_orderdetail, "field 'tv_couriername'"), R.id.tv_couriername_orderdetail, "field 'tv_couriername'");
    target.ll_deliverymobile = finder.castView((View) finder.findRequiredView(source, R.id.ll_deliverymobile_orderdetail, "field 'll_deliverymobile'"), R.id.ll_deliverymobile_orderdetail, "field 'll_deliverymobile'");
    target.tv_deliverymobile = finder.castView((View) finder.findRequiredView(source, R.id.tv_deliverymobile_orderdetail, "field 'tv_deliverymobile'"), R.id.tv_deliverymobile_orderdetail, "field 'tv_deliverymobile'");
    target.ll_goodslist = finder.castView((View) finder.findRequiredView(source, R.id.ll_goodslist_orderdetail, "field 'll_goodslist'"), R.id.ll_goodslist_orderdetail, "field 'll_goodslist'");
    target.tv_deliveryprice = finder.castView((View) finder.findRequiredView(source, R.id.tv_deliveryprice_orderdetail, "field 'tv_deliveryprice'"), R.id.tv_deliveryprice_orderdetail, "field 'tv_deliveryprice'");
    target.tv_discountprice = finder.castView((View) finder.findRequiredView(source, R.id.tv_discountprice_orderdetail, "field 'tv_discountprice'"), R.id.tv_discountprice_orderdetail, "field 'tv_discountprice'");
    target.tv_remark = finder.castView((View) finder.findRequiredView(source, R.id.tv_remark_orderdetail, "field 'tv_remark'"), R.id.tv_remark_orderdetail, "field 'tv_remark'");
    target.tv_totalprice = finder.castView((View) finder.findRequiredView(source, R.id.tv_totalprice_orderdetail, "field 'tv_totalprice'"), R.id.tv_totalprice_orderdetail, "field 'tv_totalprice'");
    target.tv_orderid = finder.castView((View) finder.findRequiredView(source, R.id.tv_orderid_orderdetail, "field 'tv_orderid'"), R.id.tv_orderid_orderdetail, "field 'tv_orderid'");
    target.bt_process = finder.castView((View) finder.findRequiredView(source, R.id.bt_process_orderdetail, "field 'bt_process'"), R.id.bt_process_orderdetail, "field 'bt_process'");
    // ll_border is declared as a plain View, so the found view is assigned without castView, and
    // any widget with this id is accepted.
    target.ll_border = (View) finder.findRequiredView(source, R.id.ll_border_orderdetail, "field 'll_border'");
    // From here on the ids lack the _orderdetail suffix, so the layout must contain these shared
    // ids under exactly these names.
    target.tv_title = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
    target.ib_back = finder.castView((View) finder.findRequiredView(source, R.id.ib_back, "field 'ib_back'"), R.id.ib_back, "field 'ib_back'");
    target.tv_paid_time = finder.castView((View) finder.findRequiredView(source, R.id.tv_paid_time, "field 'tv_paid_time'"), R.id.tv_paid_time, "field 'tv_paid_time'");
    target.tv_confirm_time = finder.castView((View) finder.findRequiredView(source, R.id.tv_confirm_time, "field 'tv_confirm_time'"), R.id.tv_confirm_time, "field 'tv_confirm_time'");
    target.ll_confirm_time = finder.castView((View) finder.findRequiredView(source, R.id.ll_confirm_time, "field 'll_confirm_time'"), R.id.ll_confirm_time, "field 'll_confirm_time'");
  }

  /**
   * Clears every field that bind set, so the activity no longer references its views. Any of these
   * fields read after this call is null.
   */
  @Override public void unbind(T target) {
    target.tv_seq = null;
    target.tv_createtime = null;
    target.tv_processetime = null;
    target.tv_status = null;
    target.tv_receivername = null;
    target.tc_receivermobile = null;
    target.tc_receiveraddr = null;
    target.tv_deliverymethod = null;
    target.ll_couriername = null;
    target.tv_couriername = null;
    target.ll_deliverymobile = null;
    target.tv_deliverymobile = null;
    target.ll_goodslist = null;
    target.tv_deliveryprice = null;
    target.tv_discountprice = null;
    target.tv_remark = null;
    target.tv_totalprice = null;
    target.tv_orderid = null;
    target.bt_process = null;
    target.ll_border = null;
    target.tv_title = null;
    target.ib_back = null;
    target.tv_paid_time = null;
    target.tv_confirm_time = null;
    target.ll_confirm_time = null;
  }
}
