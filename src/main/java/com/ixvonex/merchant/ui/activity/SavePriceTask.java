/*
 * Sends a price-only update for the activity's current item, then on success mirrors the change in
 * the activity's views and its cached GoodsItem.
 */
package com.ixvonex.merchant.ui.activity;

import com.ixvonex.merchant.R;
import com.ixvonex.merchant.base.BaseActivity;
import com.ixvonex.merchant.net.BaseRequest;
import com.ixvonex.merchant.util.AppUtil;
import com.ixvonex.merchant.util.SessionStore;

import org.json.JSONObject;

/**
 * Saves only the price, as an int, leaving the other updateItem fields null.
 */
class SavePriceTask extends BaseRequest {

    final ModifyGoodsActivity activity;
    /**
     * This value is sent in the request and copied into goodsItem.price after the save succeeds.
     */
    final int price;

    SavePriceTask(ModifyGoodsActivity activity, BaseActivity context, int price) {
        super(context);
        this.activity = activity;
        this.price = price;
    }

    @Override
    protected JSONObject requestJson() {
        return activity.goodsModel.updateItem(SessionStore.getShopId(), activity.categoryId,
                activity.itemId, null, price, null, null, null);
    }

    @Override
    protected void onSuccess(JSONObject json) throws Exception {
        AppUtil.showToastRes(R.string.success_save);
        // The label shows the activity's priceText, not a value formatted from price.
        activity.tv_goods_price.setText(activity.priceText);
        activity.popupWindow.dismiss();
        activity.goodsItem.price = price;
    }
}
