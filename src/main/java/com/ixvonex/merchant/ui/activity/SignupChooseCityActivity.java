/*
 * Shows two lists side by side: provinces from BankListProvider, and the cities of the currently
 * selected province. initData loads the provinces, attaches both adapters and selects index 0.
 * After that, selectProvince swaps in a new city list and refreshes both lists. The adapters read
 * the activity's provinces, cities and selectedProvince fields directly on each call, so changing
 * a field followed by notifyDataSetChanged is all that is needed to redraw. The back button and
 * item clicks go to listener classes that receive this activity.
 */
package com.ixvonex.merchant.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.ixvonex.merchant.R;
import com.ixvonex.merchant.base.BaseActivity;
import com.ixvonex.merchant.util.AppUtil;
import com.ixvonex.merchant.util.BankListProvider;

import java.util.ArrayList;
import java.util.List;

public class SignupChooseCityActivity extends BaseActivity {
    @Bind(R.id.ib_back)
    ImageButton ib_back;
    @Bind(R.id.lv_provincelist_chooseshopcity)
    ListView lv_provincelist;
    @Bind(R.id.lv_citylist_chooseshopcity)
    ListView lv_citylist;
    @Bind(R.id.tv_title)
    TextView tv_title;

    /**
     * Both lists are replaced as a whole rather than mutated, and the adapters pick up the new
     * reference because they read the fields on every call.
     */
    List<String> provinces = new ArrayList<String>();
    List<String> cities = new ArrayList<String>();
    /**
     * This is an index into provinces, and ProvinceAdapter highlights the row at this position.
     */
    int selectedProvince = 0;

    private ProvinceAdapter provinceAdapter;
    private CityAdapter cityAdapter;

    @Override
    protected void initBeforeLayout() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_signupshopinfo_choosecity;
    }

    @Override
    protected void initViews() {
        ib_back.setOnClickListener(new ChooseCityCancelListener(this));
        lv_provincelist.setOnItemClickListener(new ProvinceItemClickListener(this));
        lv_citylist.setOnItemClickListener(new CityItemClickListener(this));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tv_title.setText("选择省市");
        // If getProvinces returns an empty list, the selectProvince(0) call below throws, because
        // provinces.get(0) has no element.
        provinces = BankListProvider.getProvinces();
        provinceAdapter = new ProvinceAdapter();
        lv_provincelist.setAdapter(provinceAdapter);
        cityAdapter = new CityAdapter();
        lv_citylist.setAdapter(cityAdapter);
        // This must come after both adapters are created, since selectProvince calls
        // notifyDataSetChanged on each of them.
        selectProvince(0);
    }

    // Loads the cities of the chosen province and refreshes both lists
    void selectProvince(int index) {
        selectedProvince = index;
        // The index must lie within 0..provinces.size()-1.
        String province = provinces.get(index);
        cities = BankListProvider.getCities(province);
        // The province list is refreshed as well, so that its highlight moves to the new row.
        provinceAdapter.notifyDataSetChanged();
        cityAdapter.notifyDataSetChanged();
    }

    /**
     * Only used for display: getItem returns null and getItemId returns 0, so the row text comes
     * straight from cities.
     */
    class CityAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return cities.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView tv_cityname;
            // A recycled row keeps its TextView in the tag, so findViewById runs only when the row
            // is first inflated.
            if (convertView != null) {
                tv_cityname = (TextView) convertView.getTag();
            } else {
                convertView = AppUtil.inflateLayout(R.layout.list_item_citylist);
                tv_cityname = (TextView) convertView.findViewById(R.id.tv_item_city_chooseshopcity);
                convertView.setTag(tv_cityname);
            }
            // cities is replaced before the refresh, so getCount and this lookup see the same
            // list.
            tv_cityname.setText(cities.get(position));
            return convertView;
        }
    }


    class ProvinceAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return provinces.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView tv_provincename;
            if (convertView != null) {
                tv_provincename = (TextView) convertView.getTag();
            } else {
                convertView = AppUtil.inflateLayout(R.layout.list_item_provincelist);
                tv_provincename = (TextView) convertView.findViewById(R.id.tv_item_province_chooseshopcity);
                convertView.setTag(tv_provincename);
            }
            // Both branches set a background because a recycled row may still carry the highlight
            // from another position. For example, with selectedProvince 2, row 2 gets
            // list_city_sel and every other row gets list_city_selector.
            if(position == selectedProvince){
                tv_provincename.setBackgroundResource(R.mipmap.list_city_sel);
            }
            else {
                tv_provincename.setBackgroundResource(R.drawable.list_city_selector);
            }
            tv_provincename.setText(provinces.get(position));
            return convertView;
        }
    }

}
