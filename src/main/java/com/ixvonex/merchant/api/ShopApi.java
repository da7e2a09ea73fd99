/*
 * Reads, creates and updates shops and lists shop types. Every call except the type list targets
 * ApiUrls.shop, with GET to read, POST to create and PUT to update. createShop turns its
 * coordinates into strings by concatenation, while updateShop sends coordinates and price fields
 * through putNumberParam as nullable boxed values. updateShopField changes a single field named by
 * the caller.
 */
package com.ixvonex.merchant.api;

import java.util.List;

import com.b.a.c.b.c_2;
import com.ixvonex.merchant.net.ApiParams;
import com.ixvonex.merchant.net.HttpUtil;
import com.ixvonex.merchant.url.ApiUrls;
import com.ixvonex.merchant.util.JsonUtils;

import org.json.JSONObject;

public class ShopApi {
    public static JSONObject getShopInfo(String sid) {
        ApiParams apiParams = new ApiParams(c_2.a_2.GET, ApiUrls.shop);
        apiParams.putBodyParam("sid", sid);
        return HttpUtil.sendRequest(apiParams);
    }
    public static JSONObject createShop(String name, String type, String province, String city, String address, double longitude, double latitude, String deliveryArea, String belongArea, String description, String deliveryMethod) {
        ApiParams apiParams = new ApiParams(c_2.a_2.POST, ApiUrls.shop);
        apiParams.putBodyParam("name", name);
        apiParams.putBodyParam("type", type);
        apiParams.putBodyParam("province", province);
        apiParams.putBodyParam("city", city);
        apiParams.putBodyParam("address", address);
        // A double concatenated with an empty string takes Java's default text form, e.g. 116.4
        // becomes "116.4".
        apiParams.putBodyParam("longitude", longitude + "");
        apiParams.putBodyParam("latitude", latitude + "");
        apiParams.putBodyParam("delivery_area", deliveryArea);
        apiParams.putBodyParam("belong_area", belongArea);
        apiParams.putBodyParam("description", description);
        apiParams.putBodyParam("delivery_method", deliveryMethod);
        return HttpUtil.sendRequest(apiParams);
    }

    /**
     * Every argument is put into the request. The boxed Double and Integer arguments may be null,
     * and ApiParams decides what is sent for a null value.
     */
    public static JSONObject updateShop(String sid, String status, String name, String mobile, String type, String province, String city, String address, Double longitude, Double latitude, List<List<String>> openHour, Integer triggerPrice, Integer sendFees, String deliveryMethod, String deliveryArea, String belongArea, String description) {
        ApiParams apiParams = new ApiParams(c_2.a_2.PUT, ApiUrls.shop);
        apiParams.putBodyParam("sid", sid);
        apiParams.putBodyParam("status", status);
        apiParams.putBodyParam("name", name);
        apiParams.putBodyParam("mobile", mobile);
        apiParams.putBodyParam("type", type);
        apiParams.putBodyParam("province", province);
        apiParams.putBodyParam("city", city);
        apiParams.putBodyParam("address", address);
        apiParams.putNumberParam("longitude", longitude);
        apiParams.putNumberParam("latitude", latitude);
        // Opening hours are serialized to a JSON string with JsonUtils, so a list holding one pair
        // of strings becomes a nested array such as [["x","y"]].
        apiParams.putBodyParam("open_hour", JsonUtils.toJson(openHour));
        apiParams.putNumberParam("trigger_price", triggerPrice);
        apiParams.putNumberParam("send_fees", sendFees);
        apiParams.putBodyParam("delivery_method", deliveryMethod);
        apiParams.putBodyParam("delivery_area", deliveryArea);
        apiParams.putBodyParam("belong_area", belongArea);
        apiParams.putBodyParam("description", description);
        return HttpUtil.sendRequest(apiParams);
    }

    public static JSONObject updateShopField(String sid, String field, String value) {
        ApiParams apiParams = new ApiParams(c_2.a_2.PUT, ApiUrls.shop);
        apiParams.putBodyParam("sid", sid);
        // The caller's field string is used as the parameter name, so updateShopField(sid, "name",
        // "New") sends only sid and name.
        apiParams.putBodyParam(field, value);
        return HttpUtil.sendRequest(apiParams);
    }

    public static JSONObject getShopTypes() {
        // Sends a GET with no parameters.
        return HttpUtil.sendRequest(new ApiParams(c_2.a_2.GET, ApiUrls.shopTypeList));
    }
}
