/*
 * Builds the request that creates a new goods item for the current shop from the values held by
 * AddGoodsActivity. requestJson reads the form fields and photo from the activity when the request
 * is built, not when the task is constructed. onSuccess then confirms the item and tells other
 * screens to reload.
 */
package com.ixvonex.merchant.ui.activity;

import android.graphics.Bitmap;

import com.ixvonex.merchant.R;
import com.ixvonex.merchant.api.GoodsApi;
import com.ixvonex.merchant.base.BaseActivity;
import com.ixvonex.merchant.event.RefreshEvent;
import com.ixvonex.merchant.net.BaseRequest;
import com.ixvonex.merchant.util.AppUtil;
import com.ixvonex.merchant.util.MoneyUtils;
import com.ixvonex.merchant.util.SessionStore;


import org.json.JSONObject;

class AddGoodsTask extends BaseRequest {
    final AddGoodsActivity activity;

    AddGoodsTask(final AddGoodsActivity activity, final BaseActivity baseActivity) {
        super(baseActivity);
        this.activity = activity;
    }

    @Override
    protected JSONObject requestJson() {
        Bitmap bitmap = this.activity.getPhotoBitmap();
        // The price string is turned into whole cents by MoneyUtils and boxed before it is sent.
        // The third argument is always passed as null.
        return new GoodsApi().addItem(SessionStore.getShopId(), this.activity.categoryId, null, this.activity.goodsName, Integer.valueOf(MoneyUtils.parseToCents(this.activity.goodsPrice)), this.activity.goodsStock, this.activity.goodsDesc, bitmap);
    }

    @Override
    protected void onSuccess(JSONObject response) throws Exception {
        // Runs only after the server accepts the item: toast, close the form, then post a
        // RefreshEvent on the EventBus.
        AppUtil.showToastRes(R.string.success_create_good);
        this.activity.finish();
        de.greenrobot.event.EventBus.getDefault().post(new RefreshEvent());
    }
}
