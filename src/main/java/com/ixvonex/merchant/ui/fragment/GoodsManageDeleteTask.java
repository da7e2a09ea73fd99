/*
 * Deletes one goods item from the fragment's current category on the server, then removes it from
 * the fragment's items and redraws through refreshAdapter.
 */
package com.ixvonex.merchant.ui.fragment;

import com.ixvonex.merchant.R;
import com.ixvonex.merchant.api.GoodsApi;
import com.ixvonex.merchant.net.BaseRequest;
import com.ixvonex.merchant.util.AppUtil;
import com.ixvonex.merchant.util.SessionStore;

import org.json.JSONObject;

class GoodsManageDeleteTask extends BaseRequest {

    final GoodsManageDeleteConfirmListener parent;

    GoodsManageDeleteTask(GoodsManageDeleteConfirmListener parent) {
        this.parent = parent;
    }

    @Override
    protected JSONObject requestJson() {
        // The request needs three ids: the session's shop, the category the fragment is showing,
        // and the item held by the row's view holder.
        return new GoodsApi().deleteItem(SessionStore.getShopId(), parent.holder.fragment.categoryId,
                parent.holder.item.get_id());
    }

    @Override
    protected void onSuccess(JSONObject object) throws Exception {
        AppUtil.showToastRes(R.string.success_modify);
        // It is removed locally only after success, and then the list is redrawn.
        parent.holder.fragment.items.remove(parent.holder.item);
        parent.holder.fragment.refreshAdapter();
    }
}
