/*
 * Shows the merchant's Alipay binding. On start a load task runs, and refreshVerifyStatus then
 * sets the screen from verifyData's status and its stored account and name. Submitting passes the
 * two entered strings to a submit task without checking them here. When the status is verified,
 * the bound account is written back to the stored session account and RESULT_OK is set for the
 * caller.
 */
package com.ixvonex.merchant.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;

import com.ixvonex.merchant.R;
import com.ixvonex.merchant.base.BaseActivity;
import com.ixvonex.merchant.domain.Account;
import com.ixvonex.merchant.domain.VerifyData;
import com.ixvonex.merchant.ui.view.PlainEditText;
import com.ixvonex.merchant.util.SessionStore;

/**
 * Screen for binding the merchant's Alipay account. It loads the current verification state on
 * start and submits the entered details.
 */
public class BindAlipayActivity extends BaseActivity implements View.OnClickListener {
	@Bind(R.id.tv_info_bindalipay) TextView tv_info;
	@Bind(R.id.et_account_bindalipay) EditText et_account;
	@Bind(R.id.et_name_bindalipay) PlainEditText et_name;
	@Bind(R.id.btn_submit_bindalipay) Button btn_submit;

	@Bind(R.id.ib_back) ImageButton ib_back;
	@Bind(R.id.tv_title) TextView tv_title;
	@Bind(R.id.ll_container) View ll_container;

	/**
	 * This must be set before refreshVerifyStatus runs, because that method reads status and
	 * verify_data from it.
	 */
	VerifyData verifyData;

	@Override protected void initBeforeLayout() {

	}

	@Override protected int getLayoutId() {
		return R.layout.activity_bind_alipay;
	}

	@Override protected void initViews() {
		ib_back.setOnClickListener(this);
		btn_submit.setOnClickListener(this);
	}

	@Override protected void initData(Bundle savedInstanceState) {
		tv_title.setText("绑定支付宝");
		new BindAlipayLoadTask(this, this).execute();
	}

	@Override public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_submit_bindalipay:
			String accountNo = et_account.getText().toString();
			String accountName = et_name.getText().toString();
			// The text is sent as typed; empty fields are not caught on this screen.
			new BindAlipaySubmitTask(this, this, accountNo, accountName).execute();
			break;
		case R.id.ib_back:
			finish();
			break;
		}
	}

	/* 重置界面*/
	final void refreshVerifyStatus() {
		// Only verifying locks the form and hides submit. verify_failed and verified just show a
		// message, and any other status shows no message at all.
		switch (verifyData.status) {
		case "verifying":
			btn_submit.setVisibility(View.GONE);
			tv_info.setVisibility(View.VISIBLE);
			tv_info.setText(R.string.waitting_alipay_verify);
			et_account.setEnabled(false);
			et_name.setEnabled(false);
			break;
		case "verify_failed":
			tv_info.setVisibility(View.VISIBLE);
			tv_info.setText(R.string.err_alipay_verify);
			break;
		case "verified":
			tv_info.setVisibility(View.VISIBLE);
			tv_info.setText(R.string.success_alipay_verify);
			// Tells the caller the Alipay account is now bound.
			setResult(RESULT_OK);
			// 更新支付宝信息到账户
			Account account = SessionStore.getAccount();
			account.alipay = verifyData.verify_data.alipay;
			account.alipay_name = verifyData.verify_data.alipay_name;
			SessionStore.setAccount(account);
			break;
		}
		// This runs for every status, so the form always shows the account and name held in
		// verify_data.
		et_account.setText(verifyData.verify_data.alipay);
		et_name.setText(verifyData.verify_data.alipay_name);
	}
}
