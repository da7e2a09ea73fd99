/*
 * Sends a delete request for one category of the session's shop and, on success, drops that
 * category from the fragment's list and redraws it.
 */
package com.ixvonex.merchant.ui.fragment;

import com.ixvonex.merchant.R;
import com.ixvonex.merchant.api.GoodsApi;
import com.ixvonex.merchant.net.BaseRequest;
import com.ixvonex.merchant.util.AppUtil;
import com.ixvonex.merchant.util.SessionStore;

import org.json.JSONObject;

class GoodsDeleteTask extends BaseRequest {

    final GoodsDeleteConfirmListener parent;

    GoodsDeleteTask(GoodsDeleteConfirmListener parent) {
        this.parent = parent;
    }

    @Override
    protected JSONObject requestJson() {
        // The category id is reached through listener, then holder. The shop id comes from the
        // stored session.
        return new GoodsApi().deleteCategory(SessionStore.getShopId(),
                parent.holder.category.getId());
    }

    @Override
    protected void onSuccess(JSONObject object) throws Exception {
        AppUtil.showToastRes(R.string.success_modify);
        // The local list changes only here, after the server reports success.
        parent.holder.fragment.categories.remove(parent.holder.category);
        parent.holder.fragment.adapter.notifyDataSetChanged();
    }
}
