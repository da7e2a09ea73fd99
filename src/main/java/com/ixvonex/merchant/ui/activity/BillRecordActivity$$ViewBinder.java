/*
 * Binds the back button and title of BillRecordActivity, and nulls them on unbind.
 */
package com.ixvonex.merchant.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvonex.merchant.R;

public class BillRecordActivity$$ViewBinder<T extends BillRecordActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Both views must exist in the source, or findRequiredView fails with the quoted field
   * description.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.ib_back = finder.castView((View) finder.findRequiredView(source, R.id.ib_back, "field 'ib_back'"), R.id.ib_back, "field 'ib_back'");
    target.tv_title = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
  }

  @Override public void unbind(T target) {
    target.ib_back = null;
    target.tv_title = null;
  }
}
