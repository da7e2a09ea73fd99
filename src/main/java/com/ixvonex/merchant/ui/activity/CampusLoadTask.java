/*
 * Searches campus areas by keyword and location, and fills ChooseCampusActivity's campus list with
 * the results.
 */
package com.ixvonex.merchant.ui.activity;

import com.ixvonex.merchant.api.AreaApi;
import com.ixvonex.merchant.domain.CampusList;
import com.ixvonex.merchant.net.BaseRequest;
import com.ixvonex.merchant.util.JsonUtils;

import org.json.JSONObject;

/**
 * Load campus list
 */
class CampusLoadTask extends BaseRequest {

    final ChooseCampusActivity activity;
    final String keyword;
    final double longitude, latitude;

    /**
     * Uses the no-argument BaseRequest constructor, unlike the tasks that pass a BaseActivity.
     */
    CampusLoadTask(ChooseCampusActivity activity, String keyword, double longitude, double latitude) {
        super();
        this.activity = activity;
        this.keyword = keyword;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    @Override
    protected JSONObject requestJson() {
        // Longitude is passed before latitude.
        return AreaApi.getAreaList(keyword, longitude, latitude);
    }

    @Override
    protected void onSuccess(JSONObject json) throws Exception {
        CampusList campusList = JsonUtils.fromJsonObject(json, CampusList.class);
        // A null list or null areas leaves the current adapter in place.
        if (campusList != null && campusList.getAreas() != null) {
            // CampusAdapter is an inner class of ChooseCampusActivity, so it is created through
            // the activity instance.
            ChooseCampusActivity.CampusAdapter adapter = activity.new CampusAdapter(campusList.getAreas());
            activity.lv_campus.setAdapter(adapter);
        }
    }
}
