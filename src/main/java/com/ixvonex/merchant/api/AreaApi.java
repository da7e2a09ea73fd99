/*
 * Static calls that fetch delivery areas and the area list for a location, sending the coordinates
 * to ApiUrls endpoints through HttpUtil.
 */
package com.ixvonex.merchant.api;

import com.b.a.c.b.c_2.a_2;
import com.ixvonex.merchant.domain.DeliveryAreaList;
import com.ixvonex.merchant.net.ApiParams;
import com.ixvonex.merchant.net.HttpUtil;
import com.ixvonex.merchant.url.ApiUrls;
import com.ixvonex.merchant.util.JsonUtils;

import org.json.JSONObject;

public class AreaApi {
    /**
     * 获取配送区域
     */
    public static DeliveryAreaList getDeliveryArea(Double baiduLongitude, Double baiduLatitude) {
        ApiParams param = new ApiParams(a_2.GET, ApiUrls.availableDeliveryArea);
        // The boxed Doubles are turned into text with + "", so a null coordinate is sent as the
        // text null; getAreaList sends its coordinates as number parameters instead.
        param.putBodyParam("longitude", baiduLongitude + "");
        param.putBodyParam("latitude", baiduLatitude + "");
        String result = HttpUtil.requestData(param);
        return JsonUtils.fromJson(result, DeliveryAreaList.class);
    }

    /**
     * 获取站点列表
     */
    public static JSONObject getAreaList(String city, double baiduLongitude, double baiduLatitude) {
        // Returns the raw JSONObject from sendRequest, not a mapped domain list.
        ApiParams param = new ApiParams(a_2.GET, ApiUrls.areaList);
        param.putBodyParam("city", city);
        param.putNumberParam("longitude", baiduLongitude);
        param.putNumberParam("latitude", baiduLatitude);
        return HttpUtil.sendRequest(param);
    }
}
