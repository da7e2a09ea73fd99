// Stand-in for the Tongdun device-fingerprint FMAgent (not served): a black box fixed for the process.
package cn.fraudmetrix.android;

import android.content.Context;

import java.util.UUID;

public class FMAgent {
    private static final String blackBox = UUID.randomUUID().toString();

    /** Init. */
    public static void a(Context context, boolean production) {
    }

    /** The black-box string. */
    public static String a() {
        return blackBox;
    }
}
