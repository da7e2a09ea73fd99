package com.ixvonex.merchant.ui.holder;

import com.ixvonex.merchant.api.OrderApi;
import com.ixvonex.merchant.base.BaseActivity;
import com.ixvonex.merchant.net.BaseRequest;
import com.ixvonex.merchant.ui.fragment.OrderFragment;
import com.ixvonex.merchant.util.SessionStore;

import org.json.JSONObject;

/**
 * Request that marks one order as processed for the current shop.
 */
class ProcessOrderTask extends BaseRequest {
    final OrderHolder holder;
    final String orderId;

    ProcessOrderTask(OrderHolder holder, BaseActivity activity, String orderId) {
        super(activity);
        this.holder = holder;
        this.orderId = orderId;
    }

    @Override
    protected JSONObject requestJson() {
        // The shop id is read from the session when the request is built, not when the task is
        // created.
        return OrderApi.processOrder(SessionStore.getShopId(), orderId);
    }

    /**
     * On success, removes the processed order from the order list and redraws it. The adapter
     * must be an OrderAdapter, or the cast throws.
     */
    @Override
    protected void onSuccess(JSONObject resp) throws Exception {
        ((OrderFragment.OrderAdapter) (holder.adapter)).getData().remove(holder.getData());
        holder.adapter.notifyDataSetChanged();
    }
}
