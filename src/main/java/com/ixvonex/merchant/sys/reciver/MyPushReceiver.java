/*
 * Handles push broadcasts. For action 10001 it parses the byte payload as JSON into a PushItem. A
 * new_order item is sent to HomeActivity through EventBus as a TextEvent when HomeActivity is on
 * top; otherwise the code shows a notification that opens HomeActivity. A new-order sound plays in
 * both cases. The parsed item is kept in a field, so showOrderNotification only works after
 * onReceive has set it.
 */
package com.ixvonex.merchant.sys.reciver;

import de.greenrobot.event.EventBus;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixvonex.merchant.R;
import com.ixvonex.merchant.domain.PushItem;
import com.ixvonex.merchant.event.TextEvent;
import com.ixvonex.merchant.ui.activity.HomeActivity;
import com.ixvonex.merchant.util.AppUtil;
import com.ixvonex.merchant.util.JsonUtils;
import com.ixvonex.merchant.util.SoundPlayer;

import java.util.List;

public class MyPushReceiver extends BroadcastReceiver {

	/**
	 * Written in onReceive and read by showOrderNotification for the order number; holds the last
	 * parsed payload, or null if parsing failed.
	 */
	private PushItem pushItem;

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		// Only action 10001 is acted on; any other value falls through to default and does
		// nothing.
		switch (bundle.getInt("action")) {
		case 10001:

			byte[] payload = bundle.getByteArray("payload");

			if (payload != null) {
				// 解析推送的透传数据
				pushItem = JsonUtils.fromJson(new String(payload), PushItem.class);
				// The type must equal new_order exactly; null items, null types and other types
				// are dropped with no event, notification or sound.
				if (pushItem != null && pushItem.getType() != null && "new_order".equals(pushItem.getType())) {
					// Uses the application context, so the check does not depend on the context
					// the broadcast arrived with.
					if (isHomeActivityTop(AppUtil.getAppContext())) {
						// 如果HomeActivity在栈顶接收数据然后刷新数据
						EventBus.getDefault().post(new TextEvent(pushItem.getData()));
					} else {
						// 如果HomeActivity不在栈顶发出一个新订单的通知
						showOrderNotification();
					}
					// 播放新订单来了的提示音
					SoundPlayer.playSound(R.raw.new_order);
				}
			}

			break;
		default:
			break;
		}
	}

	/**
	 * Notification.Builder.build() is only available from API 16.
	 */
	@TargetApi(16)
	private void showOrderNotification() {
		NotificationManager manager = (NotificationManager) AppUtil.getAppContext().getSystemService(
				Context.NOTIFICATION_SERVICE);

		Intent intent = new Intent(AppUtil.getAppContext(), HomeActivity.class);
		intent.putExtra("notifyFlag", true);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

		// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and overwrites its
		// extras each time.
		PendingIntent pIntent = PendingIntent.getActivity(AppUtil.getAppContext(), 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);

		Notification notification = new Notification.Builder(AppUtil.getAppContext())
				.setSmallIcon(R.mipmap.ic_launcher).setTicker("来新订单了").setContentTitle("来新订单了")
				.setContentText("订单号: " + pushItem.getData()).setContentIntent(pIntent).setNumber(1)
				.setAutoCancel(true).build();

		// The id is always 0, so a new order notification replaces the previous one instead of
		// stacking.
		manager.notify(0, notification);
	}

	/**
	 * 判断HomeActivity是不是运行的栈顶
	 */
	private boolean isHomeActivityTop(Context act) {
		ActivityManager activityManager = (ActivityManager) act.getSystemService(Context.ACTIVITY_SERVICE);
		// Asks for at most one task, the frontmost one.
		List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);
		// The list is empty when the app has no task left, e.g. after leaving it from Home.
		ComponentName topActivity = runningTaskInfos.isEmpty() ? null : runningTaskInfos.get(0).topActivity;
		// Matches on the fully qualified class name; any other top activity, or none, gives false.
		if (topActivity != null && topActivity.getClassName() != null
				&& "com.ixvonex.merchant.ui.activity.HomeActivity".equals(topActivity.getClassName())) {
			return true;
		} else {
			return false;
		}
	}
}
