/*
 * Click handler that closes the city chooser by finishing it, without setting any result.
 */
package com.ixvonex.merchant.ui.activity;

import android.view.View;

class ChooseCityCancelListener implements View.OnClickListener {

	final SignupChooseCityActivity activity;

	ChooseCityCancelListener(SignupChooseCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
