/*
 * Adds or renames a goods category for the current shop, depending on the activity's flag, then
 * marks the activity modified and closes it.
 */
package com.ixvonex.merchant.ui.activity;

import com.ixvonex.merchant.R;
import com.ixvonex.merchant.api.GoodsApi;
import com.ixvonex.merchant.base.BaseActivity;
import com.ixvonex.merchant.net.BaseRequest;
import com.ixvonex.merchant.util.AppUtil;
import com.ixvonex.merchant.util.SessionStore;

import org.json.JSONObject;

/**
 * Save specified category name
 */
class CategorySaveTask extends BaseRequest {

    final AddModifyCategoryActivity activity;

    CategorySaveTask(AddModifyCategoryActivity activity, BaseActivity base) {
        super(base);
        this.activity = activity;
    }

    @Override
    protected JSONObject requestJson() {
        // A flag of add creates a category; any other value, null included, renames activity.item
        // by its id, so item must be set in that case.
        return "add".equals(activity.flag) ?
                new GoodsApi().addCategory(SessionStore.getShopId(), activity.categoryName) :
                new GoodsApi().renameCategory(SessionStore.getShopId(),
                        activity.item.getId(), activity.categoryName);
    }

    @Override
    protected void onSuccess(JSONObject json) throws Exception {
        if ("add".equals(activity.flag)) {
            // The name field is cleared only after an add.
            activity.et_category_name.setText("");
        }
        AppUtil.showToastRes(R.string.success_save);
        // modified is set before finish(), so it is already true while the activity finishes.
        activity.modified = true;
        activity.finish();
    }

}
