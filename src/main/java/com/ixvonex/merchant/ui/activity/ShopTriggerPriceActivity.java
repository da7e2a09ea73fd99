/*
 * Edits the trigger_price of the session's shop. The stored value, held in hundredths, is shown as
 * a decimal in an EditText; on submit the trimmed text is converted back to hundredths and handed
 * to ShopTriggerPriceSaveTask, and destroying the screen posts an ExitEvent on the default
 * EventBus.
 */
package com.ixvonex.merchant.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;

import com.ixvonex.merchant.R;
import com.ixvonex.merchant.base.BaseActivity;
import com.ixvonex.merchant.domain.Shop;
import com.ixvonex.merchant.event.ExitEvent;
import com.ixvonex.merchant.util.AppUtil;
import com.ixvonex.merchant.util.MoneyUtils;
import com.ixvonex.merchant.util.SessionStore;

import de.greenrobot.event.EventBus;

public class ShopTriggerPriceActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Read from SessionStore before the views are filled; initData needs shop.trigger_price to be
     * non-null for intValue.
     */
    Shop shop;
    @Bind(R.id.et_trigger_price)
    EditText et_price;
    @Bind(R.id.bt_submit_shoptrigerprice)
    TextView bt_submit;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.ib_back)
    ImageButton ib_back;
    /**
     * Holds the last value submitted, in hundredths.
     */
    private int price;

    @Override
    protected void initBeforeLayout() {
        shop = SessionStore.getShop();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shopsetup_trigerprice;
    }

    @Override
    protected void initViews() {
        ib_back.setOnClickListener(this);
        bt_submit.setOnClickListener(this);
        ib_back.setOnClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tv_title.setText(R.string.modify_price);
        // Shown in yuan with fen, so a stored 1550 shows as "15.50".
        et_price.setText(MoneyUtils.formatCents(shop.trigger_price.intValue()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_submit_shoptrigerprice:
                // Whitespace-only input counts as empty and shows a toast instead of submitting;
                // the same trimmed text is what gets parsed below.
                if (TextUtils.isEmpty(et_price.getText().toString().trim())) {
                    AppUtil.showToast("起送价不能为空");
                } else {
                    // Converts yuan back to hundredths, e.g. "20" is sent as 2000 and "15.50" as 1550.
                    price = MoneyUtils.parseToCents(et_price.getText().toString().trim());
                    submitPrice(price);
                }
                break;
            case R.id.ib_back:
                finish();
                break;
        }
    }
    /**
     * The activity is passed as both leading arguments; the task receives the price already in
     * hundredths.
     */
    private void submitPrice(int triggerPrice) {
        new ShopTriggerPriceSaveTask(this,this, triggerPrice).execute();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().post(new ExitEvent());
    }

}
