/*
 * Requests the daily report for the activity's shopId and a period string, and shows it when the
 * response parses to an object.
 */
package com.ixvonex.merchant.ui.activity;

import com.ixvonex.merchant.api.FeedbackApi;
import com.ixvonex.merchant.domain.ShopStatistic;
import com.ixvonex.merchant.net.BaseRequest;
import com.ixvonex.merchant.util.JsonUtils;

import org.json.JSONObject;

/**
 * Load statistic for specified date
 */
class StatisticLoadTask extends BaseRequest {

    final StatisticActivity activity;
    final String period;

    StatisticLoadTask(StatisticActivity activity, String period) {
        super();
        this.activity = activity;
        this.period = period;
    }

    @Override
    protected JSONObject requestJson() {
        // shopId is read from the activity when the request is built, while period is fixed at
        // construction.
        return new FeedbackApi().getDailyReport(activity.shopId, period);
    }

    @Override
    protected void onSuccess(JSONObject json) throws Exception {
        ShopStatistic statistic = JsonUtils.fromJsonObject(json, ShopStatistic.class);
        // A null parse result leaves the previously shown statistics unchanged.
        if (statistic != null) {
            activity.showStatistic(statistic);
        }
    }
}
