/*
 * Runs the merchant login screen. It prefills the mobile number from SessionStore and loads a
 * picture captcha when the mobile field loses focus or the captcha image is tapped. It validates
 * the form before sending a LoginTask. The login and captcha requests share one rule: with a
 * stored session id the task runs at once, otherwise it goes to ClientApi.execute. The update
 * check runs once per process, guarded by the static flag ApiUrls.updateChecked, which every
 * instance of this screen shares.
 */
package com.ixvonex.merchant.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.fraudmetrix.android.FMAgent;

import com.ixvonex.merchant.R;
import com.ixvonex.merchant.api.ClientApi;
import com.ixvonex.merchant.base.BaseActivity;
import com.ixvonex.merchant.net.BaseRequest;
import com.ixvonex.merchant.ui.dialog.MyAlertDialog;
import com.ixvonex.merchant.url.ApiUrls;
import com.ixvonex.merchant.util.AppUtil;
import com.ixvonex.merchant.util.PhoneUtil;
import com.ixvonex.merchant.util.SessionStore;

public class LoginActivity extends BaseActivity implements View.OnClickListener,View.OnFocusChangeListener{

    //手机号
    @Bind(R.id.et_mobile_login)
    EditText et_mobile;
    //密码
    @Bind(R.id.et_passwd_login)
    EditText et_passwd;
    //验证码
    @Bind(R.id.et_verifycode_login)
    EditText et_vericode;
    //验证码
    @Bind(R.id.iv_verifycode_login)
    ImageView iv_verifycode;
    //验证码行
    @Bind(R.id.ll_verifycode_login)
    LinearLayout ll_verifycode;
    //登录
    @Bind(R.id.bt_login_login)
    Button bt_login;
    //忘记密码
    @Bind(R.id.tv_forgetpass_login)
    TextView tv_forgetpass;
    //注册
    @Bind(R.id.tv_signup_login)
    TextView tv_signup;

    @Override
    protected void initBeforeLayout() {
        // Runs before the layout is set, so it passes neither a request nor an activity and
        // touches no bound view.
        ClientApi.execute(null,null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initViews() {
        et_mobile.setOnFocusChangeListener(this);
        bt_login.setOnClickListener(this);
        iv_verifycode.setOnClickListener(this);
        tv_forgetpass.setOnClickListener(this);
        tv_signup.setOnClickListener(this);
    }

    @Override
    protected void initData(Bundle mSavedInstanceState) {
        et_mobile.setText(SessionStore.getLoginMobile());
        // The update check is posted 500 ms later, once: only while ApiUrls.updateChecked is still
        // false, so reopening this screen does not repeat it.
        if (!ApiUrls.updateChecked) {
            ApiUrls.updateChecked = true;
            AppUtil.postDelayed(new LoginUpdateCheckTask(this), 500);
        }
    }


    @Override
    public void onClick(View v) {
        // Only the four views given this listener in initViews reach this switch; any other id
        // falls through unhandled.
        switch (v.getId()){
            case R.id.iv_verifycode_login:
                requestVerifyCode();
                break;
            case R.id.bt_login_login:
                submitLogin();
                break;
            case R.id.tv_signup_login:
                //跳转注册界面
                startActivity(new Intent(this, SignupActivity.class));
                break;
            case R.id.tv_forgetpass_login:
                //跳转到忘记密码界面
                Intent intent = new Intent(this, ForgetPassActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.et_mobile_login:
                //手机号输入区域失去焦点时
                if (!hasFocus) {
                    //请求验证图形码，在手机号验证正确时才执行
                    requestVerifyCode();
                }
                break;
        }
    }

    /**
     * 提交登录验证
     */
    private void submitLogin() {
        //手机号
        String mobileNo = et_mobile.getText().toString();
        //密码
        String password = et_passwd.getText().toString();
        //验证码
        String verifyCode=et_vericode.getText().toString();
        // Called before any check, so it runs on every tap of login, even when the input is then
        // rejected.
        FMAgent.a();
        //如果手机号不对
        if (!PhoneUtil.isPhoneNumber(mobileNo)) {
            MyAlertDialog.start(this,R.string.err_no_username);
        } else if (TextUtils.isEmpty(password)) {
            MyAlertDialog.start(this,R.string.err_no_password);
        } else if (password.length() < 6 || password.length() > 16) {
            MyAlertDialog.start(this,R.string.err_length_password);
        } else {
            //验证码是输入框是否显示，显示时，如果输入的验证码为空才提示错误
            if(ll_verifycode.getVisibility()==View.VISIBLE&&TextUtils.isEmpty(verifyCode)){
                MyAlertDialog.start(this,R.string.err_no_verifycode);
            }else{
                BaseRequest request = new LoginTask(this, this, mobileNo, password, verifyCode);
                // A non-empty session id means the task is sent now; otherwise it goes to
                // ClientApi.execute together with this activity.
                if (!SessionStore.getSessionId().isEmpty()) {
                    request.execute();
                } else {
                    ClientApi.execute(request,this);
                }
            }
        }

    }

    /**
     * 请求图形验证码
     */
    final void requestVerifyCode(){
        //手机号
        String mobileNo = et_mobile.getText().toString();
        // An invalid number does nothing here and shows no dialog, so a focus change with a
        // half-typed number stays silent.
        if(PhoneUtil.isPhoneNumber(mobileNo)){
            BaseRequest request=new CaptchaLoadTask(this,mobileNo);
            if (!SessionStore.getSessionId().isEmpty()) {
                request.execute();
            } else {
                // Unlike submitLogin, the activity argument here is null.
                ClientApi.execute(request,null);
            }
        }
    }

    void startLoginCheck(BaseActivity callingActivity) {
        // callingActivity fills two of the task's three arguments, next to this screen.
        new AccountRedirectTask(this, callingActivity, callingActivity).execute();
    }
}
