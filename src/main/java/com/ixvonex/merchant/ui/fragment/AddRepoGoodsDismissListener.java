/*
 * Restores full window opacity when the goods popup closes, by setting the host activity window's
 * alpha back to 1.0.
 */
package com.ixvonex.merchant.ui.fragment;

import android.view.WindowManager;
import android.widget.PopupWindow;

class AddRepoGoodsDismissListener implements PopupWindow.OnDismissListener {

    final AddRepoGoodsFragment fragment;

    AddRepoGoodsDismissListener(final AddRepoGoodsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        // Changing the returned attributes alone does not update the window, so they are written
        // back with setAttributes.
        WindowManager.LayoutParams params = fragment.activity.getWindow().getAttributes();
        params.alpha = 1.0f;
        fragment.activity.getWindow().setAttributes(params);
    }
}
