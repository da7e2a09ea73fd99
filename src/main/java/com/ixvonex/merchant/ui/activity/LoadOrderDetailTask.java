/*
 * Loads one order's details for the current shop and hands them to OrderDetailActivity for
 * display. The order id is fixed when the task is created. The JSON response is mapped into an
 * OrderDetail before the activity sees it.
 */
package com.ixvonex.merchant.ui.activity;

import com.ixvonex.merchant.api.OrderApi;
import com.ixvonex.merchant.base.BaseActivity;
import com.ixvonex.merchant.domain.OrderDetail;
import com.ixvonex.merchant.net.BaseRequest;
import com.ixvonex.merchant.util.JsonUtils;
import com.ixvonex.merchant.util.SessionStore;

import org.json.JSONObject;

class LoadOrderDetailTask extends BaseRequest {
    final String orderId;
    final OrderDetailActivity activity;

    LoadOrderDetailTask(final OrderDetailActivity activity, final BaseActivity baseActivity, final String orderId) {
        super(baseActivity);
        this.activity = activity;
        this.orderId = orderId;
    }

    @Override
    protected JSONObject requestJson() {
        return OrderApi.getOrderDetail(SessionStore.getShopId(), this.orderId);
    }

    @Override
    protected void onSuccess(JSONObject jsonObject) throws Exception {
        // Any exception from the JSON mapping leaves this method before showOrderDetail is called.
        this.activity.showOrderDetail(JsonUtils.fromJsonObject(jsonObject, OrderDetail.class));
    }
}
