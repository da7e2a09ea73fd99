/*
 * Edits the shop's service phone number. The session shop is read before layout and its
 * service_phone_number pre-fills the input. Submit validates the raw text with PhoneUtil, then
 * either shows an alert and stays or starts a save task. Back finishes the screen, and destruction
 * posts an ExitEvent on the default EventBus.
 */
package com.ixvonex.merchant.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;

import com.ixvonex.merchant.R;
import com.ixvonex.merchant.base.BaseActivity;
import com.ixvonex.merchant.domain.Shop;
import com.ixvonex.merchant.event.ExitEvent;
import com.ixvonex.merchant.ui.dialog.MyAlertDialog;
import com.ixvonex.merchant.util.PhoneUtil;
import com.ixvonex.merchant.util.SessionStore;

/**
 * 设置咨询电话
 */
public class ShopMobileActivity extends BaseActivity implements View.OnClickListener {

	@Bind(R.id.ib_back) ImageButton ib_back;
	@Bind(R.id.et_mobile_shopmobile) EditText et_mobile;
	@Bind(R.id.bt_submit_shopmobile) TextView bt_submit;
	@Bind(R.id.tv_title) TextView tv_title;

	Shop shop;

	@Override protected void initBeforeLayout() {
		// Must return a non-null shop, since initData reads its phone number without a check.
		shop = SessionStore.getShop();
	}

	@Override protected int getLayoutId() {
		return R.layout.activity_shopsetup_mobile;
	}

	@Override protected void initViews() {
		ib_back.setOnClickListener(this);
		bt_submit.setOnClickListener(this);
		ib_back.setOnClickListener(this);
	}

	@Override protected void initData(Bundle savedInstanceState) {
		tv_title.setText(R.string.modify_contact);
		et_mobile.setText(shop.service_phone_number);
	}

	@Override public void onClick(View v) {
		switch (v.getId()) {
			case R.id.bt_submit_shopmobile:
				// The text is passed untrimmed, so surrounding spaces reach validation and the
				// request.
				submitMobile(et_mobile.getText().toString());
				break;
			case R.id.ib_back:
				finish();
				break;
		}
	}

	/**
	 * 提交咨询电话
	 */
	private void submitMobile(String mobile) {
		// Invalid input keeps the screen open and starts no task.
		if (!PhoneUtil.isValidPhone(mobile)) {
			MyAlertDialog.start(this, R.string.err_no_username);
		} else {
			// The task receives exactly the string that passed validation.
			new ShopPhoneSaveTask(this, this, mobile).execute();
		}
	}


	@Override protected void onDestroy() {
		super.onDestroy();
		de.greenrobot.event.EventBus.getDefault().post(new ExitEvent());
	}


}
