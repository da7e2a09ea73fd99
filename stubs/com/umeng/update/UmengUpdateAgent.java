// Stand-in for the Umeng self-update service (not served): it reports no newer version unless one is
// registered with setNewerVersion, and shows a plain dialog for one. Results are posted to the main looper.
package com.umeng.update;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UmengUpdateAgent {
    private static UpdateResponse newer;
    private static boolean autoPopup = true;
    private static UmengUpdateListener listener;

    /** Stub only: the newer version the service reports from now on; a null version clears it. */
    public static void setNewerVersion(String version, String log) {
        newer = version == null ? null : new UpdateResponse(version, log);
    }

    public static void setUpdateAutoPopup(boolean popup) {
        autoPopup = popup;
    }

    public static void setUpdateListener(UmengUpdateListener updateListener) {
        listener = updateListener;
    }

    public static void update(Context context) {
        forceUpdate(context);
    }

    public static void forceUpdate(final Context context) {
        final UpdateResponse response = newer;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (autoPopup && response != null) {
                    showUpdateDialog(context, response);
                }
                if (listener != null) {
                    listener.onUpdateReturned(response != null ? 0 : 1, response);
                }
            }
        });
    }

    public static void showUpdateDialog(Context context, UpdateResponse response) {
        new AlertDialog.Builder(context)
                .setTitle("发现新版本 " + response.version)
                .setMessage(response.updateLog)
                .setPositiveButton("立即更新", null)
                .setNegativeButton("以后再说", null)
                .show();
    }
}
