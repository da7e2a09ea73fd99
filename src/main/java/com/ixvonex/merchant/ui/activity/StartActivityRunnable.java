/*
 * Runnable that opens the given screen from the splash screen and then finishes the splash, so
 * Back does not return to it.
 */
package com.ixvonex.merchant.ui.activity;

import android.content.Intent;

class StartActivityRunnable implements Runnable {

	final SplashActivity activity;
	final Class targetActivity;

	StartActivityRunnable(SplashActivity activity, Class targetActivity) {
		this.activity = activity;
		this.targetActivity = targetActivity;
	}

	@Override
	public void run() {
		Intent it = new Intent(activity, targetActivity);
		activity.startActivity(it);
		activity.finish();
	}
}
