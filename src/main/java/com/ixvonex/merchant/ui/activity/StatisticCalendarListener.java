/*
 * Handles date taps on the Caldroid calendar in StatisticActivity. A tap highlights the new cell,
 * restores the previous cell's colour, updates the date and weekday labels and loads that day's
 * statistics. Month change, long click and view creation do nothing.
 */
package com.ixvonex.merchant.ui.activity;

import android.view.View;

import com.ixvonex.merchant.R;
import com.roomorama.caldroid.CaldroidListener;

import java.util.Date;

/**
 * Listener for stat calendar
 */
class StatisticCalendarListener extends CaldroidListener {

    final StatisticActivity activity;

    StatisticCalendarListener(StatisticActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSelectDate(Date date, View view) {
        // Dates are compared as strings from activity.dateFormat, so two dates that format alike
        // count as the same selection.
        String selectedDate = activity.dateFormat.format(date);
        // Tapping the date already selected does nothing, so it does not reload.
        if (activity.selectedDate == null || !activity.selectedDate.equals(selectedDate)) {
            view.setBackgroundResource(R.color.main_color);
            if (activity.selectedDate != null) {
                // Restore the previous cell before selectedView is replaced below: my_red if it
                // held todayText, otherwise my_white.
                if (activity.selectedDate.equals(activity.todayText)) { // 将之前点击的组件颜色改为未点击时的颜色
                    activity.selectedView.setBackgroundResource(R.color.my_red);
                } else {
                    activity.selectedView.setBackgroundResource(R.color.my_white);
                }
            }
            // selectedDate and selectedView are replaced together, because the colour restore
            // above uses them as a pair.
            activity.selectedDate = selectedDate;
            activity.selectedView = view;
            activity.tv_date.setText(selectedDate);
            activity.tv_weekday.setText(StatisticActivity.formatWeekday(date));
            // Loads statistics for the formatted date string.
            activity.loadStatistic(selectedDate);
        }
    }

    @Override
    public void onChangeMonth(int month, int year) {

    }

    @Override
    public void onLongClickDate(Date date, View view) {
    }

    @Override
    public void onCaldroidViewCreated() {
    }
}
