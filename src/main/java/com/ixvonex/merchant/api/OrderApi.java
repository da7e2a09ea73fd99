/*
 * Lists, inspects and processes a shop's orders. The queryOrders overloads fill in defaults and
 * all end in the six-argument form, which maps the response data onto an OrderItemList through
 * JsonUtils. The other methods return the raw JSONObject.
 */
package com.ixvonex.merchant.api;

import com.b.a.c.b.c_2;
import com.ixvonex.merchant.domain.OrderItemList;
import com.ixvonex.merchant.net.ApiParams;
import com.ixvonex.merchant.net.HttpUtil;
import com.ixvonex.merchant.url.ApiUrls;
import com.ixvonex.merchant.util.JsonUtils;

import org.json.JSONObject;

public class OrderApi {

    public static OrderItemList queryOrders(String shopId, String status, int skip, Long paidTime) {
        // Defaults op to "lt", the counterpart of the "gt" fixed in queryOrdersPaidAfter.
        return queryOrders(shopId, status, skip, paidTime, "lt");
    }

    public static OrderItemList queryOrders(String shopId, String status, int skip, Long paidTime, String op) {
        // Page size is fixed at 10, so a skip of 20 asks for the third page of ten.
        return queryOrders(shopId, status, skip, 10, paidTime, op);
    }

    public static OrderItemList queryOrders(String shopId, String status, Long paidTime) {
        return queryOrders(shopId, status, 0, null, null);
    }

    public static JSONObject queryOrdersPaidAfter(String shopId, String status, Long paidTime) {
        // Unlike queryOrders, this returns the raw JSONObject, sends no skip or limit, and fixes
        // op to "gt".
        ApiParams apiParams = new ApiParams(c_2.a_2.GET, ApiUrls.orderList);
        apiParams.putBodyParam("sid", shopId);
        apiParams.putBodyParam("status", status);
        apiParams.putNumberParam("paid_time", paidTime);
        apiParams.putBodyParam("op", "gt");
        return HttpUtil.sendRequest(apiParams);
    }

    public static OrderItemList queryOrders(String shopId, String status, int skip, int limit, Long paidTime, String op) {
        ApiParams apiParams = new ApiParams(c_2.a_2.GET, ApiUrls.orderList);
        apiParams.putBodyParam("sid", shopId);
        apiParams.putBodyParam("status", status);
        // The nullable paidTime and the int skip and limit, which are autoboxed, all go through
        // putNumberParam.
        apiParams.putNumberParam("paid_time", paidTime);
        apiParams.putNumberParam("skip", skip);
        apiParams.putNumberParam("limit", limit);
        apiParams.putBodyParam("op", op);
        // Uses HttpUtil.requestData rather than sendRequest and maps its result onto
        // OrderItemList.
        return JsonUtils.fromJson(HttpUtil.requestData(apiParams), OrderItemList.class);
    }

    public static JSONObject getOrderDetail(String shopId, String orderId) {
        ApiParams apiParams = new ApiParams(c_2.a_2.GET, ApiUrls.orderDetail);
        apiParams.putBodyParam("sid", shopId);
        apiParams.putBodyParam("oid", orderId);
        return HttpUtil.sendRequest(apiParams);
    }

    public static JSONObject processOrder(String shopId, String orderId) {
        ApiParams apiParams = new ApiParams(c_2.a_2.POST, ApiUrls.orderProcess);
        apiParams.putBodyParam("sid", shopId);
        apiParams.putBodyParam("oid", orderId);
        return HttpUtil.sendRequest(apiParams);
    }

}
