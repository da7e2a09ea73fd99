/*
 * Wraps a refresh of the delivery area fragment so it can be posted or scheduled.
 */
package com.ixvonex.merchant.ui.activity;

class RefreshRunnable implements Runnable {
	final ShopDeliveryAreaActivity activity;

	RefreshRunnable(final ShopDeliveryAreaActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		this.activity.deliveryAreaFragment.refreshData();
	}
}
