/*
 * Returns the chosen province and city to the caller when a city row is tapped, then closes the
 * chooser.
 */
package com.ixvonex.merchant.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class CityItemClickListener implements AdapterView.OnItemClickListener {
	final SignupChooseCityActivity activity;

	CityItemClickListener(SignupChooseCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Reuses the launching intent as the result, so any extras the caller put in come back
		// along with province and city.
		Intent data = activity.getIntent();
		// selectedProvince must be a valid index into provinces, and position must be a valid
		// index into cities.
		data.putExtra("province", activity.provinces.get(activity.selectedProvince));
		data.putExtra("city", activity.cities.get(position));
		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
	}
}
