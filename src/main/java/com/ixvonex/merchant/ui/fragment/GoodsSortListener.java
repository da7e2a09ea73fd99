/*
 * Handles drops in the category drag-sort list by moving the dragged category in the adapter and
 * flagging the order for GoodsSortSaveTask to save.
 */
package com.ixvonex.merchant.ui.fragment;

import com.ixvonex.merchant.domain.GoodsCategoryItem;
import com.mobeta.android.dslv.DragSortListView;

class GoodsSortListener implements DragSortListView.DropListener {

    final GoodsFragment fragment;

    GoodsSortListener(GoodsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void drop(int fromPosition, int toPosition) {
        // Dropping a row back where it started returns early, so no save is requested.
        if (fromPosition == toPosition)
            return;

        GoodsCategoryItem item = fragment.adapter.getItem(fromPosition);
        fragment.adapter.removeItem(item);
        fragment.adapter.moveItem(item, fromPosition, toPosition);
        // The checked state is moved with the row, so a check mark stays on the same category.
        fragment.mDragSortListView.moveCheckState(fromPosition, toPosition);
        fragment.saveRequested = true;
    }
}
