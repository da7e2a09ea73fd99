/*
 * Binds the eight views of AddGoodsActivity by resource id into its fields, and clears them again
 * on unbind.
 */
package com.ixvonex.merchant.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvonex.merchant.R;

public class AddGoodsActivity$$ViewBinder<T extends AddGoodsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView fails with the quoted field description if the id is missing from
   * source; castView then casts the view to the field's declared type.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.ib_back = finder.castView((View) finder.findRequiredView(source, R.id.ib_back, "field 'ib_back'"), R.id.ib_back, "field 'ib_back'");
    target.tv_title = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
    target.iv_goods_img = finder.castView((View) finder.findRequiredView(source, R.id.iv_goods_img, "field 'iv_goods_img'"), R.id.iv_goods_img, "field 'iv_goods_img'");
    target.et_goods_name = finder.castView((View) finder.findRequiredView(source, R.id.et_goods_name, "field 'et_goods_name'"), R.id.et_goods_name, "field 'et_goods_name'");
    target.et_goods_price = finder.castView((View) finder.findRequiredView(source, R.id.et_goods_price, "field 'et_goods_price'"), R.id.et_goods_price, "field 'et_goods_price'");
    target.et_goods_stock = finder.castView((View) finder.findRequiredView(source, R.id.et_goods_stock, "field 'et_goods_stock'"), R.id.et_goods_stock, "field 'et_goods_stock'");
    target.et_goods_desc = finder.castView((View) finder.findRequiredView(source, R.id.et_goods_desc, "field 'et_goods_desc'"), R.id.et_goods_desc, "field 'et_goods_desc'");
    target.btn_finish = finder.castView((View) finder.findRequiredView(source, R.id.btn_finish, "field 'btn_finish'"), R.id.btn_finish, "field 'btn_finish'");
  }

  /**
   * Nulls every bound field so the target no longer holds references to its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.ib_back = null;
    target.tv_title = null;
    target.iv_goods_img = null;
    target.et_goods_name = null;
    target.et_goods_price = null;
    target.et_goods_stock = null;
    target.et_goods_desc = null;
    target.btn_finish = null;
  }
}
