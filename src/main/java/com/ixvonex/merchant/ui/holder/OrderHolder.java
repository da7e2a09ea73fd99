/*
 * Renders one OrderItem as an order-list row and lets the merchant mark an unprocessed order as
 * processed. updateView fills the header, receiver, price and remark fields from getData(),
 * rebuilds the nested goods rows, and then picks one of two looks from processed_time. A processed
 * order shows how long handling took and hides the button, while an unprocessed one shows the
 * button. A tap on that button starts a ProcessOrderTask for the current item's id; on success the
 * task removes the item from the adapter's data and redraws the list.
 */
package com.ixvonex.merchant.ui.holder;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.ixvonex.merchant.R;
import com.ixvonex.merchant.base.BaseActivity;
import com.ixvonex.merchant.base.BaseHolder;
import com.ixvonex.merchant.domain.OrderItem;
import com.ixvonex.merchant.domain.OrderItemGoods;
import com.ixvonex.merchant.util.AppUtil;
import com.ixvonex.merchant.util.CalendarFormatter;
import com.ixvonex.merchant.util.MoneyUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class OrderHolder extends BaseHolder<OrderItem> implements View.OnClickListener {

    @Bind(R.id.tv_seq_item_orderlist)
    TextView tv_seq;
    @Bind(R.id.tv_createtime_item_orderlist)
    TextView tv_createtime;
    @Bind(R.id.tv_processetime_item_orderlist)
    TextView tv_processetime;
    @Bind(R.id.tv_status_item_orderlist)
    TextView tv_status;
    @Bind(R.id.tv_receivername_item_orderlist)
    TextView tv_receivername;
    @Bind(R.id.tc_receivermobile_item_orderlist)
    TextView tc_receivermobile;
    @Bind(R.id.tc_receiveraddr_item_orderlist)
    TextView tc_receiveraddr;
    @Bind(R.id.ll_goodslist_item_orderlist)
    LinearLayout ll_goodslist;
    @Bind(R.id.tv_deliveryprice_item_orderlist)
    TextView tv_deliveryprice;
    @Bind(R.id.tv_discountprice_item_orderlist)
    TextView tv_discountprice;
    @Bind(R.id.tv_remark_item_orderlist)
    TextView tv_remark;
    @Bind(R.id.tv_totalprice_item_orderlist)
    TextView tv_totalprice;
    @Bind(R.id.bt_process_item_orderlist)
    Button bt_process;

    /**
     * Package-visible because ProcessOrderTask reads it to update the list after a request
     * succeeds.
     */
    BaseAdapter adapter;
    /**
     * Passed to each ProcessOrderTask as the activity of the request.
     */
    private BaseActivity activity;
    private CalendarFormatter paidTimeHelper = null;
    private CalendarFormatter processedTimeHelper = null;
    /**
     * Each holder has its own formatter, unlike the shared static ones in the bill and withdraw
     * holders. The pattern gives a dashed date and 24-hour time.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

    /**
     * The activity is passed to the request; the adapter must be an OrderFragment.OrderAdapter,
     * because ProcessOrderTask casts it to that type.
     */
    public OrderHolder(BaseActivity activity, BaseAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void updateView() {
        OrderItem data = getData();
        // Both formatters are rebuilt from the item shown, as the holder is reused for others.
        paidTimeHelper = new CalendarFormatter(data.paid_time);
        processedTimeHelper = new CalendarFormatter(data.processed_time);
        tv_seq.setText("#" + data.seq);
        // The create-time field is filled from paid_time.
        tv_createtime.setText(paidTimeHelper.format(dateFormat));
        tv_status.setText(data.status);
        tv_receivername.setText(data.receiving_name);
        tc_receivermobile.setText(data.receiving_mobile);
        tc_receiveraddr.setText(data.receiving_address);
        tv_deliveryprice.setText("￥" + MoneyUtils.formatCents(data.delivery_price));
        tv_discountprice.setText("￥" + MoneyUtils.formatCents(data.discount_price));
        tv_remark.setText(data.remark);
        tv_totalprice.setText("￥" + MoneyUtils.formatCents(data.total_price));

        // 订单列表中的单件商品列表
        ll_goodslist.removeAllViews();
        // Old goods rows are removed first because the holder is reused; then one row is inflated
        // per goods entry, in list order. An empty items list leaves the block empty, and a null
        // list would throw here.
        for (int i = 0, l = data.items.size(); i < l; i++) {
            addGoodsView(data.items.get(i));
        }

        // A positive processed_time marks the order as processed; zero or a negative value means
        // it is still waiting.
        if (data.processed_time > 0) {
            StringBuilder strbuilder = new StringBuilder();
            // The gap is divided by 1000 into seconds, then split into days, hours and minutes,
            // dropping leftover seconds. Example: 93,780 seconds gives 1 day with 7,380 s left,
            // which is 2 hours with 180 s left, which is 3 minutes, shown as 1天2小时3分钟. Zero parts
            // are skipped, so a gap under a minute leaves the text empty.
            long diff = (data.processed_time - data.paid_time) / 1000;
            long days = diff / (60 * 60 * 24);
            long hours = (diff % (60 * 60 * 24)) / (60 * 60);
            long minutes = (diff % (60 * 60)) / (60);
            if (days > 0) {
                strbuilder.append(days).append("天");
            }
            if (hours > 0) {
                strbuilder.append(hours).append("小时");
            }
            if (minutes > 0) {
                strbuilder.append(minutes).append("分钟");
            }
            tv_processetime.setText(strbuilder);
            tv_processetime.setVisibility(View.VISIBLE);
            tv_status.setBackgroundResource(R.color.orderlist_processed);
            bt_process.setVisibility(View.GONE);

        } else {
            tv_status.setBackgroundResource(R.color.orderlist_waite);
            bt_process.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the time field's space in the row, unlike the GONE used for the
            // button in the other branch.
            tv_processetime.setVisibility(View.INVISIBLE);
            // The listener is attached only once per button. Since onClick reads getData() at tap
            // time, a reused row still acts on the item it currently shows.
            if (!bt_process.hasOnClickListeners()) {
                bt_process.setOnClickListener(this);
            }
        }
    }

    /**
     * Each goods row shows the name, the quantity as "x n", and a line total of unit price times
     * quantity passed through MoneyUtils.formatCents; for example, price 250 with num 3 gives
     * formatCents(750).
     */
    private void addGoodsView(OrderItemGoods goods) {
        View view = AppUtil.inflateLayout(R.layout.list_item_order_gooditem);
        ((TextView) view.findViewById(R.id.tv_goods_name_item_orderlist)).setText(goods.name);
        ((TextView) view.findViewById(R.id.tv_goods_number_item_orderlist)).setText("x " + goods.num);
        ((TextView) view.findViewById(R.id.tv_goods_price_item_orderlist)).setText("￥" + MoneyUtils.formatCents(goods.price * goods.num));
        ll_goodslist.addView(view);
    }

    @Override
    public View createView() {
        return AppUtil.inflateLayout(R.layout.list_item_order);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_process_item_orderlist:
                processOrder(getData()._id);
                break;
        }
    }

    private void processOrder(String orderId) {
        // The holder and activity go along with the order id so the success step can reach the
        // adapter and the item to remove.
        new ProcessOrderTask(this, activity, orderId).execute();
    }
}
