/*
 * Shows a menu of rows that all share one click listener, which switches on the clicked view's id.
 * The rows open the statistics or feedback screen, open a web page for inviting users, confirm
 * before calling customer service, or run an update check. getPageState returns SUCCEED without
 * fetching anything, bindViews attaches the listeners, and loadData fills in the version text. The
 * update agent's listener is registered only on the first version-row click, and onDestroy undoes
 * that registration.
 */
package com.ixvonex.merchant.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.ixvonex.merchant.R;
import com.ixvonex.merchant.base.BaseFragment;
import com.ixvonex.merchant.ui.activity.FeedbackActivity;
import com.ixvonex.merchant.ui.activity.StatisticActivity;
import com.ixvonex.merchant.ui.activity.WebViewActivity;
import com.ixvonex.merchant.ui.dialog.MyComfirmDialog;
import com.ixvonex.merchant.ui.view.LoadingPager;
import com.ixvonex.merchant.util.AppUtil;
import com.ixvonex.merchant.util.PhoneUtil;
import com.ixvonex.merchant.util.SessionStore;
import com.umeng.update.UmengUpdateAgent;

public class MoreFragment extends BaseFragment implements View.OnClickListener {
  
  /**
   * Reused by each launch, so it only ever holds the last Intent built.
   */
  private Intent intent;
  
  @Bind(R.id.rl_data_statistic) RelativeLayout rl_data_statistic;
  @Bind(R.id.rl_customer_service) RelativeLayout rl_customer_service;
  @Bind(R.id.rl_feedback) RelativeLayout rl_feedback;
  @Bind(R.id.tv_app_version) TextView tv_app_version;
  @Bind(R.id.rl_app_version) RelativeLayout rl_app_version;
  @Bind(R.id.tv_service_phone) TextView tv_service_phone;
  @Bind(R.id.rl_invite_friedns) RelativeLayout rl_invite_friedns;
  
  @Override protected LoadingPager.LoadState getPageState() {
    return LoadingPager.LoadState.SUCCEED;
  }
  
  @Override protected int getLayoutResId() {
    return R.layout.fragment_more;
  }
  
  @Override protected void bindViews() {
    rl_data_statistic.setOnClickListener(this);
    rl_customer_service.setOnClickListener(this);
    rl_feedback.setOnClickListener(this);
    rl_app_version.setOnClickListener(this);
    rl_invite_friedns.setOnClickListener(this);
  }
  
  @Override protected void loadData() {
    tv_app_version.setText("v1.0.8");
  }
  
  /**
   * Set on the first version-row click, and read by onDestroy to decide whether the update agent
   * needs resetting.
   */
  private boolean updateListenerSet = false;
  
  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.rl_invite_friedns:
        // The base URL comes from the merchant.shop system property and falls back to the default
        // when the property is unset. The session id and auth token are appended as query
        // parameters.
        String invite_user_url = System.getProperty("merchant.shop", "https://shop.example") + "/api.invite.user?" +
            "_s=" + SessionStore.getSessionId() + "&" +
            "_at=" + SessionStore.getAuthToken() + "&" +
            "_v=0,14";
        WebViewActivity.start(activity, invite_user_url, "邀请用户");
        break;
      
      case R.id.rl_data_statistic:
        intent = new Intent(activity, StatisticActivity.class);
        activity.startActivity(intent);
        break;
        
      case R.id.rl_customer_service:
        confirmCallService();
        break;
        
      case R.id.rl_feedback:
        intent = new Intent(activity, FeedbackActivity.class);
        activity.startActivity(intent);
        break;
        
      case R.id.rl_app_version:
        // The guard stops repeated taps from installing a new listener each time. Auto popup is
        // switched off while this screen's listener is in place.
        if (!updateListenerSet) {
          updateListenerSet = true;
          UmengUpdateAgent.setUpdateAutoPopup(false);
          UmengUpdateAgent.setUpdateListener(new MoreUpdateListener(this));
        }
        UmengUpdateAgent.forceUpdate(activity);
        activity.showLoadingMessage("正在检查更新…");
        break;
      
      default:
        break;
    }
  }
  
  /** The update service lets go of this screen, and pops up its own dialog again. */
  @Override public void onDestroy() {
    super.onDestroy();
    // A fragment that never ran the update check leaves the agent's settings as they are.
    if (updateListenerSet) {
      UmengUpdateAgent.setUpdateListener(null);
      UmengUpdateAgent.setUpdateAutoPopup(true);
    }
  }

  /**
   * Shows a toast instead of the dialog when PhoneUtil.hasSim reports no SIM. Otherwise the
   * dialog's answer goes to CallServiceListener.
   */
  private void confirmCallService() {
    if (!PhoneUtil.hasSim()) {
      AppUtil.showToastRes(R.string.err_sim);
    } else {
      MyComfirmDialog.show(activity, "确认联系客服？", new CallServiceListener(this));
    }
  }
}
