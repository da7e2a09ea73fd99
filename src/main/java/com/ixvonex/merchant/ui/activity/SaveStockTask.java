/*
 * Sends a stock-only update taken from the activity's stockText. On success it updates the stock
 * label, closes the popup and flags the activity for refresh.
 */
package com.ixvonex.merchant.ui.activity;

import com.ixvonex.merchant.R;
import com.ixvonex.merchant.base.BaseActivity;
import com.ixvonex.merchant.net.BaseRequest;
import com.ixvonex.merchant.util.AppUtil;
import com.ixvonex.merchant.util.SessionStore;

import org.json.JSONObject;

/**
 * Saves only the stock; every other updateItem field is passed as null.
 */
class SaveStockTask extends BaseRequest {

    final ModifyGoodsActivity activity;

    SaveStockTask(ModifyGoodsActivity activity, BaseActivity context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected JSONObject requestJson() {
        // Stock is sent as the activity's stockText string, read when the request is built rather
        // than copied at construction.
        return activity.goodsModel.updateItem(SessionStore.getShopId(), activity.categoryId,
                activity.itemId, null, null, activity.stockText, null, null);
    }

    @Override
    protected void onSuccess(JSONObject json) throws Exception {
        AppUtil.showToastRes(R.string.success_save);
        activity.tv_goods_stock.setText(activity.stockText);
        activity.popupWindow.dismiss();
        // Unlike the price save, this patches no cached item field.
        activity.needRefresh = true;
    }
}
