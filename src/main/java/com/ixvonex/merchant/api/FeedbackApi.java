/*
 * Sends user feedback by POST and fetches a shop's daily statistics by GET, each as named
 * parameters passed to HttpUtil.sendRequest.
 */
package com.ixvonex.merchant.api;

import com.b.a.c.b.c_2;
import com.ixvonex.merchant.net.ApiParams;
import com.ixvonex.merchant.net.HttpUtil;
import com.ixvonex.merchant.url.ApiUrls;

import org.json.JSONObject;

public class FeedbackApi {

    public JSONObject sendFeedback(String message, String contact) {
        ApiParams apiParams = new ApiParams(c_2.a_2.POST, ApiUrls.feedback);
        apiParams.putBodyParam("message", message);
        apiParams.putBodyParam("contact", contact);
        return HttpUtil.sendRequest(apiParams);
    }

    public JSONObject getDailyReport(String shopId, String date) {
        ApiParams apiParams = new ApiParams(c_2.a_2.GET, ApiUrls.shopStat);
        // Parameters go through putBodyParam even for this GET, so how they are encoded is left to
        // ApiParams.
        apiParams.putBodyParam("sid", shopId);
        apiParams.putBodyParam("date", date);
        return HttpUtil.sendRequest(apiParams);
    }

}
