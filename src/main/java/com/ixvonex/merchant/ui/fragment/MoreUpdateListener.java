/*
 * Receives the result of an app update check, hides the fragment activity's loading indicator, and
 * reacts to the status. An available update opens the update dialog, and the other handled
 * outcomes show a toast.
 */
package com.ixvonex.merchant.ui.fragment;

import com.ixvonex.merchant.R;
import com.ixvonex.merchant.util.AppUtil;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

class MoreUpdateListener implements UmengUpdateListener {

    final MoreFragment fragment;

    MoreUpdateListener(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
        // The indicator is hidden first, for every status. A value that no case handles does
        // nothing further.
        fragment.activity.hideLoading();

        switch (updateStatus) {
            case 0: // has update
                UmengUpdateAgent.showUpdateDialog(fragment.activity, updateInfo);
                break;
            case 1: // already the newest version
                AppUtil.showToastRes(R.string.version_already_new);
                break;
            case 2: // no wifi
                AppUtil.showToastRes(R.string.err_no_wifi);
                break;
            case 3: // update check failed
                AppUtil.showToastRes(R.string.err_update);
                break;
        }
    }
}
