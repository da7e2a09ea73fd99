/*
 * Click handler tied to one goods row and its repository item. It toggles the item in the
 * fragment's selectedItems and keeps both adapters and the selection popup in step.
 */
package com.ixvonex.merchant.ui.fragment;

import android.view.View;

import com.ixvonex.merchant.domain.RepoItem;

class RepoItemClickListener implements View.OnClickListener {

    final AddRepoGoodsFragment.GoodsViewHolder holder;
    final RepoItem item;

    RepoItemClickListener(final AddRepoGoodsFragment.GoodsViewHolder holder, final RepoItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(final View v) {
        // The box state before the toggle decides whether to add or remove, and the box is flipped
        // afterwards so it agrees with the list.
        if (!holder.checkBox.isChecked()) {
            holder.fragment.selectedItems.add(item);
        } else {
            holder.fragment.selectedItems.remove(item);
        }

        holder.checkBox.setChecked(!holder.checkBox.isChecked());
        holder.fragment.goodsAdapter.notifyDataSetChanged();
        if (holder.fragment.selectedAdapter != null) {
            holder.fragment.selectedAdapter.notifyDataSetChanged();
        }

        // When the last item is deselected, an open selection popup closes.
        if (holder.fragment.popupWindow != null
            && holder.fragment.popupWindow.isShowing()
            && holder.fragment.selectedItems.size() == 0) {
            holder.fragment.popupWindow.dismiss();
        }
    }
}
