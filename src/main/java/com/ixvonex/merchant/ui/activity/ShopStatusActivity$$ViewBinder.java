/*
 * Binds the six views of ShopStatusActivity to its fields and releases them again: bind fetches
 * each view by id from the source with ButterKnife's Finder and casts it to the field's declared
 * type, while unbind sets the same six fields to null so the activity stops referencing views.
 */
package com.ixvonex.merchant.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvonex.merchant.R;

public class ShopStatusActivity$$ViewBinder<T extends ShopStatusActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * Each lookup is required, so a layout lacking any of these ids fails here with the quoted
     * field description rather than leaving a null field.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.ll_closed = finder.castView((View) finder.findRequiredView(source, R.id.ll_closed_shopstatus, "field 'll_closed'"), R.id.ll_closed_shopstatus, "field 'll_closed'");
        target.bt_changetoopen = finder.castView((View) finder.findRequiredView(source, R.id.bt_changetoopen_shopstatus, "field 'bt_changetoopen'"), R.id.bt_changetoopen_shopstatus, "field 'bt_changetoopen'");
        target.ll_open = finder.castView((View) finder.findRequiredView(source, R.id.ll_open_shopstatus, "field 'll_open'"), R.id.ll_open_shopstatus, "field 'll_open'");
        target.bt_changetoclose = finder.castView((View) finder.findRequiredView(source, R.id.bt_changetoclose_shopstatus, "field 'bt_changetoclose'"), R.id.bt_changetoclose_shopstatus, "field 'bt_changetoclose'");
        target.ib_back = finder.castView((View) finder.findRequiredView(source, R.id.ib_back, "field 'ib_back'"), R.id.ib_back, "field 'ib_back'");
        target.tv_title = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
    }

    /**
     * Clears exactly the fields bind assigned.
     */
    @Override public void unbind(T target) {
        target.ll_closed = null;
        target.bt_changetoopen = null;
        target.ll_open = null;
        target.bt_changetoclose = null;
        target.ib_back = null;
        target.tv_title = null;
    }
}
