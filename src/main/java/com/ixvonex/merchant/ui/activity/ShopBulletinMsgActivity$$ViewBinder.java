/*
 * Binds the four view fields of a ShopBulletinMsgActivity to their layout ids and clears them
 * again. bind throws if any id is missing, or if its view does not match the field's type.
 */
package com.ixvonex.merchant.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvonex.merchant.R;
import com.ixvonex.merchant.ui.view.PlainEditText;

public class ShopBulletinMsgActivity$$ViewBinder<T extends ShopBulletinMsgActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.et_bullet = finder.castView((View) finder.findRequiredView(source, R.id.et_bullet_shopbullet, "field 'et_bullet'"), R.id.et_bullet_shopbullet, "field 'et_bullet'");
    // bt_submit is cast to its declared TextView type, so any TextView subclass with this id, a
    // Button included, fits.
    target.bt_submit = finder.castView((View) finder.findRequiredView(source, R.id.bt_submit_shopbullet, "field 'bt_submit'"), R.id.bt_submit_shopbullet, "field 'bt_submit'");
    target.tv_title = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
    target.ib_back = finder.castView((View) finder.findRequiredView(source, R.id.ib_back, "field 'ib_back'"), R.id.ib_back, "field 'ib_back'");
  }

  /**
   * Sets the same four fields to null, so the activity stops referencing its views.
   */
  @Override public void unbind(T target) {
    target.et_bullet = null;
    target.bt_submit = null;
    target.tv_title = null;
    target.ib_back = null;
  }
}
