/*
 * Collects feedback text and contact details and sends them through FeedbackSubmitTask. The commit
 * click trims both inputs and stops with a toast at the first empty one; otherwise it starts the
 * task. showLoading supplies the message shown while the task runs.
 */
package com.ixvonex.merchant.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;

import com.ixvonex.merchant.R;
import com.ixvonex.merchant.base.BaseActivity;
import com.ixvonex.merchant.ui.view.PlainEditText;
import com.ixvonex.merchant.util.AppUtil;

/**
 * 提交意见反馈界面
 * @see FeedbackSubmitTask
 *
 */
public class FeedbackActivity extends BaseActivity implements View.OnClickListener{
	@Bind(R.id.tv_title) TextView tv_title;
	@Bind(R.id.ib_back) ImageButton ib_back;
	@Bind(R.id.et_feedback_info) PlainEditText et_feedback_info;
	@Bind(R.id.et_contact_info) PlainEditText et_contact_info;
	@Bind(R.id.btn_commit) Button btn_commit;
	
	String feedbackText;
	String contactText;
	@Override protected void initBeforeLayout() {
		
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_feedback;
	}

	@Override
	protected void initViews() {
		ib_back.setOnClickListener(this);
		btn_commit.setOnClickListener(this);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		tv_title.setText(AppUtil.getStringRes(R.string.feedback));
		// Puts the cursor in the feedback box so typing can begin at once.
		et_feedback_info.requestFocus();
	}
	
	@Override public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_back:
			finish();
			break;
		case R.id.btn_commit:
			// 检查输入合法性
			feedbackText = et_feedback_info.getText().toString().trim();
			contactText = et_contact_info.getText().toString().trim();
			if (TextUtils.isEmpty(feedbackText)) {
				AppUtil.showToastRes(R.string.err_no_feedback);
				// break leaves the switch, so submission is skipped; feedback is checked before
				// contact, so only one toast shows.
				break;
			}
			if (TextUtils.isEmpty(contactText)) {
				AppUtil.showToastRes(R.string.err_no_feedback_contact);
				break;
			}
			// 提交信息
			submitFeedback();
			break;
		}
	}
	
	private void submitFeedback() 
	{
		new FeedbackSubmitTask(this, this).execute();
	}

	@Override public void showLoading() {   showLoadingMessage("提交中");
	}
}
