/*
 * Saves the repository items chosen in AddRepoGoodsFragment into the fragment's category for the
 * current shop, then drops them from the list on screen. requestJson reads fragment.selectedItems
 * and onSuccess clears it, so the selection must not change while the request runs.
 */
package com.ixvonex.merchant.ui.fragment;

import com.ixvonex.merchant.R;
import com.ixvonex.merchant.api.GoodsApi;
import com.ixvonex.merchant.base.BaseActivity;
import com.ixvonex.merchant.domain.RepoItem;
import com.ixvonex.merchant.net.BaseRequest;
import com.ixvonex.merchant.util.AppUtil;
import com.ixvonex.merchant.util.SessionStore;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

class AddRepoGoodsSaveTask extends BaseRequest {

    final AddRepoGoodsFragment fragment;

    AddRepoGoodsSaveTask(final AddRepoGoodsFragment fragment, final BaseActivity activity) {
        super(activity);
        this.fragment = fragment;
    }

    @Override
    protected JSONObject requestJson() {
        // Ids are kept in selection order, and an empty selection sends an empty list.
        final List repoGoodsIds = new ArrayList();
        for (final RepoItem item : fragment.selectedItems) {
            repoGoodsIds.add(item.get_id());
        }
        return new GoodsApi().addItem(SessionStore.getShopId(), fragment.categoryId, repoGoodsIds, null, null, null, null, null);
    }

    @Override
    protected void onSuccess(final JSONObject result) throws Exception {
        AppUtil.showToastRes(R.string.success_save);
        // Saved items leave the repo list before the selection is cleared, because removeAll needs
        // the selection; dataChanged is set for the fragment to act on later.
        fragment.repoList.getItems().removeAll(fragment.selectedItems);
        fragment.selectedItems.clear();
        fragment.goodsAdapter.notifyDataSetChanged();
        fragment.dataChanged = true;
    }

}
