/*
 * Fetches verification details of a given type from the verify endpoint by GET.
 */
package com.ixvonex.merchant.api;

import com.b.a.c.b.c_2;
import com.ixvonex.merchant.net.ApiParams;
import com.ixvonex.merchant.net.HttpUtil;
import com.ixvonex.merchant.url.ApiUrls;

import org.json.JSONObject;

public class InfoApi {

    public static JSONObject getDetail(String type) {
        // The one-argument form passes a null id, leaving ApiParams to decide what a null value
        // does.
        return  getDetail(null, type);
    }

    public static JSONObject getDetail(String id, String type) {
        ApiParams apiParams = new ApiParams(c_2.a_2.GET, ApiUrls.verify);
        apiParams.putBodyParam("type", type);
        apiParams.putBodyParam("id", id);
        return HttpUtil.sendRequest(apiParams);
    }


}
