/*
 * Saves a new description for one existing goods item. After the server accepts it, the shown text
 * is updated and the edit popup is closed.
 */
package com.ixvonex.merchant.ui.activity;

import com.ixvonex.merchant.R;
import com.ixvonex.merchant.base.BaseActivity;
import com.ixvonex.merchant.net.BaseRequest;
import com.ixvonex.merchant.util.AppUtil;
import com.ixvonex.merchant.util.SessionStore;

import org.json.JSONObject;

class SaveDescriptionTask extends BaseRequest {
    final ModifyGoodsActivity activity;

    SaveDescriptionTask(final ModifyGoodsActivity activity, final BaseActivity baseActivity) {
        super(baseActivity);
        this.activity = activity;
    }

    @Override
    protected JSONObject requestJson() {
        // Only the description slot is non-null, so the name, the picture and the other fields are
        // left unchanged.
        return this.activity.goodsModel.updateItem(SessionStore.getShopId(), this.activity.categoryId, this.activity.itemId, null, null, null, this.activity.descText, null);
    }

    @Override
    protected void onSuccess(JSONObject response) throws Exception {
        AppUtil.showToastRes(R.string.success_save);
        // The label is updated only after the server accepts the text, so the screen never shows a
        // description that was not saved.
        this.activity.tv_goods_desc.setText(this.activity.descText);
        this.activity.popupWindow.dismiss();
    }
}
