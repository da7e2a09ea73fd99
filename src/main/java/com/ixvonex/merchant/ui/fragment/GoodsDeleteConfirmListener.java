/*
 * Confirms a category deletion by starting a GoodsDeleteTask, which reaches the category and
 * fragment through this listener's holder.
 */
package com.ixvonex.merchant.ui.fragment;

import android.content.DialogInterface;

class GoodsDeleteConfirmListener implements DialogInterface.OnClickListener {

    final GoodsFragment.CategoryViewHolder holder;

    GoodsDeleteConfirmListener(GoodsFragment.CategoryViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        new GoodsDeleteTask(this).execute();
    }
}
