/*
 * Connects WebViewActivity's title, back button and web view fields to views in the layout by
 * resource id, and clears them again on unbind.
 */
package com.ixvonex.merchant.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvonex.merchant.R;

public class WebViewActivity$$ViewBinder<T extends WebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time if the layout has no view with this id, instead of
    // leaving the field null.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    // castView casts the found view to the type of the field and names the field in the error if
    // the cast fails.
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.ib_back, "field 'ib_back'");
    target.ib_back = finder.castView(view, R.id.ib_back, "field 'ib_back'");
    view = finder.findRequiredView(source, R.id.wv_content, "field 'wv_content'");
    target.wv_content = finder.castView(view, R.id.wv_content, "field 'wv_content'");
  }

  /**
   * Setting the fields to null lets the views be collected once the activity no longer needs them.
   */
  @Override public void unbind(T target) {
    target.tv_title = null;
    target.ib_back = null;
    target.wv_content = null;
  }
}
