/*
 * Returns the window's alpha to 1.0, fully opaque, when the popup closes.
 */
package com.ixvonex.merchant.ui.activity;

import android.view.WindowManager;
import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final ModifyGoodsActivity activity;

    PopupDismissListener(final ModifyGoodsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        // Changing the attributes object alone does not affect the window; setAttributes below has
        // to be called to apply the new alpha.
        final WindowManager.LayoutParams attributes = this.activity.getWindow().getAttributes();
        attributes.alpha = 1.0f;
        this.activity.getWindow().setAttributes(attributes);
    }
}
