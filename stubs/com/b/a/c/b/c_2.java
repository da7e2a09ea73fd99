// Stand-in for the xUtils 2 HttpRequest (not served): an httpclient request for any of the verbs below.
package com.b.a.c.b;

import java.net.URI;

import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;

public class c_2 extends HttpEntityEnclosingRequestBase {
    private final a_2 method;

    public c_2(a_2 method, String url) {
        this.method = method;
        setURI(URI.create(url));
    }

    @Override
    public String getMethod() {
        return method.toString();
    }

    /** HttpMethod; toString() gives the verb. */
    public enum a_2 {
        GET, POST, PUT, DELETE, HEAD
    }
}
