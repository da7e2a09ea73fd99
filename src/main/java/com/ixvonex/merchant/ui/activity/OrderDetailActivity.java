/*
 * Shows one order's details to the merchant and lets them mark it processed. The order id arrives
 * as the "order_id" intent extra that open() sets. initData stores that id and starts a load task.
 * showOrderDetail fills the bound views from an OrderDetail, rebuilding the goods rows and
 * choosing between the processed and the waiting look from processed_time. When the screen is
 * destroyed with notifyOnDestroy set, it posts a TitleEvent carrying the order id.
 */
package com.ixvonex.merchant.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.ixvonex.merchant.R;
import com.ixvonex.merchant.base.BaseActivity;
import com.ixvonex.merchant.domain.OrderDetail;
import com.ixvonex.merchant.domain.OrderItemGoods;
import com.ixvonex.merchant.event.TitleEvent;
import com.ixvonex.merchant.util.AppUtil;
import com.ixvonex.merchant.util.CalendarFormatter;
import com.ixvonex.merchant.util.MoneyUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;

import de.greenrobot.event.EventBus;

public class OrderDetailActivity extends BaseActivity {
    @Bind(R.id.tv_seq_orderdetail)
    TextView tv_seq;
    @Bind(R.id.tv_createtime_orderdetail)
    TextView tv_createtime;
    @Bind(R.id.tv_processetime_orderdetail)
    TextView tv_processetime;
    @Bind(R.id.tv_status_orderdetail)
    TextView tv_status;

    @Bind(R.id.tv_receivername_orderdetail)
    TextView tv_receivername;
    @Bind(R.id.tc_receivermobile_orderdetail)
    TextView tc_receivermobile;
    @Bind(R.id.tc_receiveraddr_orderdetail)
    TextView tc_receiveraddr;

    @Bind(R.id.tv_deliverymethod_orderdetail)
    TextView tv_deliverymethod;
    @Bind(R.id.ll_couriername_orderdetail)
    LinearLayout ll_couriername;
    @Bind(R.id.tv_couriername_orderdetail)
    TextView tv_couriername;
    @Bind(R.id.ll_deliverymobile_orderdetail)
    LinearLayout ll_deliverymobile;
    @Bind(R.id.tv_deliverymobile_orderdetail)
    TextView tv_deliverymobile;

    @Bind(R.id.ll_goodslist_orderdetail)
    LinearLayout ll_goodslist;

    @Bind(R.id.tv_deliveryprice_orderdetail)
    TextView tv_deliveryprice;
    @Bind(R.id.tv_discountprice_orderdetail)
    TextView tv_discountprice;
    @Bind(R.id.tv_remark_orderdetail)
    TextView tv_remark;
    @Bind(R.id.tv_totalprice_orderdetail)
    TextView tv_totalprice;
    @Bind(R.id.tv_orderid_orderdetail)
    TextView tv_orderid;
    @Bind(R.id.bt_process_orderdetail)
    Button bt_process;
    @Bind(R.id.ll_border_orderdetail)
    View ll_border;

    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.ib_back)
    ImageView ib_back;

    @Bind(R.id.tv_paid_time)
    TextView tv_paid_time;
    @Bind(R.id.tv_confirm_time)
    TextView tv_confirm_time;
    @Bind(R.id.ll_confirm_time)
    LinearLayout ll_confirm_time;

    /**
     * Each formatter is rebuilt from the order shown, so a reload shows its new times.
     */
    private CalendarFormatter paidTimeFormatter = null;
    private CalendarFormatter processedTimeFormatter = null;
    /**
     * One shared pattern, year-month-day then 24-hour hour and minute in the device locale,
     * formats the create, paid and confirm times.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

    String orderId;

    /**
     * Starts false, so onDestroy posts nothing unless something in this package sets it to true.
     */
    boolean notifyOnDestroy = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_orderdetail;
    }

    @Override
    protected void initBeforeLayout() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // open() stores the id under this key. If the activity is started without it, orderId is
        // null and that null goes to the load task.
        orderId = getIntent().getStringExtra("order_id");
        loadOrderDetail(orderId);
        tv_title.setText(R.string.order_detail);
    }

    @Override
    protected void initViews() {
        ib_back.setOnClickListener(new CloseClickListener(this));
        bt_process.setOnClickListener(new ProcessOrderClickListener(this));
        ll_deliverymobile.setOnClickListener(new CallDeliveryClickListener(this));
        tc_receivermobile.setOnClickListener(new CallReceiverClickListener(this));
    }

    /**
     * Creates a MarkOrderTask for the given id and runs it, passing this activity as both of its
     * first two arguments; loadOrderDetail below does the same with a LoadOrderDetailTask.
     */
    final void processOrder(String orderId) {
        new MarkOrderTask(this,this,orderId).execute();
    }

    final void loadOrderDetail(String orderId) {
        new LoadOrderDetailTask(this,this,orderId).execute();
    }

    /**
     * Can be called again on the same screen. The goods rows are cleared first, and the courier
     * row and the process button are set on both branches.
     */
    void showOrderDetail(OrderDetail orderDetail) {
        paidTimeFormatter = new CalendarFormatter(orderDetail.paid_time);
        tv_seq.setText("#" + orderDetail.seq);
        // The create-time view is filled from paid_time through the CalendarFormatter, not from a
        // separate creation field.
        tv_createtime.setText(paidTimeFormatter.format(dateFormat));
        tv_status.setText(orderDetail.status);

        tv_receivername.setText(orderDetail.receiving_name);
        tc_receivermobile.setText(orderDetail.receiving_mobile);
        tc_receiveraddr.setText(orderDetail.receiving_address);

        tv_deliveryprice.setText("￥" + MoneyUtils.formatCents(orderDetail.delivery_price));
        tv_discountprice.setText("￥" + MoneyUtils.formatCents(orderDetail.discount_price));
        tv_remark.setText(orderDetail.remark);
        tv_totalprice.setText("￥" + MoneyUtils.formatCents(orderDetail.total_price));

        tv_orderid.setText(orderDetail._id);

        // Clearing first stops a second call from adding the same goods twice. items must not be
        // null, because size() is called on it.
        ll_goodslist.removeAllViews();
        for (int i = 0; i < orderDetail.items.size(); i++) {
            addGoodsItem(orderDetail.items.get(i));
        }

        tv_deliverymethod.setText(orderDetail.delivery_method);
        tv_deliverymobile.setText(orderDetail.contact);
        // TextUtils.isEmpty treats null and "" alike; either one hides the courier row together
        // with the ll_border view.
        if(TextUtils.isEmpty(orderDetail.courier_name)) {
            ll_border.setVisibility(View.GONE);
            ll_couriername.setVisibility(View.GONE);
        } else {
            ll_border.setVisibility(View.VISIBLE);
            ll_couriername.setVisibility(View.VISIBLE);
            tv_couriername.setText(orderDetail.courier_name);
        }

        // paid time
        tv_paid_time.setText(dateFormat.format(orderDetail.paid_time));
        // confirm time
        if (orderDetail.confirm_time != 0L) {
            // A confirm_time of 0 means there is none, and the row is left as it was; any other
            // value shows the row with the formatted time.
            ll_confirm_time.setVisibility(View.VISIBLE);
            tv_confirm_time.setText(dateFormat.format(orderDetail.confirm_time));
        }

        // A processed_time above zero marks the order as processed: the elapsed time is shown, the
        // status gets the processed colour and the button is hidden. Zero or less keeps the
        // waiting colour and shows the button.
        if (orderDetail.processed_time > 0) {
            processedTimeFormatter = new CalendarFormatter(orderDetail.processed_time);
            StringBuilder strDiff = new StringBuilder();
            //时间差转换
            long diff = (orderDetail.processed_time - orderDetail.paid_time) / 1000;//秒
            // diff is in whole seconds and is split into days, leftover hours and leftover
            // minutes; the remaining seconds are dropped. For a gap of 90,061,000 ms, diff is
            // 90061, which gives day 1, hour 3661/3600 = 1 and minute 61/60 = 1, so the text is
            // "1天1小时1分钟".
            long day = diff / (24 * 3600);//大于一天 :天
            long hour = diff % (24 * 3600) / 3600;//时
            long minute = diff % 3600 / 60;//分
            // Parts equal to zero are skipped, so a gap under one minute leaves strDiff empty and
            // the view blank.
            if (day > 0) {
                strDiff.append(day).append("天");
            }
            if (hour > 0) {
                strDiff.append(hour).append("小时");
            }
            if (minute > 0) {
                strDiff.append(minute).append("分钟");
            }
            tv_processetime.setText(strDiff);
            tv_status.setBackgroundResource(R.color.orderlist_processed);
            bt_process.setVisibility(View.GONE);
        } else {
            tv_status.setBackgroundResource(R.color.orderlist_waite);
            bt_process.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Appends one goods row to ll_goodslist, in the order of the calls. The amount is unit price
     * times quantity; for example, price 250 with num 3 sends 750 to formatCents.
     */
    private void addGoodsItem(OrderItemGoods item) {
        View goods = AppUtil.inflateLayout(R.layout.list_item_order_gooditem);
        TextView tv_goods_name = (TextView) goods.findViewById(R.id.tv_goods_name_item_orderlist);
        tv_goods_name.setText(item.name);
        TextView tv_goods_number = (TextView) goods.findViewById(R.id.tv_goods_number_item_orderlist);
        tv_goods_number.setText("x " + item.num);
        TextView tv_goods_price = (TextView) goods.findViewById(R.id.tv_goods_price_item_orderlist);
        tv_goods_price.setText("￥" + MoneyUtils.formatCents(item.price * item.num));
        ll_goodslist.addView(goods);
    }

    /**
     * The id goes under "order_id", the key that initData reads.
     */
    public static void open(Context context, String id) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("order_id", id);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // The TitleEvent with this order's id is posted on the default EventBus before
        // super.onDestroy runs.
        if (notifyOnDestroy) {
            EventBus.getDefault().post(new TitleEvent(orderId));
        }
        super.onDestroy();
    }
}
