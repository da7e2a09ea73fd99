package com.ixvonex.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendServer;

import com.igexin.sdk.PushManager;
import com.ixvonex.merchant.api.AccountApi;
import com.ixvonex.merchant.api.ClientApi;
import com.ixvonex.merchant.api.ShopApi;
import com.ixvonex.merchant.api.UserApi;
import com.ixvonex.merchant.manager.ActivityStack;
import com.ixvonex.merchant.ui.activity.HomeActivity;
import com.ixvonex.merchant.ui.activity.SplashActivity;
import com.ixvonex.merchant.util.SessionStore;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Runs the app under Robolectric against one in-process backend stand-in, pointed at by the
 * merchant.passport and merchant.shop settings before the app reads them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static final BackendServer server = startServer();

    private static BackendServer startServer() {
        BackendServer s = BackendServer.start(0);
        System.setProperty("merchant.passport", s.url());
        System.setProperty("merchant.shop", s.url());
        return s;
    }

    /** Screens of earlier tests stay subscribed to the event bus, as Robolectric never stops them: a new bus. */
    @Before
    public void freshStart() throws Exception {
        ActivityStack.finishAll();
        SessionStore.clearSession();
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    private static int mobiles = 10000000 + (int) (System.nanoTime() % 80000000);

    /** A mobile number that no account has yet. */
    protected static String newMobile() {
        return "139" + (mobiles++);
    }

    /**
     * Registers this device and signs a merchant up through the server's own paths (the app's
     * API calls), with a shop of the given type in 北京 and its real name; the operator then
     * passes the review when asked. The session stays logged in; returns the shop id.
     */
    protected static String merchant(String mobile, String shopType, boolean reviewed) throws Exception {
        PushManager.getInstance().initialize(RuntimeEnvironment.getApplication());
        SessionStore.setSessionId(ClientApi.getDeviceInfo().getJSONObject("data").getString("_s"));
        UserApi.sendSignupSms(mobile);
        JSONObject signup = UserApi.signup(mobile, "secret1", server.lastSms(mobile));
        SessionStore.setAuthToken(signup.getJSONObject("data").getString("_at"));
        SessionStore.setLoginMobile(mobile);
        String shopId = ShopApi.createShop("小店" + mobile.substring(7), shopType, "北京", "北京", "学院路1号",
                116.31, 39.99, "[\"bj1a\"]", "bj1", "好店", "self").getJSONObject("data").getString("_id");
        Bitmap photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        AccountApi.submitRealName("张三", null, null, null, null, photo, photo);
        if (reviewed) server.reviewShop(shopId, true, null);
        return shopId;
    }

    /** Starts the app as its launcher does, for a merchant that is logged in, and opens Home. */
    protected static HomeActivity startHome() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        return next(HomeActivity.class);
    }

    /**
     * Runs the main looper, letting requests on pool threads finish and the clock go on as it
     * does in real time, until cond holds.
     */
    protected static void waitUntil(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            idleFor(10);
            if (cond.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Waits for the app to start a screen, and returns its intent. */
    protected static Intent nextIntent() {
        final Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Opens the next screen that the app started, which must be of the given type. */
    protected static <T extends Activity> T next(Class<T> type) {
        Intent intent = nextIntent();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The message of the next MyAlertDialog that the app opened. */
    protected static String nextAlert() {
        Intent intent = nextIntent();
        assertEquals("com.ixvonex.merchant.ui.dialog.MyAlertDialog", intent.getComponent().getClassName());
        return intent.getStringExtra("ERROR_INFO");
    }

    /** The device has no network from now on. */
    protected static void networkDown() {
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
    }

    /** A pull with no network ends too. */
    protected static void assertFailedPullEnds(PtrFrameLayout frame) {
        networkDown();
        frame.setLoadingMinTime(0); // the pull's end is not put off
        frame.autoRefresh(true);
        assertFalse(frame.isRefreshing());
    }

    protected static String str(int resId) {
        return RuntimeEnvironment.getApplication().getString(resId);
    }

    /** The texts that a person sees on the screen, one per line. */
    protected static String screenText(Activity activity) {
        StringBuilder sb = new StringBuilder();
        collect(activity.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            CharSequence text = tv.getText().length() > 0 ? tv.getText() : tv.getHint();
            if (text != null && text.length() > 0) sb.append(text).append('\n');
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), sb);
        }
    }

    protected static <T> T notNull(T value) {
        assertNotNull(value);
        return value;
    }
}
