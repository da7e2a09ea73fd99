/*
 * Shows the signed-in merchant's account details and opens the screens that change them. The
 * account is read from SessionStore into a field. initData then fills in the name and a masked
 * password, and for each of Alipay and the bank card shows either the stored details or a bind
 * button, depending on whether a value is present. onClick starts the password, bank and Alipay
 * screens with request codes 1, 2 and 3. onActivityResult then either sends the user back to login
 * or rereads the account and redraws the views.
 */
package com.ixvonex.merchant.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.ixvonex.merchant.R;
import com.ixvonex.merchant.base.BaseActivity;
import com.ixvonex.merchant.domain.Account;
import com.ixvonex.merchant.event.ClickEvent;
import com.ixvonex.merchant.manager.ActivityStack;
import com.ixvonex.merchant.util.SessionStore;

import de.greenrobot.event.EventBus;

/**
 * 我的账户信息界面
 */
public class MyAccountInfoActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.btn_bind_alipay)
    Button btn_bind_alipay;
    @Bind(R.id.btn_bind_bankcard)
    Button btn_bind_bandcard;
    @Bind(R.id.ll_alipay_info)
    LinearLayout ll_alipay_info;
    @Bind(R.id.ll_bank_info)
    LinearLayout ll_bank_info;
    @Bind(R.id.tv_modify_pwd)
    TextView tv_modify_pwd;
    @Bind(R.id.tv_modify_bankcard)
    TextView tv_modify_bank;
    @Bind(R.id.tv_modify_alipay)
    TextView tv_modify_alipay;
    @Bind(R.id.tv_account_name)
    TextView tv_account_name;
    @Bind(R.id.tv_account_pwd)
    TextView tv_account_pwd;
    @Bind(R.id.tv_bank_name)
    TextView tv_bank_name;
    @Bind(R.id.tv_bank_user)
    TextView tv_bank_user;
    @Bind(R.id.tv_bank_num)
    TextView tv_bank_num;
    @Bind(R.id.tv_alipay_account)
    TextView tv_alipay_account;

    @Bind(R.id.ib_back)
    ImageButton ib_back;
    @Bind(R.id.tv_title)
    TextView tv_title;

    /**
     * Holds the account as read from the session; only initBeforeLayout reloads it, so it is stale
     * until that runs again.
     */
    private Account account;

    @Override
    protected void initBeforeLayout() {
        account = SessionStore.getAccount();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_myaccount_info_bindvisa;
    }

    @Override
    protected void initViews() {
        ib_back.setOnClickListener(this);
        tv_modify_pwd.setOnClickListener(this);
        tv_modify_bank.setOnClickListener(this);
        tv_modify_alipay.setOnClickListener(this);
        btn_bind_alipay.setOnClickListener(this);
        btn_bind_bandcard.setOnClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // 设置账号信息
        tv_account_name.setText(account.name);
        // A fixed mask is shown, and the real password is never put on screen.
        tv_account_pwd.setText("*******");
        // 支付宝信息
        if (!TextUtils.isEmpty(account.alipay)) {
            ll_alipay_info.setVisibility(View.VISIBLE);
            btn_bind_alipay.setVisibility(View.GONE);
            tv_alipay_account.setText(account.alipay);
        } else {
            // 绑定支付宝
            ll_alipay_info.setVisibility(View.GONE);
            btn_bind_alipay.setVisibility(View.VISIBLE);

        }

        // 银行卡信息
        if (!TextUtils.isEmpty(account.bank.card_no)) {
            ll_bank_info.setVisibility(View.VISIBLE);
            btn_bind_bandcard.setVisibility(View.GONE);
            tv_bank_name.setText(account.bank.name);
            tv_bank_num.setText(account.bank.card_no);
            tv_bank_user.setText(account.bank.owner);
        } else {
            // 绑定银行卡
            ll_bank_info.setVisibility(View.GONE);
            btn_bind_bandcard.setVisibility(View.VISIBLE);
        }

        // 设置title
        tv_title.setText(R.string.tab_account);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Code 1 comes back from the password screen. The session is dropped and login is
                // started before the activity stack is finished, and this activity finishes too.
                case 1:
                    // 重新登录,清除session
                    SessionStore.clearSession();
                    startActivity(new Intent(this, LoginActivity.class));
                    ActivityStack.finishAll();
                    this.finish();
                    break;
                // Codes 2 and 3 come back from the bank and Alipay screens. initBeforeLayout must
                // run first so that initData reads the updated account rather than the old field.
                // Results other than RESULT_OK change nothing.
                case 2:
                case 3:
                    // 重新初始化数据
                    initBeforeLayout();
                    initData(null);
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_modify_pwd:
                // 修改密码
                Intent intent = new Intent(this, ForgetPassActivity.class);
                startActivityForResult(intent, 1);
                break;
            // The bind button and the modify link share one request code, so either path refreshes
            // the screen on success.
            case R.id.btn_bind_bankcard:
            case R.id.tv_modify_bankcard:
                // 绑定银行卡界面
                startActivityForResult(new Intent(this, BindBankActivity.class), 2);
                break;
            case R.id.btn_bind_alipay:
            case R.id.tv_modify_alipay:
                // 绑定支付宝
                startActivityForResult(new Intent(this, BindAlipayActivity.class), 3);
                break;
            case R.id.ib_back:
                finish();
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posted after super.onDestroy, so subscribers on the default EventBus learn that this
        // screen has closed.
        EventBus.getDefault().post(new ClickEvent());
    }
}
