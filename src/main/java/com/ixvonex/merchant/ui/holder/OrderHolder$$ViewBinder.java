/*
 * Connects an OrderHolder to its inflated order row. bind finds each of the thirteen annotated
 * views by id in the source, casts it to the field's type and stores it on the holder, and unbind
 * sets all thirteen fields back to null. Both methods must stay in step with the @Bind fields in
 * OrderHolder: a field added there needs a lookup here and a reset in unbind.
 */
package com.ixvonex.merchant.ui.holder;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvonex.merchant.R;

public class OrderHolder$$ViewBinder<T extends OrderHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field name if an id is absent, so the inflated row must
   * contain every id used below.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.tv_seq = finder.castView((View) finder.findRequiredView(source, R.id.tv_seq_item_orderlist, "field 'tv_seq'"), R.id.tv_seq_item_orderlist, "field 'tv_seq'");
    target.tv_createtime = finder.castView((View) finder.findRequiredView(source, R.id.tv_createtime_item_orderlist, "field 'tv_createtime'"), R.id.tv_createtime_item_orderlist, "field 'tv_createtime'");
    target.tv_processetime = finder.castView((View) finder.findRequiredView(source, R.id.tv_processetime_item_orderlist, "field 'tv_processetime'"), R.id.tv_processetime_item_orderlist, "field 'tv_processetime'");
    target.tv_status = finder.castView((View) finder.findRequiredView(source, R.id.tv_status_item_orderlist, "field 'tv_status'"), R.id.tv_status_item_orderlist, "field 'tv_status'");
    target.tv_receivername = finder.castView((View) finder.findRequiredView(source, R.id.tv_receivername_item_orderlist, "field 'tv_receivername'"), R.id.tv_receivername_item_orderlist, "field 'tv_receivername'");
    target.tc_receivermobile = finder.castView((View) finder.findRequiredView(source, R.id.tc_receivermobile_item_orderlist, "field 'tc_receivermobile'"), R.id.tc_receivermobile_item_orderlist, "field 'tc_receivermobile'");
    target.tc_receiveraddr = finder.castView((View) finder.findRequiredView(source, R.id.tc_receiveraddr_item_orderlist, "field 'tc_receiveraddr'"), R.id.tc_receiveraddr_item_orderlist, "field 'tc_receiveraddr'");
    // This field is a LinearLayout rather than a TextView. castView takes its target type from the
    // field, so a mismatched view type in the layout fails here at bind time rather than later.
    target.ll_goodslist = finder.castView((View) finder.findRequiredView(source, R.id.ll_goodslist_item_orderlist, "field 'll_goodslist'"), R.id.ll_goodslist_item_orderlist, "field 'll_goodslist'");
    target.tv_deliveryprice = finder.castView((View) finder.findRequiredView(source, R.id.tv_deliveryprice_item_orderlist, "field 'tv_deliveryprice'"), R.id.tv_deliveryprice_item_orderlist, "field 'tv_deliveryprice'");
    target.tv_discountprice = finder.castView((View) finder.findRequiredView(source, R.id.tv_discountprice_item_orderlist, "field 'tv_discountprice'"), R.id.tv_discountprice_item_orderlist, "field 'tv_discountprice'");
    target.tv_remark = finder.castView((View) finder.findRequiredView(source, R.id.tv_remark_item_orderlist, "field 'tv_remark'"), R.id.tv_remark_item_orderlist, "field 'tv_remark'");
    target.tv_totalprice = finder.castView((View) finder.findRequiredView(source, R.id.tv_totalprice_item_orderlist, "field 'tv_totalprice'"), R.id.tv_totalprice_item_orderlist, "field 'tv_totalprice'");
    // The process button is bound like the text fields; OrderHolder attaches its click listener
    // later, in updateView.
    target.bt_process = finder.castView((View) finder.findRequiredView(source, R.id.bt_process_item_orderlist, "field 'bt_process'"), R.id.bt_process_item_orderlist, "field 'bt_process'");
  }

  /**
   * Clearing the fields drops the holder's references to the row's views. Calling updateView after
   * this would throw, because it calls methods on these fields.
   */
  @Override public void unbind(T target) {
    target.tv_seq = null;
    target.tv_createtime = null;
    target.tv_processetime = null;
    target.tv_status = null;
    target.tv_receivername = null;
    target.tc_receivermobile = null;
    target.tc_receiveraddr = null;
    target.ll_goodslist = null;
    target.tv_deliveryprice = null;
    target.tv_discountprice = null;
    target.tv_remark = null;
    target.tv_totalprice = null;
    target.bt_process = null;
  }
}
