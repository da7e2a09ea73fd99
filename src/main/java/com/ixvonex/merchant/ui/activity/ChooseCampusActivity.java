/*
 * Lets the user pick a campus and hands the choice back to the caller as a result. initData starts
 * CampusLoadTask with the city, longitude and latitude kept in SessionStore. CampusAdapter, using
 * CampusHolder rows, shows AreaItem entries by name. A tap returns the item's _id and name as
 * extras and finishes the screen.
 */
package com.ixvonex.merchant.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.ixvonex.merchant.R;
import com.ixvonex.merchant.base.BaseActivity;
import com.ixvonex.merchant.base.BaseHolder;
import com.ixvonex.merchant.base.BaseListAdapter;
import com.ixvonex.merchant.domain.AreaItem;
import com.ixvonex.merchant.util.AppUtil;
import com.ixvonex.merchant.util.SessionStore;

import java.util.List;

/**
 * 选择学校界面
 *
 */
public class ChooseCampusActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	@Bind(R.id.ib_back) ImageButton ib_back;
	@Bind(R.id.tv_title) TextView tv_title;
	@Bind(R.id.lv_campus) ListView lv_campus;

	
	@Override protected void initBeforeLayout() {
		
	}

	@Override protected int getLayoutId() {
		return R.layout.activity_choose_campus;
	}

	@Override protected void initViews() {
		// 事件处理
		ib_back.setOnClickListener(new ChooseCampusCloseListener(this));
		lv_campus.setOnItemClickListener(this);
	}

	@Override protected void initData(Bundle savedInstanceState) {
		tv_title.setText("选择校区");
		loadCampuses(SessionStore.getCity(), SessionStore.getLongitude(), SessionStore.getLatitude());
	}
	
	// 加载校区数据
	private void loadCampuses(String city, double longitude, double latitude) {
		new CampusLoadTask(this, city, longitude, latitude).execute();
	}
	
	@Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 选择校区之后，跳转回注册界面
		String campusId = ((AreaItem)parent.getAdapter().getItem(position))._id;
		String campusName = ((AreaItem)parent.getAdapter().getItem(position)).name;
		// This Intent only carries the extras back through setResult; it does not start
		// SignupShopInfoActivity.
		Intent dataIntent = new Intent(this, SignupShopInfoActivity.class);
		dataIntent.putExtra("campusId", campusId);
		dataIntent.putExtra("campusName", campusName);
		setResult(RESULT_OK, dataIntent);
		finish();
	}
	
	class CampusHolder extends BaseHolder<AreaItem> {
		@Bind(R.id.tv_campus) TextView tv_campus;

		@Override public void updateView() {
			// Reads the AreaItem set on this holder, so data must be assigned before updateView
			// runs.
			tv_campus.setText(getData().name);
		}

		@Override public View createView() {
			return AppUtil.inflateLayout(R.layout.list_item_campus);
		}
		
	}

	/*校区列表的适配器*/
	class CampusAdapter extends BaseListAdapter<AreaItem> {

		public CampusAdapter(List<AreaItem> dataList) {
			super(dataList);
		}

		@Override public BaseHolder createItemHolder() {
			return new CampusHolder();
		}

		@Override protected List loadData() {
			return null;
		}

		@Override public boolean hasLoadMore() {
			return false;
		}
		
	}
	
	
}
