// Stand-in for the OneAPM agent's HttpInstrumentation (not served): hands on to the plain client call.
package com.blueware.agent.android.instrumentation;

import java.io.IOException;

import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;

public class HttpInstrumentation {
    public static HttpResponse execute(HttpClient client, HttpHost host, HttpRequest request) throws IOException {
        return client.execute(host, request);
    }
}
