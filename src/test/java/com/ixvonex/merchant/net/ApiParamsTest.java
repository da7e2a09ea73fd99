/*
 * Checks request signing in two steps. First it rebuilds the expected HmacSHA1 signature by hand
 * from a known session id and params. Then it sends the signed URL to the in-process server, both
 * as built and with one param altered after signing.
 */
package com.ixvonex.merchant.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.b.a.c.b.c_2;
import com.ixvonex.merchant.AppTestBase;
import com.ixvonex.merchant.url.ApiUrls;
import com.ixvonex.merchant.util.SessionStore;

import org.json.JSONObject;
import org.junit.Test;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class ApiParamsTest extends AppTestBase {

    private static JSONObject fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        }
    }

    /**
     * _sig is HmacSHA1 over method, URL and the params sorted by key, empty ones dropped and
     * values trimmed; the server takes it and refuses a request changed after signing.
     */
    @Test
    public void signsMethodUrlAndSortedParamsAndTheServerChecksIt() throws Exception {
        SessionStore.setSessionId("S1");
        ApiParams params = new ApiParams(c_2.a_2.GET, ApiUrls.account);
        // Leading and trailing spaces are trimmed before signing, so the signed pair reads skip=0.
        params.putParam("skip", " 0 ");
        // A body param is signed just like the query params.
        params.putBodyParam("limit", "10");
        // An empty value is left out of the signature.
        params.putParam("op", "");
        String signed = params.buildRequest().buildUrl(params.getUrl());

        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec("YOUR_HMAC_KEY".getBytes(), "HmacSHA1"));
        StringBuilder hex = new StringBuilder();
        // Base string: method, then the URL, then key=value pairs sorted by key and joined with no
        // separator. Here that is _s (the session id S1), _v (added by the request itself), limit
        // and skip; op is absent because it is empty.
        for (byte b : mac.doFinal(("GET" + ApiUrls.account + "_s=S1_v=0,14limit=10skip=0").getBytes("UTF-8")))
            hex.append(String.format("%02x", b));
        assertTrue(signed, signed.endsWith("&_sig=" + hex));

        // The untouched URL and the altered one get different codes. Only skip changes, so the
        // difference comes from the params no longer matching _sig.
        assertEquals(10, fetch(signed).getInt("code"));
        assertEquals(3, fetch(signed.replace("skip=0", "skip=1")).getInt("code"));
    }
}
