/*
 * Runnable that asks the delivery-area screen's fragment to reload its data each time it runs.
 */
package com.ixvonex.merchant.ui.activity;

class DeliveryAreaRefresher implements Runnable {

	final SignupDeliveryAreaActivity activity;

	DeliveryAreaRefresher(SignupDeliveryAreaActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.deliveryAreaFragment.refreshData();
	}
}
