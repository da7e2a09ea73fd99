/*
 * Wraps another BaseRequest so the device-info call goes first: requestJson sends device details
 * through ClientApi.getDeviceInfo, and onSuccess stores the returned session values in
 * SessionStore before executing the wrapped request.
 */
package com.ixvonex.merchant.api;

import com.ixvonex.merchant.base.BaseActivity;
import com.ixvonex.merchant.net.BaseRequest;
import com.ixvonex.merchant.util.SessionStore;

import org.json.JSONObject;

final class DeviceInfoTask extends BaseRequest {

    final BaseRequest request;
    final BaseActivity errorHost;

    DeviceInfoTask(BaseActivity activity, BaseRequest request, BaseActivity errorHost) {
        super(activity);
        this.request = request;
        this.errorHost = errorHost;
    }

    @Override
    protected JSONObject requestJson() {
        return ClientApi.getDeviceInfo();
    }

    @Override
    protected void onSuccess(JSONObject jsonObject) throws Exception {
        try {
            // If "_s" is missing, or jsonObject is null, an exception is thrown before anything is
            // stored; if only "_bbid" is missing, the session id is already kept. Either way the
            // exception is caught and the wrapped request still runs.
            SessionStore.setSessionId(jsonObject.getString("_s"));
            SessionStore.setBb(jsonObject.getString("_bbid"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(request != null)
            request.execute();
    }

    @Override
    protected void handleError(int errorCode, String errorMessage) {
        if(errorHost != null)
            super.handleError(errorCode, errorMessage);
    }

    @Override
    protected void onNetError() {
        if(errorHost != null)
            super.onNetError();
    }
}
