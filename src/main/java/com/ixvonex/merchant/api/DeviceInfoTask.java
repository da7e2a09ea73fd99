package com.ixvonex.merchant.api;

import com.ixvonex.merchant.base.BaseActivity;
import com.ixvonex.merchant.net.BaseRequest;
import com.ixvonex.merchant.util.SessionStore;

import org.json.JSONObject;

final class DeviceInfoTask extends BaseRequest {

    final BaseRequest listener;
    final BaseActivity activity2;

    DeviceInfoTask(BaseActivity activity1, BaseRequest listener, BaseActivity activity2) {
        super(activity1);
        this.listener = listener;
        this.activity2 = activity2;
    }

    @Override
    protected JSONObject requestJson() {
        return ClientApi.getDeviceInfo();
    }

    @Override
    protected void onSuccess(JSONObject jsonObject) throws Exception {
        try {
            SessionStore.setSessionId(jsonObject.getString("_s"));
            SessionStore.setBb(jsonObject.getString("_bbid"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(listener != null)
            listener.execute();
    }

    @Override
    protected void handleError(int errorCode, String errorMessage) {
        if(activity2 != null)
            super.handleError(errorCode, errorMessage);
    }

    @Override
    protected void onNetError() {
        if(activity2 != null)
            super.onNetError();
    }
}
