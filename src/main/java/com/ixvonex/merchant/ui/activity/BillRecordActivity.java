/*
 * Shows bill records by placing a BillPagerFragment in fl_container_billrecord. All of this
 * activity's intent extras are passed to the fragment as its arguments, and the fragment is asked
 * to refresh. The back button closes the screen through BillRecordCloseListener.
 */
package com.ixvonex.merchant.ui.activity;

import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;

import com.ixvonex.merchant.R;
import com.ixvonex.merchant.base.BaseActivity;
import com.ixvonex.merchant.ui.fragment.BillPagerFragment;

/** 账单记录 */
public class BillRecordActivity extends BaseActivity {

	@Bind(R.id.ib_back) ImageButton	ib_back;
	@Bind(R.id.tv_title) TextView	tv_title;

	private BillPagerFragment	pagerFragment;

	@Override
	protected void initBeforeLayout() {
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_bill_record;
	}

	@Override
	protected void initViews() {
		// The listener gets this activity, so it can act on it when back is tapped.
		ib_back.setOnClickListener(new BillRecordCloseListener(this));
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		tv_title.setText(R.string.bill_record);
		pagerFragment = new BillPagerFragment();
		// The whole extras bundle is passed on, so whatever the caller put in the intent reaches
		// the fragment unchanged.
		pagerFragment.setArguments(getIntent().getExtras());
		getSupportFragmentManager().beginTransaction().replace(R.id.fl_container_billrecord, pagerFragment).commit();
		// Runs right after commit(), which only schedules the transaction.
		pagerFragment.refreshData();
	}
}
