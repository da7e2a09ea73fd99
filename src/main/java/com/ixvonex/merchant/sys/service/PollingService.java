package com.ixvonex.merchant.sys.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.ixvonex.merchant.event.TextEvent;

import de.greenrobot.event.EventBus;

/**
 * Started by HomeActivity's alarm every 60 s. Each start makes the waiting-order list fetch newer
 * orders, the same way a new-order push does.
 */
public class PollingService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        EventBus.getDefault().post(new TextEvent());
        stopSelf(startId);
        return START_NOT_STICKY;
    }
}
