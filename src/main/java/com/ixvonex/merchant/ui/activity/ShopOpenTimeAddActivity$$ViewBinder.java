/*
 * Wires the views of ShopOpenTimeAddActivity to its fields: bind looks up each of the five
 * required views by id in the given source through ButterKnife's Finder and casts it to the
 * field's type, and unbind clears the same five fields so the activity no longer holds the views.
 */
package com.ixvonex.merchant.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvonex.merchant.R;

public class ShopOpenTimeAddActivity$$ViewBinder<T extends ShopOpenTimeAddActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * findRequiredView fails with the quoted field description when an id is absent from the
     * source, so every id here must exist in the layout.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.tv_right = finder.castView((View) finder.findRequiredView(source, R.id.tv_right, "field 'tv_right'"), R.id.tv_right, "field 'tv_right'");
        target.ib_back = finder.castView((View) finder.findRequiredView(source, R.id.ib_back, "field 'ib_back'"), R.id.ib_back, "field 'ib_back'");
        target.tv_title = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
        target.tv_timestart = finder.castView((View) finder.findRequiredView(source, R.id.tv_timestart_shopopentimeadd, "field 'tv_timestart'"), R.id.tv_timestart_shopopentimeadd, "field 'tv_timestart'");
        target.tv_timeend = finder.castView((View) finder.findRequiredView(source, R.id.tv_timeend_shopopentimeadd, "field 'tv_timeend'"), R.id.tv_timeend_shopopentimeadd, "field 'tv_timeend'");
    }

    @Override public void unbind(T target) {
        target.tv_right = null;
        target.ib_back = null;
        target.tv_title = null;
        target.tv_timestart = null;
        target.tv_timeend = null;
    }
}
