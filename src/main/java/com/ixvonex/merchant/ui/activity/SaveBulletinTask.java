/*
 * Saves the shop's bulletin text on the server and, once the server accepts it, updates the cached
 * shop and closes the screen.
 */
package com.ixvonex.merchant.ui.activity;

import com.ixvonex.merchant.R;
import com.ixvonex.merchant.api.ShopApi;
import com.ixvonex.merchant.base.BaseActivity;
import com.ixvonex.merchant.net.BaseRequest;
import com.ixvonex.merchant.util.AppUtil;
import com.ixvonex.merchant.util.SessionStore;

import org.json.JSONObject;

class SaveBulletinTask extends BaseRequest {
	final ShopBulletinMsgActivity activity;

	final String bulletin;

	SaveBulletinTask(final ShopBulletinMsgActivity activity, final BaseActivity baseActivity, final String bulletin) {
		super(baseActivity);
		this.activity = activity;
		this.bulletin = bulletin;
	}

	@Override
	protected JSONObject requestJson() {
		// Only the "bulletin_message" field of the shop is sent.
		return ShopApi.updateShopField(this.activity.shop._id, "bulletin_message", this.bulletin);
	}

	@Override
	protected void onSuccess(final JSONObject jsonObject) throws Exception {
		// The local copy changes only after the server accepts the change, so a failed save leaves
		// the cached shop as it was.
		this.activity.shop.bulletin_message = this.bulletin;
		// The changed shop is stored back into the session so that other screens read the new
		// bulletin.
		SessionStore.setShop(this.activity.shop);
		AppUtil.showToastRes(R.string.success_save);
		this.activity.finish();
	}
}
