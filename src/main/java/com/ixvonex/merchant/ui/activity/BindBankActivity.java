/*
 * Screen for entering, or reviewing, the bank card linked to the merchant account. initData loads
 * the current verification record through BindBankLoadTask. refreshVerifyStatus then shows that
 * record and locks the form or shows a message according to its status; on "verified" it also
 * copies the bank details into the session's Account. The bank name comes from a list dialog, and
 * province and city come from a result returned by SignupChooseCityActivity. Submit copies all
 * five inputs into fields before starting BindBankSubmitTask.
 */
package com.ixvonex.merchant.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.ixvonex.merchant.R;
import com.ixvonex.merchant.base.BaseActivity;
import com.ixvonex.merchant.domain.Account;
import com.ixvonex.merchant.domain.VerifyData;
import com.ixvonex.merchant.ui.view.PlainEditText;
import com.ixvonex.merchant.util.BankListProvider;
import com.ixvonex.merchant.util.DialogUtils;
import com.ixvonex.merchant.util.SessionStore;

import java.util.ArrayList;

public class BindBankActivity extends BaseActivity implements View.OnClickListener {
	@Bind(R.id.tv_info_bindbank) TextView tv_info;
	@Bind(R.id.tv_bankName_bindbank) TextView tv_bankName;
	@Bind(R.id.tv_province_bindbank) TextView tv_province;
	@Bind(R.id.tv_city_bindbank) TextView tv_city;
	@Bind(R.id.et_cardnum_bindbank) EditText et_cardNum;
	@Bind(R.id.et_cardname_bindbank) PlainEditText et_cardName;
	
	@Bind(R.id.ll_choosebank_bindbank) LinearLayout ll_chooseBank;
	@Bind(R.id.ll_choosecity_bindbank) LinearLayout ll_chooseCity;
	@Bind(R.id.btn_submit_bindbank) Button btn_submit; 
	
	@Bind(R.id.ib_back) ImageButton ib_back;
	@Bind(R.id.tv_title) TextView tv_title;
	@Bind(R.id.ll_activity_bind_bank) LinearLayout ll_activity_bind_bank;

	/**
	 * Hold the inputs as read at the moment submit is pressed; only that click refreshes them.
	 */
	String bankName, province,city, cardNumber, cardHolder;
	/**
	 * Verification record read by refreshVerifyStatus; it must be set before that method runs,
	 * since every path through it dereferences this field.
	 */
	VerifyData verifyData;
	
	static final int CODE_CHOOSE_CITY = 1;
	
	@Override protected void initBeforeLayout() {
		
	}

	@Override protected int getLayoutId() {
		return R.layout.activity_bind_bank;
	}

	@Override protected void initViews() {
		ib_back.setOnClickListener(this);
		ll_chooseBank.setOnClickListener(this);
		ll_chooseCity.setOnClickListener(this);
		btn_submit.setOnClickListener(this);
	}

	@Override protected void initData(Bundle savedInstanceState) {
		tv_title.setText(R.string.bind_bankcard);
		loadVerifyData();
	}
	
	@Override protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled picks leave province and city untouched; only the CODE_CHOOSE_CITY request is
		// handled, reading the extras named province and city.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case CODE_CHOOSE_CITY:
				tv_province.setText(data.getStringExtra("province"));
				tv_city.setText(data.getStringExtra("city"));
				break;
			}
		}
	}
	
	@Override public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_choosebank_bindbank:
			// 弹出银行列表供选择
			final ArrayList<String> bankList = BankListProvider.getBankList();
			DialogUtils.createListDialog(this, "选择银行", bankList, new DialogInterface.OnClickListener(){

				@Override public void onClick(DialogInterface dialog, int which) {
					tv_bankName.setText(bankList.get(which));
					dialog.dismiss();
				}
			}).show();
			break;
		case R.id.ll_choosecity_bindbank:
			// 跳转到选择省市界面
			startActivityForResult(new Intent(this, SignupChooseCityActivity.class), CODE_CHOOSE_CITY);
			break;
		case R.id.btn_submit_bindbank:
			// 读取输入
			bankName = tv_bankName.getText().toString();
			province = tv_province.getText().toString();
			city = tv_city.getText().toString();
			cardNumber = et_cardNum.getText().toString();
			cardHolder = et_cardName.getText().toString();
			submitBankInfo();
			break;
		case R.id.ib_back:
			finish();
			break;
		}
	}
	
	/* 重置界面*/
	 final void refreshVerifyStatus() {
		// A status that matches no case only gets the field fill below. verify_failed and verified
		// leave the enabled state of the inputs as it was.
		switch (verifyData.status) {
		case "verifying": 
			btn_submit.setVisibility(View.GONE);
			tv_info.setVisibility(View.VISIBLE);
			tv_info.setText(R.string.waitting_bankaccount_verify);
			ll_chooseBank.setEnabled(false);
			ll_chooseCity.setEnabled(false);
			btn_submit.setEnabled(false);
			et_cardNum.setEnabled(false);
			et_cardName.setEnabled(false);
			break;
		case "verify_failed": 
			tv_info.setVisibility(View.VISIBLE);
			tv_info.setText(R.string.err_bankaccount_verify);
			break;
		case "verified": 
			tv_info.setVisibility(View.VISIBLE);
			tv_info.setText(R.string.success_bankaccount_verify);
			// Tells the activity that started this one that the card is verified.
			setResult(RESULT_OK);
			// 更新银行信息到账户
			Account account = SessionStore.getAccount();
			account.bank.name = verifyData.verify_data.bank.name;
			account.bank.province = verifyData.verify_data.bank.province;
			account.bank.city = verifyData.verify_data.bank.city;
			account.bank.card_no = verifyData.verify_data.bank.card_no;
			account.bank.owner = verifyData.verify_data.bank.owner;
			SessionStore.setAccount(account);
			break;
		}
		// Runs for every status, so the form always shows the record's bank data, even while
		// editing is locked.
		tv_bankName.setText(verifyData.verify_data.bank.name);
		tv_province.setText(verifyData.verify_data.bank.province);
		tv_city.setText(verifyData.verify_data.bank.city);
		et_cardNum.setText(verifyData.verify_data.bank.card_no);
		et_cardName.setText(verifyData.verify_data.bank.owner);
	}
	
	/* 加载银行账户信息*/
	private void loadVerifyData() {
		new BindBankLoadTask(this, this).execute();
	}
	
	/* 提交银行账户信息*/
	private void submitBankInfo() {
		new BindBankSubmitTask(this, this).execute();
	}
	
}
