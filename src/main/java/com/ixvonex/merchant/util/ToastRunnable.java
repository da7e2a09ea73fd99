/*
 * Main-thread runnable that AppUtil.showToast posts from other threads to show the given text
 * through the shared short toast.
 */
package com.ixvonex.merchant.util;

final class ToastRunnable implements Runnable {
	final String	text;

	ToastRunnable(String text) {
		this.text = text;
	}

	@Override
	public void run() {
		AppUtil.showToastInternal(text);
	}
}
