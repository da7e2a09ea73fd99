/*
 * Forwards a tap in the province list to the city chooser's selectProvince with the tapped row's
 * position. The view and the row id are ignored.
 */
package com.ixvonex.merchant.ui.activity;

import android.view.View;
import android.widget.AdapterView;

class ProvinceItemClickListener implements AdapterView.OnItemClickListener {

	final SignupChooseCityActivity activity;

	ProvinceItemClickListener(SignupChooseCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		activity.selectProvince(position);
	}
	
}
