/*
 * Lets the user choose a start and end time for a new opening period and returns it only if it is
 * ordered and clear of the existing periods. Existing periods come from the time_sel extra into
 * openTimes; the candidate sits in the two slots of startEndTimes, which pickers overwrite through
 * TimeSetHandler and the labels mirror.
 */
package com.ixvonex.merchant.ui.activity;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.Bind;

import com.ixvonex.merchant.R;
import com.ixvonex.merchant.base.BaseActivity;
import com.ixvonex.merchant.ui.dialog.MyAlertDialog;
import com.ixvonex.merchant.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class ShopOpenTimeAddActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Index 0 is the start and index 1 the end; code here only replaces these two slots and never
     * adds to them.
     */
    private List<TimeOfDay> startEndTimes = new ArrayList<>();
    /**
     * One inner list per existing period, with the start at index 0 and the end at index 1, so
     * each needs at least two entries.
     */
    private List<List<TimeOfDay>> openTimes;

    @Bind(R.id.tv_right)
    TextView tv_right;
    @Bind(R.id.ib_back)
    ImageButton ib_back;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_timestart_shopopentimeadd)
    TextView tv_timestart;
    @Bind(R.id.tv_timeend_shopopentimeadd)
    TextView tv_timeend;

    @Override
    protected void initBeforeLayout() {
        // Each string is parsed by TimeOfDay(String), so it must look like "09:00".
        List timeSel = JsonUtils.parseListOfLists(getIntent().getStringExtra("time_sel"), String[][].class);
        openTimes = new ArrayList<>();
        for (List<String> day : (List<List<String>>) timeSel) {
            openTimes.add(new ArrayList<TimeOfDay>());
            for (String time : day) {
                openTimes.get(openTimes.size() - 1).add(new TimeOfDay(time));
            }
        }
        // 00:00 to 23:59 overlaps any existing period, so with a non-empty openTimes the user must
        // narrow it before saving.
        startEndTimes.add(new TimeOfDay(0, 0));
        startEndTimes.add(new TimeOfDay(23, 59));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shopsetup_shoptime_add;
    }

    @Override
    protected void initViews() {
        ib_back.setOnClickListener(this);
        tv_right.setOnClickListener(this);
        tv_timestart.setOnClickListener(this);
        tv_timeend.setOnClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tv_title.setText(R.string.business_time);
        tv_right.setText(R.string.save);
        tv_right.setVisibility(View.VISIBLE);
        tv_timestart.setText(startEndTimes.get(0).toString());
        tv_timeend.setText(startEndTimes.get(1).toString());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_timestart_shopopentimeadd:
                TimePickerDialog tpdStart = new TimePickerDialog(this, new TimeSetHandler(0),
                        startEndTimes.get(0).hour, startEndTimes.get(0).minute, true);
                tpdStart.show();
                break;
            case R.id.tv_timeend_shopopentimeadd:
                TimePickerDialog tpdEnd = new TimePickerDialog(this, new TimeSetHandler(1),
                        startEndTimes.get(1).hour, startEndTimes.get(1).minute, true);
                tpdEnd.show();
                break;
            case R.id.ib_back:
                finish();
                break;
            case R.id.tv_right:
                // Overlap is checked before order, so a period failing both shows only the
                // conflict message.
                if (isTimeConflict(startEndTimes)) {
                    MyAlertDialog.start(this, R.string.err_conflick_time);
                    break;
                }
                // An end equal to the start passes; 10:00 to 09:30 (570 < 600) is rejected.
                if (startEndTimes.get(1).getMinutes() < startEndTimes.get(0).getMinutes()) {
                    MyAlertDialog.start(this, R.string.err_input_time);
                    break;
                }
                Intent intent = new Intent();
                intent.putExtra("time_start", startEndTimes.get(0).toString());
                intent.putExtra("time_end", startEndTimes.get(1).toString());
                // Both times go back as zero-padded HH:mm strings under result code 100.
                setResult(100, intent);
                finish();
                break;
        }
    }

    /**
     * Compares minute counts, and the four inclusive tests mean periods that only touch overlap:
     * existing 09:00-12:00 (540-720) against new 12:00-14:00 (720-840) matches because tempEnd 720
     * lies within 720-840. Returns false when openTimes is empty.
     */
    public boolean isTimeConflict(List<TimeOfDay> newOpenTime) {
        boolean isConflict = false;
        int start = newOpenTime.get(0).getMinutes();
        int end = newOpenTime.get(1).getMinutes();
        // check the new range against every existing open time range
        for (int i = 0; i < openTimes.size(); i++) {
            int tempStart = openTimes.get(i).get(0).getMinutes();
            int tempEnd = openTimes.get(i).get(1).getMinutes();
            if ((tempStart >= start && tempStart <= end) || (
                    start >= tempStart && start <= tempEnd)
                    || (end >= tempStart && end <= tempEnd) || (
                    tempEnd >= start && tempEnd <= end)) {
                isConflict = true;
                break;
            }

        }
        return isConflict;
    }

    class TimeOfDay {
        private int hour;
        private int minute;

        TimeOfDay(int hour, int minute) {
            this.hour = hour;
            this.minute = minute;
        }

        /**
         * Splits on the colon, e.g. "08:30" gives 8 and 30; text without a colon or with
         * non-digits makes the parse throw.
         */
        public TimeOfDay(String date) {
            this(Integer.parseInt(date.split(":")[0]), Integer.parseInt(date.split(":")[1]));
        }

        /**
         * Minutes since midnight, e.g. 08:30 is 510.
         */
        public int getMinutes() {
            return hour * 60 + minute;
        }

        @Override
        public String toString() {
            // Zero-padded, so 8:05 prints "08:05".
            return String.format("%02d:%02d", hour, minute);
        }
    }

    class TimeSetHandler implements TimePickerDialog.OnTimeSetListener {
        private int index;

        public TimeSetHandler(int index) {
            this.index = index;
        }

        /**
         * Replaces only the slot this handler was made for, then refreshes both labels from the
         * list.
         */
        @Override
        public void onTimeSet(TimePicker view, int hour, int minute) {
            startEndTimes.set(index, new TimeOfDay(hour, minute));
            tv_timestart.setText(startEndTimes.get(0).toString());
            tv_timeend.setText(startEndTimes.get(1).toString());
        }
    }
}
