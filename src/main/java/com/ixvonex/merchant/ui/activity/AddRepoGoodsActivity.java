/*
 * Hosts AddRepoGoodsFragment for the category given by the "cid" extra. It sets the title and
 * passes the category id to the fragment as an argument. It places the fragment in fl_container
 * and asks it to refresh. Back closes the screen.
 */
package com.ixvonex.merchant.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;

import com.ixvonex.merchant.R;
import com.ixvonex.merchant.base.BaseActivity;
import com.ixvonex.merchant.base.BaseFragment;
import com.ixvonex.merchant.ui.fragment.AddRepoGoodsFragment;
import com.ixvonex.merchant.util.AppUtil;

public class AddRepoGoodsActivity extends BaseActivity implements View.OnClickListener {
  @Bind(R.id.ib_back) ImageButton ib_back;
  @Bind(R.id.tv_title) TextView tv_title;

  private String categoryId;

  @Override
  protected void initBeforeLayout() {
    // Read before the layout and passed on to the fragment in initData.
    categoryId = getIntent().getStringExtra("cid");
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_add_repo_goods;
  }

  @Override
  protected void initViews() {
    ib_back.setOnClickListener(this);
  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    tv_title.setText(AppUtil.getStringRes(R.string.add_goods));

    BaseFragment fg = new AddRepoGoodsFragment();
    Bundle args = new Bundle();
    // The fragment reads the category from the same "cid" key.
    args.putString("cid", categoryId);
    fg.setArguments(args);
    // commit() only schedules the transaction, so refreshData on the next line runs before the
    // fragment is attached.
    getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fg).commit();
    fg.refreshData();
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.ib_back:
        finish();
        break;
      default:
        break;
    }
  }
}
