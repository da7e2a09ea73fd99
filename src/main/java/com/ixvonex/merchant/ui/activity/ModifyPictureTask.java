/*
 * Uploads a new picture for one existing goods item, identified by the activity's category and
 * item ids. Only the image is sent.
 */
package com.ixvonex.merchant.ui.activity;

import android.graphics.Bitmap;

import com.ixvonex.merchant.R;
import com.ixvonex.merchant.base.BaseActivity;
import com.ixvonex.merchant.net.BaseRequest;
import com.ixvonex.merchant.util.AppUtil;
import com.ixvonex.merchant.util.SessionStore;

import org.json.JSONObject;

class ModifyPictureTask extends BaseRequest {
    final ModifyGoodsActivity activity;

    ModifyPictureTask(final ModifyGoodsActivity activity, final BaseActivity baseActivity) {
        super(baseActivity);
        this.activity = activity;
    }

    @Override
    protected JSONObject requestJson() {
        Bitmap bitmap = this.activity.getImageBitmap();
        // Every editable field except the bitmap is passed as null, so this call changes only the
        // picture.
        return this.activity.goodsModel.updateItem(SessionStore.getShopId(), this.activity.categoryId, this.activity.itemId, null, null, null, null, bitmap);
    }

    @Override
    protected void onSuccess(JSONObject response) throws Exception {
        // Only a toast is shown here; no view on the activity is updated.
        AppUtil.showToastRes(R.string.success_modify_picture);
    }
}
