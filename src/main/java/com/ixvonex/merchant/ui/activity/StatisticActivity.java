/*
 * Shows one day's order figures beside a calendar. initData shows today's date and weekday, puts a
 * CaldroidFragment with today marked into fl_calendar, and loads today's figures. After that,
 * calendar taps go to StatisticCalendarListener, and each load runs a StatisticLoadTask whose
 * result showStatistic puts on screen. Dates travel as yyyy-MM-dd strings made by dateFormat.
 */
package com.ixvonex.merchant.ui.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;

import com.ixvonex.merchant.R;
import com.ixvonex.merchant.base.BaseActivity;
import com.ixvonex.merchant.domain.ShopStatistic;
import com.ixvonex.merchant.util.MoneyUtils;
import com.ixvonex.merchant.util.SessionStore;
import com.roomorama.caldroid.CaldroidFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 数据统计界面: a calendar, and the order figures of the chosen day.
 * @see StatisticCalendarListener
 * @see StatisticLoadTask
 */
public class StatisticActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The array is indexed by Calendar.DAY_OF_WEEK minus one, so it must start at Sunday.
     */
    private static final String[] weekdays = { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };

    @Bind(R.id.ib_back) ImageButton ib_back;
    @Bind(R.id.tv_title) TextView tv_title;
    @Bind(R.id.tv_date) TextView tv_date;
    @Bind(R.id.tv_weekday) TextView tv_weekday;
    @Bind(R.id.tv_count) TextView tv_count;
    @Bind(R.id.tv_total) TextView tv_total;
    @Bind(R.id.tv_items_price) TextView tv_items_price;
    @Bind(R.id.tv_delivery_price) TextView tv_delivery_price;
    @Bind(R.id.tv_discount_price) TextView tv_discount_price;
    @Bind(R.id.tv_unconfirmed_count) TextView tv_unconfirmed_count;
    @Bind(R.id.tv_unconfirmed_total) TextView tv_unconfirmed_total;

    /**
     * This same pattern produces todayText, the date string that initData passes to loadStatistic.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * The day whose cell was tapped last, and that cell; both stay null until the first tap.
     */
    String selectedDate;
    View selectedView;
    // 今天
    String todayText;
    String shopId;

    @Override
    protected void initBeforeLayout() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_statistic;
    }

    @Override
    protected void initViews() {
        ib_back.setOnClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tv_title.setText("数据统计");
        // The shop id is read once here, so later changes to the stored shop id do not reach this
        // screen.
        shopId = SessionStore.getShopId();
        Date today = new Date();
        todayText = dateFormat.format(today);
        tv_date.setText(todayText);
        tv_weekday.setText(formatWeekday(today));
        CaldroidFragment caldroidFragment = new CaldroidFragment();
        caldroidFragment.setCaldroidListener(new StatisticCalendarListener(this));
        // Today is marked my_red, the colour the listener gives it back when another day is tapped.
        caldroidFragment.setBackgroundDrawableForDate(new ColorDrawable(getResources().getColor(R.color.my_red)), today);
        // replace swaps out any fragment already in fl_calendar rather than adding a second one.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_calendar, caldroidFragment).commit();
        // Today's figures load right away, so the screen is filled before any tap.
        loadStatistic(todayText);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.ib_back:
            finish();
            break;
        }
    }

    static String formatWeekday(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Example: a Wednesday has DAY_OF_WEEK 4, so index 3 gives 星期三; Sunday is 1 and gives
        // index 0.
        return weekdays[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    void loadStatistic(String date) {
        // Each call starts a new task, and an earlier one that is still running is not cancelled
        // here.
        new StatisticLoadTask(this, date).execute();
    }

    void showStatistic(ShopStatistic statistic) {
        tv_count.setText(String.valueOf(statistic.count));
        // All amounts here are in cents, and MoneyUtils.formatCents turns them into display text.
        tv_total.setText(MoneyUtils.formatCents(statistic.total));
        tv_items_price.setText(MoneyUtils.formatCents(statistic.items_price));
        tv_delivery_price.setText(MoneyUtils.formatCents(statistic.delivery_price));
        tv_discount_price.setText(MoneyUtils.formatCents(statistic.discount_price));
        // unconfirmed is null when the reply has none.
        ShopStatistic unconfirmed = statistic.unconfirmed != null ? statistic.unconfirmed : new ShopStatistic();
        // With the fallback, the unconfirmed rows show the fresh object's default values instead
        // of failing on null.
        tv_unconfirmed_count.setText(String.valueOf(unconfirmed.count));
        tv_unconfirmed_total.setText(MoneyUtils.formatCents(unconfirmed.total));
    }
}
