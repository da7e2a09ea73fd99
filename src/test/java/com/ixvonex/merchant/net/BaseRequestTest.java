/*
 * Tests how BaseRequest reacts to server replies. Most cases run an anonymous request whose
 * requestJson returns canned JSON, so only the reply handling runs. Each reaction is read back
 * from the next activity intent the app started, whether an alert, Login or the shop form. One
 * case instead makes a real account call with a stale token.
 */
package com.ixvonex.merchant.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ixvonex.merchant.AppTestBase;
import com.ixvonex.merchant.R;
import com.ixvonex.merchant.api.AccountApi;
import com.ixvonex.merchant.ui.activity.LoginActivity;
import com.ixvonex.merchant.ui.activity.SignupShopInfoActivity;
import com.ixvonex.merchant.ui.dialog.MyAlertDialog;
import com.ixvonex.merchant.util.SessionStore;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class BaseRequestTest extends AppTestBase {

    /** Runs a request whose reply is the given text, as it came from the server. */
    private static void reply(String json) {
        // Built with no activity, yet the code 60 case below still finishes the open screen. The
        // screen finishing does not depend on an activity being passed in.
        new BaseRequest() {
            @Override
            protected JSONObject requestJson() {
                try {
                    return new JSONObject(json);
                } catch (Exception e) {
                    // requestJson cannot throw checked exceptions, so a JSON text that fails to
                    // parse surfaces as a RuntimeException.
                    throw new RuntimeException(e);
                }
            }

            @Override
            protected void onSuccess(JSONObject data) {
            }
        }.execute();
    }

    private static MyAlertDialog screen() {
        return Robolectric.buildActivity(MyAlertDialog.class).setup().get();
    }

    /** Code 10 from the server clears the session, opens Login and finishes every screen. */
    @Test
    public void code10EndsTheSession() {
        SessionStore.setSessionId("S1");
        SessionStore.setAuthToken("stale");
        SessionStore.setBb("B1");
        // Two screens are opened and only the second is handed to the request, so the test shows
        // every screen finishing, not just the caller.
        MyAlertDialog first = screen(), second = screen();
        new BaseRequest(second) {
            @Override
            protected JSONObject requestJson() {
                // A real account request with the stale token, answered by the in-process server
                // with code 10.
                return AccountApi.getAccount();
            }

            @Override
            protected void onSuccess(JSONObject data) {
            }
        }.execute();
        // The alert opens before Login; nextIntent consumes the started intents in that order.
        assertEquals(str(R.string.err_code_10), nextAlert());
        assertEquals(LoginActivity.class.getName(), nextIntent().getComponent().getClassName());
        // Concatenation equals "" only if all three values are empty, so one assert covers them
        // all and also rules out null, which would append "null".
        assertEquals("", SessionStore.getSessionId() + SessionStore.getAuthToken() + SessionStore.getBb());
        assertTrue(first.isFinishing() && second.isFinishing());
    }

    /** 60 opens the shop info form without a dialog; other codes and bad replies show their alert. */
    @Test
    public void errorCodesAndBadReplies() {
        MyAlertDialog top = screen();
        reply("{\"code\":60,\"reason\":\"未注册\"}");
        Intent intent = nextIntent();
        assertEquals(SignupShopInfoActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(top.isFinishing());
        // No further intent shows that code 60 opened no alert after the shop form.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        reply("{\"code\":1,\"reason\":\"资源不存在\"}");
        assertEquals(str(R.string.err_code_none), nextAlert());
        reply("{\"code\":-1,\"reason\":\"维护\"}");
        assertEquals(str(R.string.err_code_maintain), nextAlert());
        reply("{\"code\":1234,\"reason\":\"店铺已关闭\"}");
        // An unknown code shows the server's reason text as is.
        assertEquals("店铺已关闭", nextAlert());
        reply("{\"result\":\"ok\"}");
        // A reply with no code at all falls back to the generic server error notice.
        assertEquals(str(R.string.server_error_notification), nextAlert());
        reply("{\"code\":0,\"reason\":\"成功\"}");
        // Code 0 with a reason also ends in the generic notice here.
        assertEquals(str(R.string.server_error_notification), nextAlert());
    }
}
