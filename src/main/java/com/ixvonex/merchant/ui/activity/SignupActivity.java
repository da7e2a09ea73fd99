/*
 * Registers an account by mobile number, SMS verification code and a password typed twice. The
 * verification button validates the number and sends SignupSendSmsTask, through ClientApi when
 * SessionStore has no session id or directly otherwise; the register button runs local checks in a
 * fixed order and only then starts SignupRegisterTask. A countdown runnable is kept so its pending
 * callbacks can be removed when the screen is destroyed.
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

public class SignupActivity extends BaseActivity implements View.OnClickListener{
    @Bind(R.id.ib_back)
    ImageButton ib_back;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.et_mobile_signup)
    EditText et_mobile;
    @Bind(R.id.et_verifycode_signup)
    EditText et_vericode;
    @Bind(R.id.et_passwd_signup)
    EditText et_passwd;
    @Bind(R.id.et_passwd_again_signup)
    EditText et_passwd_again;
    @Bind(R.id.bt_verifycode_signup)
    Button bt_verifycode;
    @Bind(R.id.bt_login_signup)
    Button bt_login;

    int countdownSeconds = 30;
    /**
     * Created once with this activity and kept in a field so onDestroy can pass the same instance
     * to AppUtil.removeCallbacks.
     */
    Runnable countdownRunnable = new VerifyCodeCountdown(this);

    @Override
    protected void initBeforeLayout() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_signup;
    }

    @Override
    protected void initViews() {
        ib_back.setOnClickListener(this);
        bt_verifycode.setOnClickListener(this);
        bt_login.setOnClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tv_title.setText(R.string.sign_up);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_verifycode_signup:
                requestVerifyCode();
                break;
            case R.id.bt_login_signup:
                submitRegister();
                break;
            case R.id.ib_back:
                finish();
                break;

        }
    }

    private void submitRegister() {
        // Values are read as typed, without trimming, so leading or trailing spaces in any field
        // are kept and checked.
        String phone = et_mobile.getText().toString();
        String password = et_passwd.getText().toString();
        String passwordAgain = et_passwd_again.getText().toString();
        String verifyCode = et_vericode.getText().toString();

        // The first failing check wins, so only one message appears: number, code, password,
        // repeat, length, then match.
        if (!PhoneUtil.isValidMobile(phone)) {
            MyAlertDialog.start(this, R.string.err_no_username);
        } else if(TextUtils.isEmpty(verifyCode)) {
            MyAlertDialog.start(this, R.string.err_no_verifycode);
        } else if (TextUtils.isEmpty(password)) {
            MyAlertDialog.start(this, R.string.err_no_password);
        } else if (TextUtils.isEmpty(passwordAgain)) {
            MyAlertDialog.start(this, R.string.err_no_twice_pasword);
        } else if (password.length()<6 || password.length()>16) {
            MyAlertDialog.start(this, R.string.err_length_password);
        } else if (!password.equals(passwordAgain)) {
            MyAlertDialog.start(this, R.string.err_diff_password);
        } else {
            new SignupRegisterTask(this, this, phone, password, verifyCode).execute();
        }
    }

    private void requestVerifyCode() {
        String phone = et_mobile.getText().toString();
        if (!PhoneUtil.isValidMobile(phone)) {
            MyAlertDialog.start(this, R.string.err_no_username);
            return ;
        }
        BaseRequest request = new SignupSendSmsTask(this, this, phone);
        // An empty session id sends the request through ClientApi; otherwise the request runs on
        // its own.
        if (SessionStore.getSessionId().isEmpty()) {
            ClientApi.execute(request, this);
        } else {
            request.execute();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppUtil.removeCallbacks(countdownRunnable);
    }
}
