/*
 * Fetches one goods item for ModifyGoodsActivity and fills that activity's views with it.
 * requestJson builds the request from the session's shop id and the activity's category and item
 * ids. onSuccess parses the reply into a GoodsItem and keeps it on the activity, where the save
 * tasks later update it, then sets the text and image views.
 */
package com.ixvonex.merchant.ui.activity;

import com.ixvonex.merchant.domain.GoodsItem;
import com.ixvonex.merchant.net.BaseRequest;
import com.ixvonex.merchant.util.ImageHelper;
import com.ixvonex.merchant.util.JsonUtils;
import com.ixvonex.merchant.util.MoneyUtils;
import com.ixvonex.merchant.util.SessionStore;

import org.json.JSONObject;

class LoadGoodsTask extends BaseRequest {

    final ModifyGoodsActivity activity;

    LoadGoodsTask(ModifyGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    protected JSONObject requestJson() {
        return activity.goodsModel.getItem(SessionStore.getShopId(), activity.categoryId, activity.itemId);
    }

    @Override
    protected void onSuccess(JSONObject json) throws Exception {
        activity.goodsItem = JsonUtils.fromJsonObject(json, GoodsItem.class);
        activity.tv_goods_name.setText(activity.goodsItem.getName());
        activity.tv_goods_desc.setText(activity.goodsItem.getDescription());
        // Price goes through MoneyUtils.formatCents, and stock is shown as its plain decimal
        // string.
        activity.tv_goods_price.setText(MoneyUtils.formatCents(activity.goodsItem.getPrice()));
        activity.tv_goods_stock.setText(String.valueOf(activity.goodsItem.getStock()));
        ImageHelper.displayImage(activity.goodsItem.getPic(), activity.iv_goods_img);
    }
}
