/*
 * Holds a fixed instant given in epoch milliseconds and renders it through any SimpleDateFormat,
 * whose own pattern, zone and locale apply.
 */
package com.ixvonex.merchant.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class CalendarFormatter {
    private Calendar calendar;

    public CalendarFormatter(long millis) {
        calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
    }

    public String format(SimpleDateFormat dateFormat) {
        return dateFormat.format(calendar.getTime());
    }
}
