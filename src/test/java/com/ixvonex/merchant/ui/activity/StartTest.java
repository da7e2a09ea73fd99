/*
 * Checks where the app starts: a fresh install runs the splash screen, shows the error alert and
 * lands on the login screen while a session is obtained, and a reviewed merchant goes straight to
 * Home.
 */
package com.ixvonex.merchant.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixvonex.merchant.AppTestBase;
import com.ixvonex.merchant.R;
import com.ixvonex.merchant.util.SessionStore;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends AppTestBase {

    /** A fresh install starts on the login screen, with the device registered on the server. */
    @Test
    public void freshInstallStartsOnLoginWithTheDeviceRegistered() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(str(R.string.err_code_10), nextAlert());
        LoginActivity login = next(LoginActivity.class);
        // The session id is set only some time after the login screen opens, so the test waits for
        // it before checking getBb.
        waitUntil(() -> !SessionStore.getSessionId().isEmpty());
        assertFalse(SessionStore.getBb().isEmpty());
        String screen = screenText(login);
        System.out.println("== The screen shows:\n" + screen);
        assertTrue(screen.contains("登录"));
    }

    @Test
    public void reviewedMerchantStartsOnHome() throws Exception {
        merchant(newMobile(), "fruit", true);
        HomeActivity home = startHome();
        System.out.println("== Home shows:\n" + screenText(home));
    }
}
