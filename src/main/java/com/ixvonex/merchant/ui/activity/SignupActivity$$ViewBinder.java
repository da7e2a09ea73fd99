/*
 * Attaches the eight views of SignupActivity to its fields: bind finds each required view by id in
 * the source via ButterKnife's Finder and casts it to the declared field type, and unbind sets all
 * eight back to null.
 */
package com.ixvonex.merchant.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvonex.merchant.R;

public class SignupActivity$$ViewBinder<T extends SignupActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * Field names and ids differ here, e.g. et_vericode comes from et_verifycode_signup and
     * bt_login from bt_login_signup, so renaming a field or id means changing both the lookup and
     * the description string, which also appears in the error when the id is missing.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.ib_back = finder.castView((View) finder.findRequiredView(source, R.id.ib_back, "field 'ib_back'"), R.id.ib_back, "field 'ib_back'");
        target.tv_title = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
        target.et_mobile = finder.castView((View) finder.findRequiredView(source, R.id.et_mobile_signup, "field 'et_mobile'"), R.id.et_mobile_signup, "field 'et_mobile'");
        target.et_vericode = finder.castView((View) finder.findRequiredView(source, R.id.et_verifycode_signup, "field 'et_vericode'"), R.id.et_verifycode_signup, "field 'et_vericode'");
        target.et_passwd = finder.castView((View) finder.findRequiredView(source, R.id.et_passwd_signup, "field 'et_passwd'"), R.id.et_passwd_signup, "field 'et_passwd'");
        target.et_passwd_again = finder.castView((View) finder.findRequiredView(source, R.id.et_passwd_again_signup, "field 'et_passwd_again'"), R.id.et_passwd_again_signup, "field 'et_passwd_again'");
        target.bt_verifycode = finder.castView((View) finder.findRequiredView(source, R.id.bt_verifycode_signup, "field 'bt_verifycode'"), R.id.bt_verifycode_signup, "field 'bt_verifycode'");
        target.bt_login = finder.castView((View) finder.findRequiredView(source, R.id.bt_login_signup, "field 'bt_login'"), R.id.bt_login_signup, "field 'bt_login'");
    }

    /**
     * Clears the same eight fields bind set, so nothing bound keeps a view alive after unbind.
     */
    @Override public void unbind(T target) {
        target.ib_back = null;
        target.tv_title = null;
        target.et_mobile = null;
        target.et_vericode = null;
        target.et_passwd = null;
        target.et_passwd_again = null;
        target.bt_verifycode = null;
        target.bt_login = null;
    }
}
