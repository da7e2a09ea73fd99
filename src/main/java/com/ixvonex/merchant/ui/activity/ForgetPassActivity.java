/*
 * Resets a merchant's password from a phone number, an SMS verification code and a new password
 * typed twice. The submit button runs field checks in a fixed order and shows an alert for the
 * first check that fails. Only when every check passes does it start a ResetPasswordTask with the
 * phone, password and code. The code button checks just the phone, then sends a SendSmsTask that
 * is routed one of two ways depending on whether a session id is stored. A countdown Runnable
 * bound to this screen is cleared from AppUtil when the screen is destroyed.
 */
package com.ixvonex.merchant.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;

import com.ixvonex.merchant.R;
import com.ixvonex.merchant.api.ClientApi;
import com.ixvonex.merchant.base.BaseActivity;
import com.ixvonex.merchant.net.BaseRequest;
import com.ixvonex.merchant.ui.dialog.MyAlertDialog;
import com.ixvonex.merchant.util.AppUtil;
import com.ixvonex.merchant.util.PhoneUtil;
import com.ixvonex.merchant.util.SessionStore;

public class ForgetPassActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.et_mobile_forgetpass) EditText et_mobile;
    @Bind(R.id.et_verifycode_forgetpass) EditText et_vericode;
    @Bind(R.id.et_passwd_forgetpass) EditText et_passwd;
    @Bind(R.id.et_passwd_again_forgetpass) EditText et_passwd_again;
    @Bind(R.id.ib_back) ImageButton ib_back;
    @Bind(R.id.bt_verifycode_forgetpass) Button bt_verifycode;
    @Bind(R.id.bt_submit_forgetpass) Button bt_login;
    @Bind(R.id.tv_title) TextView tv_title;
    int countdownSeconds = 30;
    /**
     * Holds a reference to this activity, so onDestroy removes it to keep it from running against
     * a finished screen.
     */
    Runnable countdownTask = new ForgetPassCountdown(this);

    @Override
    protected void initBeforeLayout() {}

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forgetpass;
    }

    @Override
    protected void initViews() {
        ib_back.setOnClickListener(this);
        bt_verifycode.setOnClickListener(this);
        bt_login.setOnClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tv_title.setText(R.string.reset_password);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.bt_submit_forgetpass:
                submitReset();
                break;
            case R.id.bt_verifycode_forgetpass:
                requestVerifyCode();
                break;
        }
    }

    private void submitReset() {
        String userName = et_mobile.getText().toString();
        String password = et_passwd.getText().toString();
        String passwordAgain = et_passwd_again.getText().toString();
        String vericode = et_vericode.getText().toString();
        // Only the first failing check is reported: with a bad phone number and an empty code, the
        // user sees just the phone error.
        if (!PhoneUtil.isValidPhone(userName)) {
            MyAlertDialog.start(this, R.string.err_no_username);
        } else if (TextUtils.isEmpty(vericode)) {
            MyAlertDialog.start(this, R.string.err_no_verifycode);
        } else if (TextUtils.isEmpty(password)) {
            MyAlertDialog.start(this, R.string.err_no_password);
        } else if (TextUtils.isEmpty(passwordAgain)) {
            MyAlertDialog.start(this, R.string.err_no_twice_pasword);
        } else if (password.length() < 6 ||
                password.length() > 16) {
            // Length bounds are inclusive: 6 and 16 characters pass, while 5 or 17 fail. The match
            // with the repeated password is checked only after this.
            MyAlertDialog.start(this, R.string.err_length_password);
        } else if (!password.equals(passwordAgain)) {
            MyAlertDialog.start(this, R.string.err_diff_password);
        } else {
            new ResetPasswordTask(this, this, userName, password, vericode).execute();
        }
    }

    private void requestVerifyCode() {
        String phone = et_mobile.getText().toString();
        if (!PhoneUtil.isValidPhone(phone)) {
            MyAlertDialog.start(this, R.string.err_no_username);
        } else {
            BaseRequest request = new SendSmsTask(this, this, phone);
            // With no stored session id the request is handed to ClientApi.execute with this
            // activity; otherwise it runs directly. getSessionId() must not return null here,
            // because isEmpty is called on its result.
            if (SessionStore.getSessionId().isEmpty()) {
                ClientApi.execute(request, this);
            } else {
                request.execute();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppUtil.removeCallbacks(countdownTask);
    }
}
