/*
 * Builds the device-info and login requests, runs device info ahead of other requests, and checks
 * whether a URL serves an image. The request methods fill an ApiParams with an HTTP method, an
 * ApiUrls endpoint and form fields, then return the JSONObject from HttpUtil.sendRequest. execute
 * wraps a caller's BaseRequest in a DeviceInfoTask, so the device-info call goes first and the
 * wrapped request runs only from that task's success path.
 */
package com.ixvonex.merchant.api;

import android.os.Build;
import android.text.TextUtils;

import cn.fraudmetrix.android.FMAgent;

import com.b.a.c.b.c_2;
import com.igexin.sdk.PushManager;
import com.ixvonex.merchant.base.BaseActivity;
import com.ixvonex.merchant.net.ApiParams;
import com.ixvonex.merchant.net.BaseRequest;
import com.ixvonex.merchant.net.HttpUtil;
import com.ixvonex.merchant.url.ApiUrls;
import com.ixvonex.merchant.util.AppUtil;
import com.ixvonex.merchant.util.SessionStore;
import com.ixvonex.merchant.util.StringUtil;

import org.apache.http.HttpResponse;
import org.json.JSONObject;

public class ClientApi {

    public static JSONObject getDeviceInfo() {
        // With no push client id nothing is sent and null is returned, so callers must handle a
        // null result.
        String did = PushManager.getInstance().getClientid(AppUtil.getAppContext());
        if (TextUtils.isEmpty(did))
            return null;
        String bb = FMAgent.a() ;
        ApiParams apiParams = new ApiParams(c_2.a_2.POST, ApiUrls.passportInfo);
        apiParams.putBodyParam("os", "android");
        apiParams.putBodyParam("osv", Build.VERSION.RELEASE);
        apiParams.putBodyParam("model", Build.MODEL);
        // Width x height in pixels, e.g. a 1080 by 1920 display gives "1080x1920".
        apiParams.putBodyParam("ss", AppUtil.getAppContext().getResources().getDisplayMetrics().widthPixels + "x" + AppUtil.getAppContext().getResources().getDisplayMetrics().heightPixels);
        apiParams.putBodyParam("av", "1.0.8");
        apiParams.putBodyParam("an", "kky/shop");
        apiParams.putBodyParam("did", did);
        apiParams.putBodyParam("rdid", SessionStore.getDeviceId());
        apiParams.putBodyParam("t", System.currentTimeMillis() + "");
        // bb is added only when FMAgent.a() gave a non-empty value.
        if (!TextUtils.isEmpty(bb))
            apiParams.putBodyParam("bb", bb);

        return HttpUtil.sendRequest(apiParams);
    }

    public static JSONObject login(String mobile, String password, String captcha) {
        ApiParams apiParams = new ApiParams(c_2.a_2.POST, ApiUrls.passportLogin);
        apiParams.putBodyParam("u", mobile);
        apiParams.putBodyParam("p", StringUtil.md5(password));
        apiParams.putBodyParam("an", "kky/shop");
        apiParams.putBodyParam("av", "1.0.8");
        apiParams.putBodyParam("c", captcha);
        return HttpUtil.sendRequest(apiParams);
    }

    public static void execute(BaseRequest request, final BaseActivity host) {
        // host is passed as both the activity and the error host, so DeviceInfoTask reports errors
        // whenever host is non-null.
        DeviceInfoTask task = new DeviceInfoTask(host, request, host);
        task.execute();
    }

    public static boolean isImageUrl(String url) {
        HttpResponse response = HttpUtil.headUrl(url);
        // Only the first Content-Type header of the HEAD response is checked: "image/png" gives
        // true, while "text/html", no such header or a null response gives false.
        if(response == null
                || response.getHeaders("Content-Type").length == 0
                || !response.getHeaders("Content-Type")[0].getValue().contains("image"))
            return false;
        else
            return true;
    }
}
