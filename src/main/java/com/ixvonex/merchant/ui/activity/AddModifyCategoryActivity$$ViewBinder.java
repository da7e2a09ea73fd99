/*
 * Binds the name field, title, commit button and back button of AddModifyCategoryActivity, and
 * nulls them on unbind.
 */
package com.ixvonex.merchant.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvonex.merchant.R;

public class AddModifyCategoryActivity$$ViewBinder<T extends AddModifyCategoryActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id makes findRequiredView fail with the quoted field description, so all four views
   * must be in the layout.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.et_category_name = finder.castView((View) finder.findRequiredView(source, R.id.et_category_name, "field 'et_category_name'"), R.id.et_category_name, "field 'et_category_name'");
    target.tv_title = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
    target.btn_commit = finder.castView((View) finder.findRequiredView(source, R.id.btn_commit, "field 'btn_commit'"), R.id.btn_commit, "field 'btn_commit'");
    target.ib_back = finder.castView((View) finder.findRequiredView(source, R.id.ib_back, "field 'ib_back'"), R.id.ib_back, "field 'ib_back'");
  }

  /**
   * Clears the four fields so the activity drops its view references.
   */
  @Override public void unbind(T target) {
    target.et_category_name = null;
    target.tv_title = null;
    target.btn_commit = null;
    target.ib_back = null;
  }
}
