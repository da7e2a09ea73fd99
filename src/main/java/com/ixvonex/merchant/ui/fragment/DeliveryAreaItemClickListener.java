/*
 * Toggles a delivery area when its row is tapped, keeping the fragment's selection and the row
 * checkbox in step.
 */
package com.ixvonex.merchant.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.ixvonex.merchant.domain.AreaItem;

class DeliveryAreaItemClickListener implements AdapterView.OnItemClickListener {

    final DeliveryAreaFragment fragment;

    DeliveryAreaItemClickListener(final DeliveryAreaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        final DeliveryAreaFragment.AreaViewHolder holder = (DeliveryAreaFragment.AreaViewHolder) view.getTag();
        // The state is read before the change: a checked row is deselected and an unchecked one
        // selected, then the box is flipped to match. Position indexes fragment.areas, so that
        // list must follow the adapter's row order.
        final boolean checked = holder.checkBox.isChecked();
        final AreaItem item = fragment.areas.get(position);

        if (checked) {
            fragment.deselectArea(item._id);
        } else {
            fragment.selectArea(item._id);
        }

        holder.checkBox.setChecked(!checked);
    }
}
