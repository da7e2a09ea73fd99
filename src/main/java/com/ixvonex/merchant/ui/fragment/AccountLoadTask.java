/*
 * Fetches the account from AccountApi, stores it in SessionStore and then asks the owning
 * AccountFragment to redraw. The order in onSuccess matters, since the session must hold the new
 * account before fragment.loadData runs.
 */
package com.ixvonex.merchant.ui.fragment;

import com.ixvonex.merchant.api.AccountApi;
import com.ixvonex.merchant.domain.Account;
import com.ixvonex.merchant.net.BaseRequest;
import com.ixvonex.merchant.util.JsonUtils;
import com.ixvonex.merchant.util.SessionStore;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.json.JSONObject;

class AccountLoadTask extends BaseRequest {

    final AccountFragment fragment;
    /**
     * May be null, which onFinish checks before using it.
     */
    final PtrFrameLayout layout;

    AccountLoadTask(final AccountFragment fragment, final PtrFrameLayout layout) {
        this.fragment = fragment;
        this.layout = layout;
    }

    @Override
    protected JSONObject requestJson() {
        return AccountApi.getAccount();
    }

    @Override
    protected void onSuccess(final JSONObject result) throws Exception {
        // If parsing throws, onSuccess stops here, so SessionStore keeps its previous account and
        // the fragment is not redrawn.
        final Account account = JsonUtils.fromJsonObject(result, Account.class);
        SessionStore.setAccount(account);
        fragment.loadData();
    }

    @Override
    protected void onFinish() {
        // Runs after every outcome, failures too, and only for a task started with a layout.
        if (layout != null) layout.refreshComplete();
    }
}
