/*
 * Holds one shared HTTP client set up at class load and uses it to send signed API requests, send
 * HEAD requests and check connectivity. sendRequest builds the request from ApiParams, which adds
 * the signature, and parses the reply as JSON. requestData returns only the data field of that
 * reply. Failures are printed and turned into null results rather than thrown.
 */
package com.ixvonex.merchant.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.blueware.agent.android.instrumentation.HttpInstrumentation;
import com.blueware.agent.android.instrumentation.JSONObjectInstrumentation;
import com.ixvonex.merchant.R;
import com.ixvonex.merchant.util.AppUtil;
import com.ixvonex.merchant.util.LogUtils;

import java.io.IOException;
import java.net.URL;
import java.security.KeyStore;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpUtil {
    /**
     * Created once when the class loads, so the keystore resources must be readable by then.
     */
    private static com.b.a.a_2 client = createClient();

    private static com.b.a.a_2 createClient() {
        com.b.a.a_2 client = new com.b.a.a_2();
        client.a(2000L);
        client.a(5000);
        try {
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            // The client keystore is PKCS12 and the trust store is BKS, both read from raw
            // resources with the same password; any failure leaves the client without this socket
            // factory.
            keyStore.load(AppUtil.getResources().openRawResource(R.raw.keystore), "YOUR_KEYSTORE_PASSWORD".toCharArray());
            KeyStore trustStore = KeyStore.getInstance("BKS");
            trustStore.load(AppUtil.getResources().openRawResource(R.raw.certstore), "YOUR_KEYSTORE_PASSWORD".toCharArray());
            SSLSocketFactory sf = new SSLSocketFactory(keyStore, "YOUR_KEYSTORE_PASSWORD", trustStore);
            client.a(sf);
        } catch(Exception e) {
            e.printStackTrace();
        }
        return client;
    }

    /**
     * 从API服务器上获取json数据
     */
    public static String requestData(ApiParams params) {
        String result = null;
        JSONObject jsonObj = sendRequest(params);
        if (jsonObj != null) {
            try {
                // Returns the data field as a string; the result is null when the request failed
                // or the field is missing.
                result = jsonObj.getString("data");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static JSONObject sendRequest(ApiParams params) {
        JSONObject jsonObj = null;
        try {
            // buildRequest is called here, so the _sig parameter is added at send time.
            com.b.a.c.d response = client.a(params.getMethod(), params.getUrl(), params.buildRequest());
            if (response != null) {
                LogUtils.logMessage("Response: " + response.a());
                // Any parse error or exception from the client is printed and gives null.
                jsonObj = JSONObjectInstrumentation.init(response.a());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObj;
    }

    /**
     * 封装的http请求
     *
     * @param url
     *            the url to be headed
     */
    public static HttpResponse headUrl(String url) {
        HttpResponse response = null;
        com.b.a.c.b.c_2 headRequest = new com.b.a.c.b.c_2(com.b.a.c.b.c_2.a_2.HEAD, url);
        try {
            URL urlObj = new URL(url);
            HttpClient physicalClient = client.a();
            // Host, port and scheme come from the URL; a URL without an explicit port gives port
            // -1.
            HttpHost host = new HttpHost(urlObj.getHost(), urlObj.getPort(), urlObj.getProtocol());
            if (physicalClient instanceof HttpClient) {
                response = HttpInstrumentation.execute(physicalClient, host, headRequest);
            } else {
                response = physicalClient.execute(host, headRequest);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return response;
    }

    public static boolean isNetworkAvailable(Context context) {
        boolean isAvailable = false;
        // False for a null context or when there is no active network.
        if (context != null) {
            ConnectivityManager connectMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = connectMgr.getActiveNetworkInfo();
            if (netInfo != null) {
                isAvailable = netInfo.isAvailable();
            }
        }
        return isAvailable;
    }
}
