/*
 * Shows one BillItem as a list row. createView inflates the bill row layout,
 * BillHolder$$ViewBinder sets the @Bind fields, and updateView fills them from getData(). The type
 * is shown as is, the amounts go through MoneyUtils.formatCents, and the creation time goes
 * through CalendarFormatter with a fixed pattern.
 */
package com.ixvonex.merchant.ui.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.ixvonex.merchant.R;
import com.ixvonex.merchant.base.BaseHolder;
import com.ixvonex.merchant.domain.BillItem;
import com.ixvonex.merchant.util.AppUtil;
import com.ixvonex.merchant.util.CalendarFormatter;
import com.ixvonex.merchant.util.MoneyUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class BillHolder extends BaseHolder<BillItem> {

    @Bind(R.id.tv_type_item_bill)
    TextView tv_type;
    @Bind(R.id.tv_money_item_bill)
    TextView tv_money;
    @Bind(R.id.tv_time_item_bill)
    TextView tv_time;
    @Bind(R.id.tv_fee)
    TextView tv_fee;

    private CalendarFormatter timeHelper;
    /**
     * One formatter is shared by every BillHolder. Its pattern writes year, month and day with
     * Chinese unit characters, followed by 24-hour time, in the device's default locale.
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.getDefault());

    @Override
    public void updateView() {
        BillItem data = getData();
        // The formatter is rebuilt from the item shown, as the holder is reused for others.
        timeHelper = new CalendarFormatter(data.created_time);
        tv_type.setText(data.type);
        // The amount gets a yuan sign prefix, while the fee line below gets a fixed Chinese label
        // for the platform service fee.
        tv_money.setText("￥" + MoneyUtils.formatCents(data.money));
        tv_time.setText(timeHelper.format(DATE_FORMAT));
        tv_fee.setText("平台服务费: " + MoneyUtils.formatCents(data.fee));
    }

    @Override
    public View createView() {
        return AppUtil.inflateLayout(R.layout.list_item_billrecord);
    }
}
