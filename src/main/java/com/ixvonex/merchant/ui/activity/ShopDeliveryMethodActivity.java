/*
 * Lets the merchant pick self delivery or courier delivery for the shop and submit the choice. The
 * lifecycle hooks read the current method from the intent, register click listeners, set the title
 * and start a load task. showDeliveryStatus adjusts the views by verification status and presets
 * the radio buttons from verifyData. Tapping either row updates selectedMethod and keeps one radio
 * checked. Submit closes with a toast when the choice equals the method passed in, and otherwise
 * starts a save task.
 */
package com.ixvonex.merchant.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;

import com.ixvonex.merchant.R;
import com.ixvonex.merchant.base.BaseActivity;
import com.ixvonex.merchant.domain.Shop;
import com.ixvonex.merchant.domain.VerifyData;
import com.ixvonex.merchant.event.ExitEvent;
import com.ixvonex.merchant.util.AppUtil;
import com.ixvonex.merchant.util.SessionStore;

/**
 * 修改配送方式
 */
public class ShopDeliveryMethodActivity extends BaseActivity implements View.OnClickListener {

	@Bind(R.id.btn_submit) Button btn_submit;
	@Bind(R.id.ib_back) ImageButton ib_back;
	@Bind(R.id.tv_title) TextView tv_title;
	@Bind(R.id.tv_info_delivemethod) TextView tv_info;
	@Bind(R.id.ll_shopdelivery) LinearLayout ll_shopdelivery;
	@Bind(R.id.rd_shopdelivery_delivemethod) RadioButton rd_shopdelivery;
	@Bind(R.id.ll_kkydelivery) LinearLayout ll_kkydelivery;
	@Bind(R.id.rd_kkydelivery_delivemethod) RadioButton rd_kkydelivery;

	/**
	 * No line of this class assigns it. It, its status and verify_data.delivery_method must be
	 * non-null before showDeliveryStatus runs.
	 */
	VerifyData verifyData;
	private String deliveryMethod;
	private final String SELF = "self";
	private final String COURIER = "courier";
	/**
	 * Defaults to "self", so submitting before any row tap or status preset sends "self".
	 */
	private String selectedMethod = SELF;

	@Override protected void initBeforeLayout() {
		// Null when the extra is absent. In that case every submit goes through the save task.
		deliveryMethod = getIntent().getStringExtra("delivery_method");
	}

	@Override protected int getLayoutId() {
		return R.layout.activity_shopsetup_deliverymethod;
	}

	@Override protected void initViews() {
		ib_back.setOnClickListener(this);
		btn_submit.setOnClickListener(this);
		ll_kkydelivery.setOnClickListener(this);
		ll_shopdelivery.setOnClickListener(this);
	}

	@Override protected void initData(Bundle savedInstanceState) {
		tv_title.setText(R.string.modify_express_zone);
		loadDeliveryMethod();
	}

	@Override public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_submit:
				// Example: the intent carried "courier" and the user taps the courier row, so a
				// toast shows and the screen closes with no request. Picking "self" instead starts
				// the save task.
				if (deliveryMethod != null && selectedMethod.equals(deliveryMethod)) {
					AppUtil.showToast("修改成功");
					finish();
				} else {
					submitDeliveryMethod(selectedMethod);
				}
				break;
			case R.id.ll_shopdelivery:
				selectedMethod = SELF;
				rd_shopdelivery.setChecked(true);
				rd_kkydelivery.setChecked(false);
				break;
			case R.id.ll_kkydelivery:
				selectedMethod = COURIER;
				rd_kkydelivery.setChecked(true);
				rd_shopdelivery.setChecked(false);
				break;
			case R.id.ib_back:
				finish();
				break;
		}
	}

	@Override public void onBackPressed() {
		// Routes the system back key through the title-bar button, so both simply finish.
		ib_back.callOnClick();
	}

	final void showDeliveryStatus() {
		// 控制控件是否显示，是否可用
		switch (verifyData.status) {
			// While review is pending, submit is hidden and unhooked and both rows are disabled,
			// so the choice cannot change.
			case "verifying":
				btn_submit.setVisibility(View.GONE);
				tv_info.setVisibility(View.VISIBLE);
				tv_info.setText(R.string.verifying_express_type);
				btn_submit.setOnClickListener(null);
				ll_shopdelivery.setEnabled(false);
				ll_kkydelivery.setEnabled(false);
				break;
			// Leaves the rows enabled and submit visible so a new choice can be sent.
			case "verify_failed":
				tv_info.setVisibility(View.VISIBLE);
				btn_submit.setVisibility(View.VISIBLE);
				tv_info.setText(R.string.err_verify_express_type);
				break;
			case "verified":
				tv_info.setVisibility(View.VISIBLE);
				tv_info.setText(R.string.success_verify_express_type);
				btn_submit.setVisibility(View.VISIBLE);
				// Writes the verified method back into the session shop, so later reads of
				// SessionStore see it. A status matching no case skips straight to the radio
				// preset below.
				Shop shop = SessionStore.getShop();
				shop.delivery_method = verifyData.verify_data.delivery_method;
				SessionStore.setShop(shop);

		}
		// 显示原始数据
		if (verifyData.verify_data.delivery_method.equals(SELF)) {
			selectedMethod = SELF;
			rd_shopdelivery.setChecked(true);
			rd_kkydelivery.setChecked(false);
		} else {
			// Any delivery_method other than "self", including an unknown string, selects courier.
			rd_shopdelivery.setChecked(false);
			rd_kkydelivery.setChecked(true);
			selectedMethod = COURIER;
		}
	}

	/**
	 * 获取配送方式
	 */
	private void loadDeliveryMethod() {
		// Started from initData, so all bound views exist when the task is created.
		new ShopDeliveryMethodTask(this, this).execute();
	}

	/**
	 * 提交配送方式
	 */
	private void submitDeliveryMethod(String method) {
		// method is always selectedMethod, either "self" or "courier".
		new ShopDeliveryMethodSaveTask(this, this, method).execute();
	}

	@Override protected void onDestroy() {
		super.onDestroy();
		// Posted on every destroy, whether the screen closed by back, by submit or by the system.
		de.greenrobot.event.EventBus.getDefault().post(new ExitEvent());
	}

}
