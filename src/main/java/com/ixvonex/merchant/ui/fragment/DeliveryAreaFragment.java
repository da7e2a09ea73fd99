/*
 * Lets the user choose delivery areas near a location. getPageState fetches the areas for the
 * longitude and latitude arguments and records their ids in a parallel list. loadData then
 * preselects the ids from the "deliverarea" JSON argument and shows every area with a checkbox
 * that reflects selectedAreas. Item taps go to DeliveryAreaItemClickListener, and
 * getSelectedAreasJson serializes the current choice.
 */
package com.ixvonex.merchant.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.ixvonex.merchant.R;
import com.ixvonex.merchant.api.AreaApi;
import com.ixvonex.merchant.base.BaseFragment;
import com.ixvonex.merchant.domain.AreaItem;
import com.ixvonex.merchant.domain.DeliveryAreaList;
import com.ixvonex.merchant.ui.view.LoadingPager;
import com.ixvonex.merchant.util.AppUtil;
import com.ixvonex.merchant.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 配送区域选择
 */
public class DeliveryAreaFragment extends BaseFragment {
    @Bind(R.id.lv_deliveryarea)
    ListView lv_deliveryarea;

    List<AreaItem> areas = new ArrayList<>();
    /**
     * Kept in the same order as areas, so an index found here also indexes areas.
     */
    private List<String> areaIds = new ArrayList<>();
    private List<AreaItem> selectedAreas = new ArrayList<>();

    private AreaAdapter areaAdapter = new AreaAdapter();

    @Override
    protected LoadingPager.LoadState getPageState() {
        Bundle data = getArguments();
        DeliveryAreaList areaList = null;
        if(data != null) {
            // A missing coordinate key reads as 0.0 from the Bundle.
            areaList = AreaApi.getDeliveryArea(data.getDouble("longitude"), data.getDouble("latitude"));
        }
        // Without a result, areas keeps its previous list, which starts empty, and resolveState
        // judges that list.
        if(areaList != null) {
            areas = areaList.areas;
            areaIds.clear();
            for(AreaItem item : areas) {
                areaIds.add(item._id);
            }
        }

        return resolveState(areas);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_deliveryarea;
    }

    @Override
    protected void bindViews() {
        lv_deliveryarea.setOnItemClickListener(new DeliveryAreaItemClickListener(this));
    }

    @Override
    protected void loadData() {
        Bundle data = getArguments();
        if (data != null) {
            // Ids not among the fetched areas are skipped by selectArea.
            List<String> deliveryArea = JsonUtils.parseList(data.getString("deliverarea"), String[].class);
            for(String id : deliveryArea) {
                selectArea(id);
            }
        }

        lv_deliveryarea.setAdapter(areaAdapter);
        areaAdapter.notifyDataSetChanged();
    }

    void selectArea(String id) {
        // For areaIds ["a","b"], selecting "b" finds index 1 and adds areas.get(1); an unknown id
        // gives -1 and nothing changes. No duplicate check is made, so selecting the same id twice
        // adds the area twice.
        int index = areaIds.indexOf(id);
        if(index != -1) {
            selectedAreas.add(areas.get(index));
        }
    }

    void deselectArea(String id) {
        int index = areaIds.indexOf(id);
        if(index != -1) {
            // remove drops only the first equal entry.
            selectedAreas.remove(areas.get(index));
        }
    }

    class AreaAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return areas.size();
        }

        @Override
        public Object getItem(int position) {
            return areas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are reused; the holder stored as the tag spares repeated child lookups.
            AreaViewHolder holder = null;
            if (convertView == null) {
                convertView = AppUtil.inflateLayout(R.layout.list_item_deliveryarea);
                holder = new AreaViewHolder();
                holder.nameView = (TextView) convertView.findViewById(R.id.tv_item_deliveryarea);
                holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_item_deliveryarea);
                convertView.setTag(holder);
            } else {
                holder = (AreaViewHolder) convertView.getTag();
            }

            // The checked state comes from selectedAreas on every bind, so reused rows never keep
            // a stale box.
            Boolean checked = selectedAreas.indexOf(areas.get(position)) != -1;
            holder.checkBox.setChecked(checked);
            holder.nameView.setText(areas.get(position).name);
            return convertView;
        }
    }

    class AreaViewHolder {
        public TextView nameView;
        public CheckBox checkBox;
    }

    public String getSelectedAreasJson() {
        // Whole AreaItem objects are serialized, not only their ids.
        return JsonUtils.toJson(selectedAreas);
    }
}
