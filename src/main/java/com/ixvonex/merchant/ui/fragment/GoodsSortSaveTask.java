/*
 * Saves the category order by sending the ids of fragment.categories, in current list order,
 * through the fragment's repository for the session's shop. On success it leaves edit mode,
 * redraws, clears the pending-save flag set by GoodsSortListener, and posts a MessageEvent.
 */
package com.ixvonex.merchant.ui.fragment;

import com.ixvonex.merchant.R;
import com.ixvonex.merchant.base.BaseActivity;
import com.ixvonex.merchant.event.MessageEvent;
import com.ixvonex.merchant.domain.GoodsCategoryItem;
import com.ixvonex.merchant.net.BaseRequest;
import com.ixvonex.merchant.util.AppUtil;
import com.ixvonex.merchant.util.SessionStore;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import de.greenrobot.event.EventBus;

class GoodsSortSaveTask extends BaseRequest {

    final GoodsFragment fragment;

    GoodsSortSaveTask(GoodsFragment fragment, BaseActivity activity) {
        super(activity);
        this.fragment = fragment;
    }

    @Override
    protected JSONObject requestJson() {
        List<String> ids = new ArrayList<String>();

        // If fragment.categories holds C, A, B, the ids go out as C, A, B. Position in the list is
        // the order saved.
        for (GoodsCategoryItem category : fragment.categories)
            ids.add(category.getId());

        return fragment.repository.sortCategories(SessionStore.getShopId(), ids);
    }

    @Override
    protected void onSuccess(JSONObject object) throws Exception {
        fragment.editMode = false;
        fragment.refreshAdapter();
        AppUtil.showToastRes(R.string.success_modify);
        // The flag is cleared only after success, so a failed save leaves the reorder pending.
        fragment.saveRequested = false;
        EventBus.getDefault().post(new MessageEvent("编辑"));
    }
}
