/*
 * Shows one WithdrawItem as a list row. createView inflates the withdraw row layout, and
 * updateView writes the amount, status and creation time of getData() into the bound TextViews.
 */
package com.ixvonex.merchant.ui.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.ixvonex.merchant.R;
import com.ixvonex.merchant.base.BaseHolder;
import com.ixvonex.merchant.domain.WithdrawItem;
import com.ixvonex.merchant.util.AppUtil;
import com.ixvonex.merchant.util.CalendarFormatter;
import com.ixvonex.merchant.util.MoneyUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class WithdrawHolder extends BaseHolder<WithdrawItem> {
    @Bind(R.id.tv_money_item_withdraw)
    TextView tv_money;
    @Bind(R.id.tv_time_item_widthdraw)
    TextView tv_time;
    @Bind(R.id.tv_status_item_withdraw)
    TextView tv_status;

    private CalendarFormatter timeHelper;
    /**
     * Shared by every WithdrawHolder. It uses the same pattern as BillHolder's, with Chinese year,
     * month and day units and 24-hour time, in the default locale.
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy年MM月dd日 HH:mm",
            Locale.getDefault());

    @Override
    public void updateView() {
        WithdrawItem data = getData();
        // Rebuilt from the item shown, as the holder is reused for others.
        timeHelper = new CalendarFormatter(data.created_time);
        // Unlike the bill row, the amount here has no currency sign, and the status text is shown
        // as received.
        tv_money.setText(MoneyUtils.formatCents(data.money));
        tv_status.setText(data.status);
        tv_time.setText(timeHelper.format(DATE_FORMAT));
    }

    @Override
    public View createView() {
        return AppUtil.inflateLayout(R.layout.list_item_withdraw);
    }
}
