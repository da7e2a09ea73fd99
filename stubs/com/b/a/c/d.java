// Stand-in for the xUtils 2 ResponseStream (not served): the response body, read once.
package com.b.a.c;

public class d {
    private final String body;

    public d(String body) {
        this.body = body;
    }

    /** The body as a UTF-8 string. */
    public String a() {
        return body;
    }
}
