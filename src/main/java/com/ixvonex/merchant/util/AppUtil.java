/*
 * Static helpers built on the MyApp instance: application context, resources, main-thread handler,
 * thread checks and toasts. showToast runs on the main thread directly and otherwise posts a
 * ToastRunnable to the main handler. One short toast and one long toast are created lazily and
 * reused, so a new message replaces the text of the current one.
 */
package com.ixvonex.merchant.util;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.ixvonex.merchant.app.MyApp;

public class AppUtil {
	/**
	 * Created on first use and reused; each call only changes the text and shows again.
	 */
	private static Toast shortToast, longToast;

	public static Context getAppContext() {
		return MyApp.getInstance();
	}

	public static long getMainThreadId() {
		return MyApp.getThreadId();
	}

	public static int dpToPx(int dps) {
		// Adds 0.5 before truncating to round to the nearest pixel: 3dp at density 1.5 gives 4.5 +
		// 0.5 = 5.
		return (int) (dps * getAppContext().getResources().getDisplayMetrics().density + 0.5f);
	}

	public static Handler getMainHandler() {
		return MyApp.getMainHandler();
	}

	public static boolean postDelayed(Runnable r, long delayMillis) {
		return getMainHandler().postDelayed(r, delayMillis);
	}

	public static boolean post(Runnable r) {
		return getMainHandler().post(r);
	}

	public static void removeCallbacks(Runnable r) {
		getMainHandler().removeCallbacks(r);
	}

	public static View inflateLayout(int resId) {
		return LayoutInflater.from(getAppContext()).inflate(resId, null);
	}

	public static Resources getResources() {
		return getAppContext().getResources();
	}

	public static String getStringRes(int resId) {
		return getResources().getString(resId);
	}

	public static String[] getStringArrayRes(int resId) {
		return getResources().getStringArray(resId);
	}

	public static boolean isMainThread() {
		// True only when the calling thread's id equals the main thread id stored by MyApp.
		return android.os.Process.myTid() == getMainThreadId();
	}

	/**
	 * Runs at once on the main thread; otherwise the runnable is queued on the main handler and
	 * runs later.
	 */
	public static void runOnMainThread(Runnable r) {
		if (isMainThread()) {
			r.run();
		} else {
			post(r);
		}
	}

	public static void showToastRes(int resId) {
		showToast(getStringRes(resId));
	}

	public static void showToast(String text) {
		if (isMainThread()) {
			showToastInternal(text);
		} else {
			post(new ToastRunnable(text));
		}
	}

	/**
	 * Package-private so ToastRunnable can call it; must run on the main thread.
	 */
	static void showToastInternal(String text) {
		if (shortToast == null) {
			shortToast = Toast.makeText(getAppContext(), text, Toast.LENGTH_SHORT);
		}
		shortToast.setText(text);
		shortToast.show();
	}

	/**
	 * Unlike showToast, this does not switch threads, so it must be called on the main thread.
	 */
	public static void showLongToast(String text) {
		if (longToast == null) {
			longToast = Toast.makeText(getAppContext(), text, Toast.LENGTH_LONG);
		}
		longToast.setText(text);
		longToast.show();
	}
}
