/*
 * Fetches orders with the fragment's status that were paid after the first listed order, and
 * inserts them at the top of the order list.
 */
package com.ixvonex.merchant.ui.fragment;

import com.ixvonex.merchant.api.OrderApi;
import com.ixvonex.merchant.domain.OrderItemList;
import com.ixvonex.merchant.net.BaseRequest;
import com.ixvonex.merchant.util.JsonUtils;
import com.ixvonex.merchant.util.SessionStore;

import org.json.JSONObject;

class NewOrdersLoadTask extends BaseRequest {

    final OrderFragment fragment;

    NewOrdersLoadTask(OrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected JSONObject requestJson() {
        // fragment.orderItems must hold at least one order, since the paid_time of its first entry
        // is the cut-off for the query.
        return OrderApi.queryOrdersPaidAfter(SessionStore.getShopId(), fragment.status,
                fragment.orderItems.get(0).paid_time);
    }

    @Override
    protected void onSuccess(JSONObject object) throws Exception {
        OrderItemList newOrders = JsonUtils.fromJsonObject(object, OrderItemList.class);

        // A null result, a null list or an empty list leaves the list and adapter untouched.
        if (newOrders != null && newOrders.getOrders() != null
                && newOrders.getOrders().size() > 0) {
            fragment.orderItems.addAll(0, newOrders.getOrders());
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
