/*
 * Fetches shop info for a given id, writes that id into the parsed Shop and stores it in the
 * session, then selects page 0 of HomeActivity.
 */
package com.ixvonex.merchant.ui.activity;

import com.ixvonex.merchant.api.ShopApi;
import com.ixvonex.merchant.domain.Shop;
import com.ixvonex.merchant.net.BaseRequest;
import com.ixvonex.merchant.util.JsonUtils;
import com.ixvonex.merchant.util.SessionStore;

import org.json.JSONObject;

/**
 * Load shop info
 */
class ShopLoadTask extends BaseRequest {

    final HomeActivity activity;
    final String shopId;

    ShopLoadTask(HomeActivity activity, String shopId) {
        super();
        this.activity = activity;
        this.shopId = shopId;
    }

    @Override
    protected JSONObject requestJson() {
        return ShopApi.getShopInfo(shopId);
    }

    @Override
    protected void onSuccess(JSONObject json) throws Exception {
        Shop shop = JsonUtils.fromJsonObject(json, Shop.class);
        // _id is always overwritten with the requested id, whatever the response held.
        shop._id = shopId;
        SessionStore.setShop(shop);
    }

    @Override
    protected void onFinish() {
        super.onFinish();
        // Page 0 is selected from onFinish, not onSuccess, so the selection does not depend on the
        // shop being parsed.
        activity.onPageSelected(0);
    }
}
