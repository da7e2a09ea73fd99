// Stand-in for the xUtils 2 HttpUtils (not served); hands on to Apache httpclient 4.5.
package com.b.a;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.HttpResponseException;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.PoolingClientConnectionManager;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

import com.b.a.c.b.c_2;
import com.b.a.c.d;

public class a_2 {
    private final DefaultHttpClient httpClient = new DefaultHttpClient(new PoolingClientConnectionManager());

    /** GET cache expiry: no cache is kept here. */
    public void a(long expiry) {
    }

    /** Connect and read timeout in ms. */
    public void a(int timeout) {
        HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), timeout);
        HttpConnectionParams.setSoTimeout(httpClient.getParams(), timeout);
    }

    /** Socket factory for https. */
    public void a(SSLSocketFactory factory) {
        httpClient.getConnectionManager().getSchemeRegistry().register(new Scheme("https", factory, 443));
    }

    public HttpClient a() {
        return httpClient;
    }

    /** Sends the request and reads the body; a status of 300 or more throws. */
    public d a(c_2.a_2 method, String url, com.b.a.c.c_2 params) throws IOException {
        c_2 request = new c_2(method, params.buildUrl(url));
        request.setEntity(params.getEntity());
        HttpResponse response = httpClient.execute(request);
        int status = response.getStatusLine().getStatusCode();
        String body = response.getEntity() == null ? "" : EntityUtils.toString(response.getEntity(), "UTF-8");
        if (status >= 300) {
            throw new HttpResponseException(status, response.getStatusLine().getReasonPhrase());
        }
        return new d(body);
    }
}
