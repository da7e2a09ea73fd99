/*
 * Shows and edits the shop's business hours as a list of start/end pairs. openTimes is a working
 * copy of shop.open_hour that TimeAdapter displays. Tapping tv_right toggles editing, which shows
 * per-row delete icons, and leaving editing submits the list. Adding opens ShopOpenTimeAddActivity
 * with the current pairs as JSON, at most three pairs; a returned pair switches editing on and is
 * appended. Back while editing discards the working list by copying shop.open_hour again.
 */
package com.ixvonex.merchant.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.ixvonex.merchant.R;
import com.ixvonex.merchant.base.BaseActivity;
import com.ixvonex.merchant.domain.Shop;
import com.ixvonex.merchant.ui.dialog.MyAlertDialog;
import com.ixvonex.merchant.util.AppUtil;
import com.ixvonex.merchant.util.JsonUtils;
import com.ixvonex.merchant.util.SessionStore;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置营业时间
 */
public class ShopOpenTimeActivity extends BaseActivity implements View.OnClickListener {

	@Bind(R.id.lv_opentime_shopopentime) ListView lv_opentime;
	@Bind(R.id.bt_addone_shoptime) Button bt_addone;
	@Bind(R.id.tv_right) TextView tv_right;
	@Bind(R.id.ib_back) ImageButton ib_back;
	@Bind(R.id.tv_title) TextView tv_title;

	Shop shop;
	/**
	 * Each inner list is [start, end]. The adapter reads indexes 0 and 1, so every entry needs at
	 * least two elements.
	 */
	List<List<String >> openTimes;
	private TimeAdapter timeAdapter;
	private boolean editing = false;


	@Override protected void initBeforeLayout() {
		shop = SessionStore.getShop();
		// A new outer list, so adds and removes leave shop.open_hour unchanged. The inner pair
		// lists are shared with it but never modified here.
		openTimes = new ArrayList<>(shop.open_hour);
		timeAdapter = new TimeAdapter();
	}

	@Override protected int getLayoutId() {
		return R.layout.activity_shopsetup_shoptime;
	}

	@Override protected void initViews() {
		ib_back.setOnClickListener(this);
		tv_right.setOnClickListener(this);
		bt_addone.setOnClickListener(this);
	}

	@Override protected void initData(Bundle savedInstanceState) {
		tv_title.setText(R.string.business_time);
		tv_right.setText(R.string.home_edit);
		tv_right.setVisibility(View.VISIBLE);
		lv_opentime.setAdapter(timeAdapter);
	}

	@Override public void onClick(View v) {
		switch (v.getId()) {
			case R.id.bt_addone_shoptime:
				// With three pairs already listed, an alert shows and the add screen is not
				// opened.
				if(openTimes.size() >= 3){
					MyAlertDialog.start(this, R.string.err_toomore_time);
					break;
				}
				Intent intent = new Intent(this, ShopOpenTimeAddActivity.class);
				// 目前已选过的时间段
				intent.putExtra("time_sel", JsonUtils.toJson(openTimes));
				// The request code is 100. onActivityResult tests only resultCode, and accepts 100
				// there.
				startActivityForResult(intent, 100);
				break;
			case R.id.ib_back:
				onBackPressed();
				break;
			case R.id.tv_right:  // 按钮点击，判断是编辑、确定。
				// Example: the first tap sets editing true and shows "完成"; the second sets it
				// false, shows "编辑" and submits.
				editing = !editing;
				tv_right.setText(editing? "完成" : "编辑");
				timeAdapter.notifyDataSetChanged();
				if (!editing){
					submitOpenTimes();
				}
				break;
		}
	}


	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The add screen must finish with result code 100. Any other code, such as a cancel, adds
		// nothing.
		if (resultCode == 100){
			if (!editing){
				// Enters editing through the same toggle, so the label changes and nothing is
				// submitted until "完成" is tapped.
				tv_right.callOnClick();
			}
			List<String > time = new ArrayList<>();
			// 获取时间选择的时间段
			time.add(data.getStringExtra("time_start"));
			// Start is stored before end, matching the adapter's reads of get(0) and get(1).
			time.add(data.getStringExtra("time_end"));
			openTimes.add(time); // 把时间段集合加入营业时间
			timeAdapter.notifyDataSetChanged();
		}
	}

	@Override public void onBackPressed() {
		if (editing){ // 编辑状态回到列表状态
			tv_right.setText(R.string.home_edit);
			editing = false;
			// Rebuilds from shop.open_hour, discarding every add and delete in the current working
			// list.
			openTimes = new ArrayList<>(shop.open_hour); // 还原为店铺原有的营业时间，去掉操作
			timeAdapter.notifyDataSetChanged();
		}else {  // 列表状态，返回回滚到上一个界面
			super.onBackPressed();
		}
	}

	/**
	 * 提交营业时间
	 */
	private void submitOpenTimes() {
		// An empty list is not sent. Editing has already been turned off, so the screen stays in
		// list mode with nothing saved.
		if (openTimes.size() == 0){
			MyAlertDialog.start(this, R.string.err_no_business_time);
		}else {
			new ShopOpenTimeSaveTask(this, this).execute();
		}
	}

	/**
	 * 营业时间适配器
	 */
	class TimeAdapter extends BaseAdapter{
		/**
		 * Reads the openTimes field on each call, so the list swapped in by onBackPressed shows
		 * after notifyDataSetChanged.
		 */
		@Override public int getCount() {
			return openTimes.size();
		}
		@Override public Object getItem(int position) {
			return openTimes.get(position);
		}
		@Override public long getItemId(int position) {
			return position;
		}
		@Override public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null){
				// Inflated only when no recycled row is given; the holder kept in the tag saves
				// repeated findViewById calls.
				convertView = AppUtil.inflateLayout(R.layout.list_item_opentime_shopopentime);
				holder = new ViewHolder();
				holder.deleteButton = (ImageView) convertView.findViewById(R.id.iv_delete_item_shopopentime);
				holder.startTime = (TextView) convertView.findViewById(R.id.tv_timestart_item_shopopentime);
				holder.endTime = (TextView) convertView.findViewById(R.id.tv_timeend_item_shopopentime);
				convertView.setTag(holder);
			}else {
				holder = (ViewHolder) convertView.getTag();
			}
			// 设置button的可见性
			holder.deleteButton.setVisibility(editing ? View.VISIBLE : View.GONE);
			holder.startTime.setText(openTimes.get(position).get(0));
			holder.endTime.setText(openTimes.get(position).get(1));
			// 设置监听，并把position作为参数传入DeleteClickListener
			holder.deleteButton.setOnClickListener(new DeleteClickListener(position));

			return convertView;
		}
	}

	/**
	 * 删除营业时间点击事件
	 */
	class DeleteClickListener implements View.OnClickListener {
		/**
		 * Fixed at bind time. After a removal, notifyDataSetChanged rebinds the rows, so each
		 * listener gets its current position.
		 */
		private int position;

		public DeleteClickListener(int position) {
			this.position = position;
		}

		@Override public void onClick(View v) {
			// Clicks outside editing mode change nothing.
			if (editing){
				openTimes.remove(position);
				timeAdapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Caches one row's three child views so rebinding skips view lookups.
	 */
	class ViewHolder {
		public TextView startTime;
		public TextView endTime;
		public ImageView deleteButton;
	}

}
