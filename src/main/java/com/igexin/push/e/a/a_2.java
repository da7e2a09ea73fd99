/*
 * Runs one HTTP request described by the b_2 in field a, on a background-priority thread, from
 * a_(). The request goes to URI a.e_3 as a POST when a.g_3 or a.f_3 holds a body, and as a GET
 * otherwise. Any execute failure, non-200 status or body-read failure is passed to a.a(Exception)
 * and rethrown. On success the whole body goes to a.a(byte[]), after which a is handed to
 * com.igexin.a.a.b.d.c() and its d() is called. f() can abort the request that a_() has in flight.
 */
package com.igexin.push.e.a;

import com.blueware.agent.android.instrumentation.HttpInstrumentation;
import com.igexin.a.a.d.d;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.URI;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class a_2 extends d{

    /**
     * Created fresh in each a_() run and set back to null by f().
     */
    public HttpClient c;

    public b_2 a;

    /**
     * The request currently executing, kept in a field so that f(), called from another thread,
     * can abort it.
     */
    public HttpRequestBase b;

    public a_2(b_2 a) {
        super(0);
        this.a = a;
    }

    @Override
    protected void e() {

    }

    @Override
    public void d() {
        y = true;
    }

    @Override
    public void f() {
        super.f();

        // Aborting stops the execute call pending in a_() and makes it fail rather than wait for
        // the server.
        if (b != null)
            b.abort();

        c = null;
    }

    @Override
    public final int b() {
        return -2147483639;
    }

    @Override
    public final void a_() {
        InputStream body;
        try {
            super.a_();
            // Lowers this worker thread to background priority before any network work starts.
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
            // Without a b_2 or a URL there is nothing to send, so the method returns and none of
            // a's callbacks run.
            if (a == null || a.e_3 == null)
                return;

            c = new DefaultHttpClient();
            HttpResponse response;
            try {
                // When both body forms are set, the stream g_3 wins and is sent with the declared
                // length a.h; the byte array f_3 is used only when g_3 is null.
                if (a.f_3 != null || a.g_3 != null) {
                    HttpPost post = new HttpPost(URI.create(a.e_3));
                    b = post;

                    InputStreamEntity postEntity;
                    if (a.g_3 != null) {
                        body = a.g_3;
                        postEntity = new InputStreamEntity(body, a.h);
                    } else {
                        body = new ByteArrayInputStream(a.f_3);
                        postEntity = new InputStreamEntity(body, a.f_3.length);
                    }
                    post.setEntity(postEntity);
                    // Requests are routed through HttpInstrumentation.execute whenever c is an
                    // HttpClient, so the HTTP call can be monitored.
                    response = c instanceof HttpClient ? HttpInstrumentation.execute((HttpClient)c, post) : c.execute(post);
                } else {
                    HttpGet get;
                    get = new HttpGet(URI.create(a.e_3));
                    b = get;
                    response = c instanceof HttpClient ? HttpInstrumentation.execute((HttpClient)c, get) : c.execute(get);
                }
            } catch (Exception e) {
                // The failure is reported to a before it is rethrown, so a hears of it even though
                // the caller gets the exception too.
                a.a(e);
                throw e;
            }

            // Only an exact 200 counts as success; a 204 or 3xx status is reported and thrown like
            // an error.
            if (response.getStatusLine().getStatusCode() != 200) {
                Exception ex = new Exception("Http response code is : " + response.getStatusLine().getStatusCode());
                a.a(ex);
                throw ex;
            }

            try {
                // The whole entity is read into one byte array before a is called.
                a.a(EntityUtils.toByteArray(response.getEntity()));
                com.igexin.a.a.b.d.c().a(a);
                com.igexin.a.a.b.d.c().d();
            } catch (Exception ex) {
                a.a(ex);
                throw ex;
            }
        } catch (Throwable thrown) {
            // a_() declares no checked exceptions, so checked ones are rethrown unchanged through
            // sneakyThrow instead of being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
