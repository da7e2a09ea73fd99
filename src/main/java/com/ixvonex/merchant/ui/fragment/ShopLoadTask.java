/*
 * Loads the shop info for the session's shop id, stores it in the session and on the fragment,
 * then lets the fragment reload its views. The pull-to-refresh frame, if one was given, is ended
 * in onFinish.
 */
package com.ixvonex.merchant.ui.fragment;

import com.ixvonex.merchant.api.ShopApi;
import com.ixvonex.merchant.domain.Shop;
import com.ixvonex.merchant.net.BaseRequest;
import com.ixvonex.merchant.util.JsonUtils;
import com.ixvonex.merchant.util.SessionStore;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.json.JSONObject;

class ShopLoadTask extends BaseRequest {

    final ShopFragment fragment;
    final PtrFrameLayout layout;

    ShopLoadTask(ShopFragment fragment, PtrFrameLayout layout) {
        this.fragment = fragment;
        this.layout = layout;
    }

    @Override
    protected JSONObject requestJson() {
        return ShopApi.getShopInfo(SessionStore.getShopId());
    }

    @Override
    protected void onSuccess(JSONObject object) throws Exception {
        fragment.shop = JsonUtils.fromJsonObject(object, Shop.class);

        if (fragment.shop != null) {
            // The session's shop id is written onto the parsed shop before it is stored, so the
            // saved shop carries that id whatever the response held.
            fragment.shop._id = SessionStore.getShopId();
            SessionStore.setShop(fragment.shop);
            fragment.loadData();
        }
    }

    @Override
    protected void onFinish() {
        // This runs after every outcome, whether or not the request or parsing produced a shop.
        if (layout != null)
            layout.refreshComplete();
    }
}
