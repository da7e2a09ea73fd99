/*
 * Schedules and cancels a repeating alarm that starts a given service with a given action. Both
 * methods build the same intent, with the same component, action and request code 0, so
 * cancelService matches and removes the PendingIntent that startRepeatingService registered.
 */
package com.ixvonex.merchant.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

public class AlarmScheduler {

    public static void startRepeatingService(Context context, int freq,
                                             Class<?> serviceClass, String flag) {
        AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent i = new Intent(context, serviceClass);
        i.setAction(flag);
        // FLAG_UPDATE_CURRENT reuses a matching PendingIntent, and AlarmManager replaces an alarm
        // already set for it, so calling again reschedules instead of adding a second alarm.
        PendingIntent pi = PendingIntent.getService(context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
        // freq is in seconds. The first start comes one period after the call, on the since-boot
        // clock, which does not wake a sleeping device.
        alarm.setRepeating(AlarmManager.ELAPSED_REALTIME,
                SystemClock.elapsedRealtime() + freq * 1000,
                freq * 1000, pi);
    }

    public static void cancelService(Context context, Class<?> serviceClass, String flag) {
        AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent i = new Intent(context, serviceClass);
        i.setAction(flag);
        PendingIntent pi = PendingIntent.getService(context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
        alarm.cancel(pi);
    }


}
