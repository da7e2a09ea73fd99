/*
 * Saves the drag-sorted order of the goods in one category, sending the ids of fragment.items in
 * list order as the new order. On success it leaves edit mode, clears the pending-save flag set by
 * GoodsManageSortListener, and posts a ResultEvent.
 */
package com.ixvonex.merchant.ui.fragment;

import com.ixvonex.merchant.R;
import com.ixvonex.merchant.api.GoodsApi;
import com.ixvonex.merchant.base.BaseActivity;
import com.ixvonex.merchant.event.ResultEvent;
import com.ixvonex.merchant.domain.GoodsItem;
import com.ixvonex.merchant.net.BaseRequest;
import com.ixvonex.merchant.util.AppUtil;
import com.ixvonex.merchant.util.SessionStore;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import de.greenrobot.event.EventBus;

class GoodsManageSaveTask extends BaseRequest {

    final GoodsManageFragment fragment;

    GoodsManageSaveTask(GoodsManageFragment fragment, BaseActivity activity) {
        super(activity);
        this.fragment = fragment;
    }

    @Override
    protected JSONObject requestJson() {
        // Position in this list is the order saved. An empty items list sends an empty id list.
        List<String> ids = new ArrayList<String>();

        for (GoodsItem item : fragment.items)
            ids.add(item.get_id());

        return new GoodsApi().sortItems(SessionStore.getShopId(), fragment.categoryId, ids);
    }

    @Override
    protected void onSuccess(JSONObject object) throws Exception {
        fragment.editMode = false;
        fragment.adapter.notifyDataSetChanged();
        AppUtil.showToastRes(R.string.success_modify);
        // saveRequested is cleared only here, after success, so a failed save keeps the reorder
        // marked as unsaved.
        fragment.saveRequested = false;
        EventBus.getDefault().post(new ResultEvent(true, "编辑"));
    }
}
