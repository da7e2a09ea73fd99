/*
 * Sends the feedback and contact text held by FeedbackActivity, then shows a success toast and
 * closes the activity.
 */
package com.ixvonex.merchant.ui.activity;

import com.ixvonex.merchant.R;
import com.ixvonex.merchant.api.FeedbackApi;
import com.ixvonex.merchant.base.BaseActivity;
import com.ixvonex.merchant.net.BaseRequest;
import com.ixvonex.merchant.util.AppUtil;

import org.json.JSONObject;

/**
 * Submit feedback request
 */
class FeedbackSubmitTask extends BaseRequest {

    final FeedbackActivity activity;

    FeedbackSubmitTask(FeedbackActivity activity, BaseActivity base) {
        super(base);
        this.activity = activity;
    }

    @Override
    protected JSONObject requestJson() {
        // feedbackText and contactText are read from the activity when the request is built, so
        // they must be set before the task runs.
        return new FeedbackApi().sendFeedback(activity.feedbackText, activity.contactText);
    }

    @Override
    protected void onSuccess(JSONObject json) throws Exception {
        AppUtil.showToastRes(R.string.success_submit_feedback);
        activity.finish();
    }
}
