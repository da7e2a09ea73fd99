/*
 * Tests the splash routing, the login screen's checks and captcha, and the update prompt, against
 * the in-process server. Each scenario creates its accounts through merchant(), or starts from a
 * cleared session. Outcomes are read from the intents the app starts, the stored session and
 * toasts. In one case the outcome is read from the main looper's message queue.
 */
package com.ixvonex.merchant.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;

import com.ixvonex.merchant.AppTestBase;
import com.ixvonex.merchant.R;
import com.ixvonex.merchant.url.ApiUrls;
import com.ixvonex.merchant.util.AppUtil;
import com.ixvonex.merchant.util.SessionStore;
import com.umeng.update.UmengUpdateAgent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class LoginTest extends AppTestBase {

    private static LoginActivity openLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Opening Login registers the device on a pool thread; the wait makes sure a session id
        // exists before any input is sent.
        waitUntil(() -> !SessionStore.getSessionId().isEmpty());
        return login;
    }

    /**
     * An empty code leaves the captcha field empty, which only matters once the captcha row is
     * shown.
     */
    private static void login(LoginActivity login, String mobile, String password, String code) {
        login.et_mobile.setText(mobile);
        login.et_passwd.setText(password);
        login.et_vericode.setText(code);
        login.bt_login.performClick();
    }

    private static void assertStarts(Class<?> type, String status, String shopId) {
        Intent intent = nextIntent();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Extras that the app did not set read as null, so a null expectation asserts that the
        // extra is absent.
        assertEquals(status, intent.getStringExtra("status"));
        assertEquals(shopId, intent.getStringExtra("shop_id"));
    }

    /** The row shows the server's captcha image (120 px wide), not the loading placeholder. */
    private static boolean captchaShown(LoginActivity login) {
        Drawable d = login.iv_verifycode.getDrawable();
        // 120 px is the width that tells the server's captcha apart from the placeholder shown
        // while it loads.
        return login.ll_verifycode.getVisibility() == View.VISIBLE && d instanceof BitmapDrawable
                && ((BitmapDrawable) d).getBitmap().getWidth() == 120;
    }

    /** A stored session opens the screen its account's status asks for. */
    @Test
    public void startRoutesByTheAccountStatus() throws Exception {
        // A failed review gives status verify_failed, so Splash opens the shop form with that
        // status and the shop id.
        String failed = merchant(newMobile(), "fruit", false);
        server.reviewShop(failed, false, "照片不清楚");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertStarts(SignupShopInfoActivity.class, "verify_failed", failed);
        assertTrue(splash.isFinishing());

        // merchant() replaces the session, so this second Splash routes for the new account, which
        // is still under review. The started intent carries no status extra.
        String verifying = merchant(newMobile(), "fruit", false);
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertStarts(SignupVerifingActivity.class, null, verifying);
    }

    /**
     * Without network the start shows the exit notice and ends the app 5 s later (not run here);
     * a server error other than 10 and 60 shows its reason, then Login opens.
     */
    @Test
    public void startErrorsShowTheirNotice() {
        Application app = RuntimeEnvironment.getApplication();
        // With the network gone before setup, Splash takes its no-network path.
        networkDown();
        long start = SystemClock.uptimeMillis();
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals("3s后此应用將自动退出，请开启网络后重新打开", ShadowToast.getTextOfLatestToast());
        // Reads the looper's private message list by reflection and walks its next links until the
        // ExitAppTask callback is found.
        Message m = ReflectionHelpers.getField(Looper.getMainLooper().getQueue(), "mMessages");
        while (!(m.getCallback() instanceof ExitAppTask)) m = ReflectionHelpers.getField(m, "next");
        long when = m.getWhen();
        // Removing the callback keeps the app exit from running on a later idle, in this test or a
        // later one.
        AppUtil.removeCallbacks(m.getCallback());
        // Exact equality holds because uptime does not move between reading start and Splash
        // scheduling the exit; the delay is 5000 ms.
        assertEquals(start + 5000, when);
        assertNull(shadowOf(app).getNextStartedActivity());

        // The server never answers GET account so; the splash gets the error as from the server.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).get();
        new SplashStatusCallback(splash).handleError(2, "参数错误");
        assertEquals("参数错误", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), nextIntent().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /** With no session stored, the login first registers the device, then runs and opens Home. */
    @Test
    public void loginRegistersTheDeviceFirstWhenNoSessionIsStored() throws Exception {
        String mobile = newMobile();
        merchant(mobile, "fruit", true);
        // clearSession drops the session and token but keeps the login mobile, which the screen
        // then prefills.
        SessionStore.clearSession();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // The network is off only while Login is set up, so its device registration fails and the
        // session id stays empty. The network is back before the login click.
        shadowOf(cm).setActiveNetworkInfo(null);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        shadowOf(cm).setActiveNetworkInfo(network);
        assertEquals(mobile, login.et_mobile.getText().toString());
        assertEquals("", SessionStore.getSessionId());

        // The click itself must register the device first, which the non-empty session id and Bb
        // below confirm.
        login(login, mobile, "secret1", "");
        assertStarts(HomeActivity.class, null, null);
        assertFalse(SessionStore.getSessionId().isEmpty());
        assertFalse(SessionStore.getBb().isEmpty());
        assertTrue(login.isFinishing());
    }

    /** A login stores the token and mobile, then routes by the account's status. */
    @Test
    public void loginStoresTheTokenAndRoutesByStatus() throws Exception {
        String mobile = newMobile();
        String shop = merchant(mobile, "fruit", false);
        server.reviewShop(shop, false, "地址不详");
        SessionStore.clearSession();
        // Clearing the stored mobile first means finding it afterwards proves the login stored it.
        SessionStore.setLoginMobile("");
        LoginActivity login = openLogin();
        login(login, mobile, "secret1", "");
        assertStarts(SignupShopInfoActivity.class, "verify_failed", shop);
        assertEquals(mobile, SessionStore.getLoginMobile());
        assertFalse(SessionStore.getAuthToken().isEmpty());
        assertEquals("verify_failed", SessionStore.getAccount().status);
        assertTrue(login.isFinishing());
    }

    /** Local checks come first, in order; the server's refusal then shows and asks for a captcha. */
    @Test
    public void loginChecksTheInputInOrder() {
        LoginActivity login = openLogin();
        // Ten digits fail the mobile check before the password is looked at.
        login(login, "1380013800", "", "");
        assertEquals(str(R.string.err_no_username), nextAlert());
        String mobile = newMobile();
        login(login, mobile, "", "");
        assertEquals(str(R.string.err_no_password), nextAlert());
        // Passwords of 5 and of 17 characters both fail the length check, while "secret1" (7)
        // passes it.
        login(login, mobile, "12345", "");
        assertEquals(str(R.string.err_length_password), nextAlert());
        login(login, mobile, "12345678901234567", "");
        assertEquals(str(R.string.err_length_password), nextAlert());
        // Valid input for a mobile with no account reaches the server. Its code 20 shows, and the
        // server then wants a captcha for this mobile.
        login(login, mobile, "secret1", "");
        assertEquals(str(R.string.err_code_20), nextAlert());
        waitUntil(() -> captchaShown(login));
        // The same input now fails locally on the empty captcha.
        login(login, mobile, "secret1", "");
        assertEquals(str(R.string.err_no_verifycode), nextAlert());
    }

    /** The server wants a captcha after a failed login for that mobile only, and checks it. */
    @Test
    public void captchaShowsWhenTheServerWantsOneAndIsChecked() throws Exception {
        String mobile = newMobile();
        merchant(mobile, "fruit", true);
        SessionStore.clearSession();
        LoginActivity login = openLogin();
        login(login, mobile, "wrong12", "");
        assertEquals(str(R.string.err_code_20), nextAlert());
        waitUntil(() -> captchaShown(login));

        // Moving focus off the mobile field makes the screen ask again for that mobile. Another
        // mobile hides the row, and returning to the first one shows it again.
        login.et_mobile.requestFocus();
        login.et_mobile.setText(newMobile());
        login.et_passwd.requestFocus();
        waitUntil(() -> login.ll_verifycode.getVisibility() == View.GONE);
        login.et_mobile.requestFocus();
        login.et_mobile.setText(mobile);
        login.et_passwd.requestFocus();
        waitUntil(() -> captchaShown(login));

        // A wrong captcha gets code 30.
        login(login, mobile, "secret1", "0000");
        assertEquals(str(R.string.err_code_30), nextAlert());
        login(login, mobile, "secret1", server.captcha(mobile));
        assertStarts(HomeActivity.class, null, null);
        // After a successful login the server no longer holds a captcha for the mobile.
        assertNull(server.captcha(mobile));
    }

    /** The update check runs once per process, 500 ms after the login screen opens. */
    @Test
    public void updateCheckRunsOnceAtLogin() {
        // Makes the update agent report a newer version, and resets the once-per-process flag so
        // the check may run in this test.
        UmengUpdateAgent.setNewerVersion("1.0.9", "修正若干问题");
        ApiUrls.updateChecked = false;
        try {
            openLogin();
            // Advances the main clock past the 500 ms delay so the check runs and its dialog
            // appears.
            idleFor(500);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("发现新版本 1.0.9", shadowOf(dialog).getTitle().toString());
            ShadowAlertDialog.reset();
            // The flag set by the first open stays set, so the second Login shows no dialog.
            openLogin();
            idleFor(500);
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
        } finally {
            // In finally, so a failed assert cannot leave a newer version reported for later
            // tests.
            UmengUpdateAgent.setNewerVersion(null, null);
        }
    }
}
