/*
 * Confirms deleting one goods item by starting a GoodsManageDeleteTask. The button index is
 * ignored, so any dialog button bound to this starts the delete.
 */
package com.ixvonex.merchant.ui.fragment;

import android.content.DialogInterface;

class GoodsManageDeleteConfirmListener implements DialogInterface.OnClickListener {

    final GoodsManageFragment.GoodsViewHolder holder;

    GoodsManageDeleteConfirmListener(GoodsManageFragment.GoodsViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        new GoodsManageDeleteTask(this).execute();
    }
}
