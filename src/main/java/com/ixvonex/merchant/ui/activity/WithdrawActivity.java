/*
 * Lets the merchant withdraw part of the balance. The session account is read before the layout,
 * so initData can show the balance and offer only the bound methods, bank card first. submit
 * checks method, amount, balance and minimum in turn, and only then starts a WithdrawTask. When
 * that task marks the withdrawal done, closing the screen posts a ClickEvent.
 */
package com.ixvonex.merchant.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;

import com.ixvonex.merchant.R;
import com.ixvonex.merchant.base.BaseActivity;
import com.ixvonex.merchant.domain.Account;
import com.ixvonex.merchant.event.ClickEvent;
import com.ixvonex.merchant.ui.view.MoneyEditText;
import com.ixvonex.merchant.util.AppUtil;
import com.ixvonex.merchant.util.MoneyUtils;
import com.ixvonex.merchant.util.SessionStore;

import de.greenrobot.event.EventBus;

/**
 * 提现界面: withdraws an amount of the balance to the bound bank card or Alipay account.
 * @see WithdrawTask
 */
public class WithdrawActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.ib_back) ImageButton ib_back;
    @Bind(R.id.tv_title) TextView tv_title;
    @Bind(R.id.tv_balance) TextView tv_balance;
    @Bind(R.id.rb_bank) RadioButton rb_bank;
    @Bind(R.id.rb_alipay) RadioButton rb_alipay;
    @Bind(R.id.tv_no_method) TextView tv_no_method;
    @Bind(R.id.et_money) MoneyEditText et_money;
    @Bind(R.id.btn_submit) Button btn_submit;

    Account account;
    /**
     * Set by WithdrawTask on success; the account tab then reloads when this screen closes.
     */
    boolean withdrawn;

    @Override
    protected void initBeforeLayout() {
        // The account is read before layout because initData and submit both rely on it being set.
        account = SessionStore.getAccount();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    protected void initViews() {
        ib_back.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tv_title.setText("提现");
        tv_balance.setText(MoneyUtils.formatCents(account.balance));
        // Only the bound methods are offered; the first one is chosen.
        if (!TextUtils.isEmpty(account.bank.card_no)) {
            rb_bank.setVisibility(View.VISIBLE);
            rb_bank.setText("银行卡 " + account.bank.name + " " + account.bank.card_no);
            rb_bank.setChecked(true);
        }
        if (!TextUtils.isEmpty(account.alipay)) {
            rb_alipay.setVisibility(View.VISIBLE);
            rb_alipay.setText("支付宝 " + account.alipay);
            // Alipay is preselected only when no bank card was checked, so with both methods bound
            // the bank card wins.
            rb_alipay.setChecked(!rb_bank.isChecked());
        }
        // If neither button is checked, no method is bound, so the hint shows instead.
        if (!rb_bank.isChecked() && !rb_alipay.isChecked()) {
            tv_no_method.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.ib_back:
            finish();
            break;
        case R.id.btn_submit:
            submit();
            break;
        }
    }

    private void submit() {
        String method = rb_bank.isChecked() ? "bank" : rb_alipay.isChecked() ? "alipay" : null;
        // getMoney is compared directly with balance, so both are in cents.
        int money = et_money.getMoney();
        // The checks run in this order, and only the first failing one is shown.
        if (method == null) {
            AppUtil.showToast("请先绑定银行卡或支付宝");
        } else if (money <= 0) {
            AppUtil.showToast("请输入提现金额");
        } else if (money > account.balance) {
            AppUtil.showToast("提现金额不能超过余额");
        } else if (account.min_withdraw_money > 0 && money < account.min_withdraw_money) {
            AppUtil.showToast("提现金额不能小于" + MoneyUtils.formatCents(account.min_withdraw_money) + "元");
        } else {
            new WithdrawTask(this, this, method, money).execute();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without a successful withdrawal nothing is posted, so the account tab keeps its current
        // data.
        if (withdrawn) {
            EventBus.getDefault().post(new ClickEvent());
        }
    }
}
