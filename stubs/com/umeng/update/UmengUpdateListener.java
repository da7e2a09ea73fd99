// Stand-in for the Umeng update listener (not served). Status: 0 update, 1 newest, 2 no wifi, 3 failed.
package com.umeng.update;

public interface UmengUpdateListener {
    void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
