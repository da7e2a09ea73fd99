/*
 * Renames one existing goods item on the server. On success it updates the label, closes the edit
 * popup and marks the screen as needing a refresh.
 */
package com.ixvonex.merchant.ui.activity;

import com.ixvonex.merchant.R;
import com.ixvonex.merchant.base.BaseActivity;
import com.ixvonex.merchant.net.BaseRequest;
import com.ixvonex.merchant.util.AppUtil;
import com.ixvonex.merchant.util.SessionStore;

import org.json.JSONObject;

class SaveNameTask extends BaseRequest {
    final ModifyGoodsActivity activity;

    SaveNameTask(final ModifyGoodsActivity activity, final BaseActivity baseActivity) {
        super(baseActivity);
        this.activity = activity;
    }

    @Override
    protected JSONObject requestJson() {
        // The new name is the only non-null field, so this request changes only the name.
        return this.activity.goodsModel.updateItem(SessionStore.getShopId(), this.activity.categoryId, this.activity.itemId, this.activity.nameText, null, null, null, null);
    }

    @Override
    protected void onSuccess(JSONObject response) throws Exception {
        AppUtil.showToastRes(R.string.success_save);
        this.activity.tv_goods_name.setText(this.activity.nameText);
        this.activity.popupWindow.dismiss();
        // Setting needRefresh records that the item changed, so code that checks this flag can
        // reload the goods list.
        this.activity.needRefresh = true;
    }
}
