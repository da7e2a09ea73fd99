/*
 * Screen for adding or renaming a goods category, chosen by the "FLAG" extra. In modify mode the
 * "ITEM" extra supplies the existing category, whose name pre-fills the field. Commit checks that
 * the trimmed name is not empty, then starts CategorySaveTask with this activity. When modified is
 * true at destroy time, a LogoutEvent is posted.
 */
package com.ixvonex.merchant.ui.activity;

import de.greenrobot.event.EventBus;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;

import com.ixvonex.merchant.R;
import com.ixvonex.merchant.base.BaseActivity;
import com.ixvonex.merchant.domain.GoodsCategoryItem;
import com.ixvonex.merchant.event.LogoutEvent;
import com.ixvonex.merchant.util.AppUtil;

public class AddModifyCategoryActivity extends BaseActivity implements View.OnClickListener {

	@Bind(R.id.et_category_name) EditText	et_category_name;
	@Bind(R.id.tv_title) TextView			tv_title;
	@Bind(R.id.btn_commit) Button			btn_commit;
	@Bind(R.id.ib_back) ImageButton			ib_back;
	/** 标记修改 */
	boolean									modified	= false;
	/**
	 * Filled from the edit field just before submit, so it holds the trimmed name at the time of
	 * the last commit.
	 */
	String									categoryName;
	// 判断修改还是添加，"add","modify"
	String									flag;
	GoodsCategoryItem						item;

	@Override
	protected void initBeforeLayout() {
		flag = getIntent().getStringExtra("FLAG");
		// ITEM is only read in modify mode; in add mode item stays null.
		if ("modify".equals(flag)) {
			item = (GoodsCategoryItem) getIntent().getSerializableExtra("ITEM");
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_add_modify_category;
	}

	@Override
	protected void initViews() {
		btn_commit.setOnClickListener(this);
		ib_back.setOnClickListener(this);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		// Any flag other than "add", including null, takes the modify branch and reads item, so
		// callers must pass "add", or "modify" together with ITEM.
		if ("add".equals(flag)) {
			tv_title.setText(AppUtil.getStringRes(R.string.add_goods_category));
		} else {
			tv_title.setText(AppUtil.getStringRes(R.string.modify_goods_category));
			et_category_name.setText(item.getName());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_commit:
			categoryName = et_category_name.getText().toString().trim();
			if (TextUtils.isEmpty(categoryName)) {
				AppUtil.showToastRes(R.string.err_no_good_type);
				// break skips submit, so an empty name never reaches the save task.
				break;
			}
			submit();
			break;
		case R.id.ib_back:
			finish();
			break;
		default:
			break;
		}
	}

	private void submit() {
		new CategorySaveTask(this, this).execute();
	}

	@Override
	protected void onDestroy() {
		// Posted before super.onDestroy, and only when modified is true.
		if (modified)
			EventBus.getDefault().post(new LogoutEvent());
		super.onDestroy();
	}
}
