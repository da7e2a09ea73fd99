/*
 * Base for asynchronous API requests: subclasses fetch JSON in requestJson and use its data in
 * onSuccess, while this class handles threading, the loading indicator and error display. execute
 * runs onPrepare on the caller's thread. It then either runs requestJson on the default pool and
 * passes the result to a handler, or reports a network error at once. The response field carries
 * the result from the pool thread to ResponseHandler. Both the offline path and the handler end in
 * onFinish and, when an activity was given, hideLoading.
 */
package com.ixvonex.merchant.net;

import android.content.Intent;

import com.ixvonex.merchant.R;
import com.ixvonex.merchant.base.BaseActivity;
import com.ixvonex.merchant.manager.ActivityStack;
import com.ixvonex.merchant.manager.ThreadPoolManager;
import com.ixvonex.merchant.util.AppUtil;
import com.ixvonex.merchant.util.SessionStore;
import com.ixvonex.merchant.ui.activity.LoginActivity;
import com.ixvonex.merchant.ui.activity.SignupShopInfoActivity;
import com.ixvonex.merchant.ui.dialog.MyAlertDialog;

import org.json.JSONObject;

/**
 * 网络请求基类
 */
public abstract class BaseRequest {
    private JSONObject response;
    /**
     * Optional; when null, no loading indicator is shown or hidden.
     */
    private BaseActivity activity;

    public BaseRequest() {
    }

    public BaseRequest(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * 异步多线程，需要提前加载一些数据<br>
     * onPrepare() -> requestJson() -> onSuccess() / handleError() ->
     * onFinish()
     */
    public void execute() {
        onPrepare();
        // 异步
        if (HttpUtil.isNetworkAvailable(AppUtil.getAppContext())) {
                if (activity != null) {
                    activity.showLoading();
                }
                RequestTask requestTask = new RequestTask();
                ThreadPoolManager.getDefaultPool().execute(requestTask);
        } else {
            // onNetError shows the network error, unless a request overrides it.
            onNetError();
            onFinish();
            if (activity != null) {
                activity.hideLoading();
            }
        }
    }

    protected abstract JSONObject requestJson();

    /**
     * 获取数据前的预处理
     */
    protected void onPrepare() {
    }

    /**
     * 处理自定义的错误类型
     */
    protected void handleError(int code, String reason) {
        // Zero means there is no local message, so the server's reason is shown instead.
        int errId = 0;

        switch(code){
            case 1:
                errId = R.string.err_code_none;
                break;
            case 2:
                errId = R.string.err_code_2;
                break;
            case 3:
                errId = R.string.err_code_3;
                break;
            case 5:
                errId = R.string.err_code_5;
                break;
            case 10:
                errId = R.string.err_code_10;
                // 登出，清楚session，转到登录界面
                SessionStore.clearSession();
                // Code 10 clears the session, opens the login screen from the topmost activity and
                // then finishes every tracked activity; its message is still shown below.
                Intent loginIntent = new Intent(ActivityStack.getTopActivity(), LoginActivity.class);
                ActivityStack.getTopActivity().startActivity(loginIntent);
                ActivityStack.finishAll();
                break;
            case 20:
                errId = R.string.err_code_20;
                break;
            case 30:
                errId = R.string.err_code_30;
                break;
            case 40:
                errId = R.string.err_code_40;
                break;
            case 50:
                errId = R.string.err_code_50;
                break;
            case 60:
                // 表示未通过注册，转到注册界面
                Intent signupIntent = new Intent(ActivityStack.getTopActivity(), SignupShopInfoActivity.class);
                ActivityStack.getTopActivity().startActivity(signupIntent);
                ActivityStack.finishAll();
                // Returns early, so code 60 opens the signup screen without any dialog.
                return;
            case 70:
                errId = R.string.err_code_70;
                break;
            case 100:
                errId = R.string.err_code_100;
                break;
            case 1100:
                errId = R.string.err_code_1100;
                break;
            case 1101:
                errId = R.string.err_code_1101;
                break;
            case 1005:
                errId = R.string.err_code_1005;
                break;
            case 1006:
                errId = R.string.err_code_1006;
                break;
            case -1:
                // 系统维护
                errId = R.string.err_code_maintain;
                break;
            default:
                // Unlisted codes, for example 7, fall through with errId 0 and display the reason
                // text from the server.
                errId = 0;
        }

        // 有默认提示文字的错误
        if(errId != 0) {
            MyAlertDialog.start(AppUtil.getAppContext(), errId);
        } else { // 服务器提供提示文字的错误
            MyAlertDialog.start(AppUtil.getAppContext(), reason);
        }
    }

    /**
     * 网络状态出错
     */
    protected void onNetError() {
        AppUtil.showToastRes(R.string.net_error);
    }

    /**
     * 将返回的实体数据转化为Entity的数据
     */
    protected abstract void onSuccess(JSONObject data) throws Exception;

    /**
     * 请求结束
     */
    protected void onFinish() {
    }

    private class RequestTask implements Runnable {

        @Override
        public void run() {
            // Runs on a pool thread; the handler treats a null result as a network failure.
            response = requestJson();
            // The callbacks run through AppUtil.runOnMainThread rather than directly on the pool
            // thread.
            AppUtil.runOnMainThread(new ResponseHandler(BaseRequest.this));
        }
    }

    /**
     * Static nested class that keeps an explicit reference to the request and reads its private
     * fields.
     */
    private static class ResponseHandler implements Runnable {
        private BaseRequest request;

        ResponseHandler(BaseRequest request) {
            this.request = request;
        }

        @Override
        public void run() {
            // 后台出错
            if (request.response == null) {
                request.onNetError();
                request.onFinish();
                if (request.activity != null) {
                    request.activity.hideLoading();
                }
                // 正常返回
            } else {
                try {
                    // Code 0 means success and requires a data object; a missing key throws
                    // JSONException, which ends in the server-error dialog.
                    if (request.response.getInt("code") == 0) {
                        request.onSuccess(request.response.getJSONObject("data"));
                    } else {
                        int code = request.response.getInt("code");
                        String reason = request.response.getString("reason");

                        request.handleError(code, reason);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    MyAlertDialog.start(AppUtil.getAppContext(), R.string.server_error_notification);
                } finally {
                    // Runs after a success, a handled error or an exception alike.
                    request.onFinish();
                    if (request.activity != null) {
                        request.activity.hideLoading();
                    }
                }
            }
        }
    }
}
