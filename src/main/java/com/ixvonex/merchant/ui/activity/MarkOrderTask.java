/*
 * Asks the server to process one order of the current shop. On success it flags the activity and
 * reloads the order so the screen shows the new state.
 */
package com.ixvonex.merchant.ui.activity;

import com.ixvonex.merchant.api.OrderApi;
import com.ixvonex.merchant.base.BaseActivity;
import com.ixvonex.merchant.net.BaseRequest;
import com.ixvonex.merchant.util.SessionStore;

import org.json.JSONObject;

class MarkOrderTask extends BaseRequest {
    final String orderId;
    final OrderDetailActivity activity;

    MarkOrderTask(final OrderDetailActivity activity, final BaseActivity baseActivity, final String orderId) {
        super(baseActivity);
        this.activity = activity;
        this.orderId = orderId;
    }

    @Override
    protected JSONObject requestJson() {
        return OrderApi.processOrder(SessionStore.getShopId(), this.orderId);
    }

    @Override
    protected void onSuccess(JSONObject response) throws Exception {
        // Sets the activity's notifyOnDestroy flag before the reload starts.
        this.activity.notifyOnDestroy = true;
        // The reload reads the activity's own orderId field, not the id stored in this task.
        this.activity.loadOrderDetail(this.activity.orderId);
    }
}
