/*
 * Binds ShopTriggerPriceActivity's price input, submit view, title and back button by id through
 * ButterKnife's Finder, casting each to its field type, and unbind nulls those four fields.
 */
package com.ixvonex.merchant.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvonex.merchant.R;

public class ShopTriggerPriceActivity$$ViewBinder<T extends ShopTriggerPriceActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * bt_submit is declared as a TextView in the activity, so the submit view only needs to be a
     * TextView or subclass for the cast to succeed.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.et_price = finder.castView((View) finder.findRequiredView(source, R.id.et_trigger_price, "field 'et_price'"), R.id.et_trigger_price, "field 'et_price'");
        target.bt_submit = finder.castView((View) finder.findRequiredView(source, R.id.bt_submit_shoptrigerprice, "field 'bt_submit'"), R.id.bt_submit_shoptrigerprice, "field 'bt_submit'");
        target.tv_title = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
        target.ib_back = finder.castView((View) finder.findRequiredView(source, R.id.ib_back, "field 'ib_back'"), R.id.ib_back, "field 'ib_back'");
    }

    @Override public void unbind(T target) {
        target.et_price = null;
        target.bt_submit = null;
        target.tv_title = null;
        target.ib_back = null;
    }
}
