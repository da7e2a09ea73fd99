/*
 * Gathers the parameters of one API call into a request builder and a map, then signs the map. The
 * constructor adds session, token and version values, plus _bbid when one is set; callers then add
 * query, body, number and file parameters. buildRequest adds the signature as _sig and returns the
 * builder. Every value except files also goes into the map, which is used for signing.
 */
package com.ixvonex.merchant.net;

import android.text.TextUtils;

import com.ixvonex.merchant.util.LogUtils;
import com.ixvonex.merchant.util.SessionStore;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * api 参数
 */
public class ApiParams {
    private Map<String, String> params = new HashMap<String, String>();
    private com.b.a.c.b.c_2.a_2 method;
    private String url;
    private com.b.a.c.c_2 requestBuilder;

    public ApiParams(com.b.a.c.b.c_2.a_2 method, String url) {
        this.method = method;
        this.url = url;
        requestBuilder = new com.b.a.c.c_2();
        putParam("_s", SessionStore.getSessionId());
        putParam("_at", SessionStore.getAuthToken());
        putParam("_v", "0,14");
        if(!TextUtils.isEmpty(SessionStore.getBb())) {
            putParam("_bbid", SessionStore.getBb());
        }
    }

    public void putParam(String key, String value) {
        // Null or empty values are skipped, so they are neither sent nor signed.
        if(!TextUtils.isEmpty(value)) {
            value = value.trim();
            requestBuilder.a(key, value);
            // 只记录参数名，避免会话和令牌写入日志
            LogUtils.logMessage(key);
            params.put(key, value);
        }
    }

    public void putBodyParam(String key, String value) {
        if(!TextUtils.isEmpty(value)) {
            value = value.trim();
            // Methods without a body send the value through putParam instead.
            if(hasBody()) {
                requestBuilder.b(key, value);
                params.put(key, value);
            }else{
                putParam(key, value);
            }
        }
    }

    public void putNumberParam(String key, Number value) {
        if(value != null) {
            // For example, 12 becomes "12" and then takes the body or query route of putBodyParam.
            putBodyParam(key, value.toString());
        }
    }

    public void putFile(String filename, InputStream stream) {
        // Files are attached only for body methods; the length passed is whatever
        // stream.available() reports.
        if(stream != null && hasBody()) {
            try {
                requestBuilder.a(filename, stream, stream.available());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public String getUrl() {
        LogUtils.logMessage(url);
        return url;
    }

    public com.b.a.c.b.c_2.a_2 getMethod() {
        return method;
    }

    public com.b.a.c.c_2 buildRequest() {
        // The signature covers every parameter already added, so parameters put after this call
        // are not signed.
        putParam("_sig", computeSignature());
        return requestBuilder;
    }

    private boolean hasBody() {
        // Any method other than GET and DELETE carries a body.
        return !method.equals(com.b.a.c.b.c_2.a_2.GET) && !method.equals(com.b.a.c.b.c_2.a_2.DELETE);
    }

    /**
     * 按参数名排序后拼接 method + url + key=value，做 HmacSHA1 签名并转为十六进制
     */
    private String computeSignature() {
        String sig = null;
        // Drops an earlier _sig so the signature never covers itself.
        params.remove("_sig");
        List<Map.Entry<String, String>> list = new ArrayList<Map.Entry<String, String>>(params.entrySet());
        StringBuilder stringBuilder = new StringBuilder();
        Collections.sort(list, new ParamComparator(this));
        StringBuilder sb = new StringBuilder();
        // Pieces are joined without separators: with params a=1 and b=2, the signed text is the
        // method's string form, then the URL, then a=1b=2.
        sb.append(method).append(url);
        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i).getKey()).append("=").append(list.get(i).getValue());
        }
        try {
            SecretKeySpec signingKey = new SecretKeySpec("YOUR_HMAC_KEY".getBytes(), "HmacSHA1");
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(signingKey);
            byte[] rawHmac = mac.doFinal(sb.toString().getBytes("UTF-8"));
            int length = rawHmac.length;
            int i;
            for (i = 0; i < length; i++) {
                stringBuilder.append(toHex(rawHmac[i]));
            }
            sig = stringBuilder.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null if any step of the HMAC computation throws.
        return sig;
    }

    private String toHex(byte value) {
        char[] digital = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        // High nibble first, then low: byte -1 (0xff) gives "ff", and byte 10 gives "0a".
        char[] chars = {digital[(value >>> 4) & 0xf], digital[value & 0xf]};
        return new String(chars);
    }
}
