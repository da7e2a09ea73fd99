/*
 * Robolectric tests of Home's more tab, covering the version row and manual update check, calling
 * customer service, the daily statistics calendar, sending feedback and the invite web page. Each
 * test gets a reviewed merchant through more(), which starts Home, lets Home's own update check
 * run and switches to the more tab. The update agent's static settings are reset after every test,
 * so a newer version set in one test does not carry into the next. The calendar, figure and colour
 * helpers read the statistics screen, and text and call are shared from OrdersTest.
 */
package com.ixvonex.merchant.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.ixvonex.merchant.ui.fragment.OrdersTest.call;
import static com.ixvonex.merchant.ui.fragment.OrdersTest.text;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.telephony.TelephonyManager;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;

import com.ixvonex.merchant.AppTestBase;
import com.ixvonex.merchant.R;
import com.ixvonex.merchant.api.OrderApi;
import com.ixvonex.merchant.ui.activity.FeedbackActivity;
import com.ixvonex.merchant.ui.activity.HomeActivity;
import com.ixvonex.merchant.ui.activity.StatisticActivity;
import com.ixvonex.merchant.ui.activity.WebViewActivity;
import com.ixvonex.merchant.util.SessionStore;
import com.roomorama.caldroid.CaldroidFragment;
import com.roomorama.caldroid.DateGridFragment;
import com.umeng.update.UmengUpdateAgent;

import hirondelle.date4j.DateTime;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class MoreTest extends AppTestBase {

    /**
     * Runs after each test. The update agent's settings are static and Home checks for updates
     * when it starts, so without this reset a newer version left by one test would appear as a
     * dialog in later tests.
     */
    @After
    public void resetUpdateService() {
        UmengUpdateAgent.setNewerVersion(null, null);
        UmengUpdateAgent.setUpdateAutoPopup(true);
        UmengUpdateAgent.setUpdateListener(null);
    }

    /** The version row shows v1.0.8; a manual check says it is the newest, or shows the newer version's dialog. */
    @Test
    public void versionAndManualUpdateCheck() throws Exception {
        HomeActivity home = more();
        assertEquals("v1.0.8", text(home, R.id.tv_app_version));
        home.findViewById(R.id.rl_app_version).performClick();
        // The click first shows a loading dialog, which must be dismissed by the time the result
        // toast appears.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // The check is asynchronous, so the test polls until the up-to-date toast shows.
        waitUntil(() -> str(R.string.version_already_new).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(loading.isShowing());

        // With a newer version set, the same click now ends in an alert titled with that version
        // instead of a toast.
        UmengUpdateAgent.setNewerVersion("1.0.9", "修复问题");
        home.findViewById(R.id.rl_app_version).performClick();
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("发现新版本 1.0.9", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }

    /** Without a SIM only err_sim shows; with one a confirm dialog dials the number the row shows. */
    @Test
    public void callCustomerService() throws Exception {
        HomeActivity home = more();
        TelephonyManager tm = (TelephonyManager) home.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        home.findViewById(R.id.rl_customer_service).performClick();
        assertEquals(str(R.string.err_sim), ShadowToast.getTextOfLatestToast());
        // The null latest dialog shows that without a SIM the click opened no confirm dialog at
        // all.
        assertNull(ShadowDialog.getLatestDialog());

        shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_READY);
        home.findViewById(R.id.rl_customer_service).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("确认联系客服？", text(ask.findViewById(R.id.tv_error_info_confirmdialog)));
        ask.findViewById(R.id.btn_confirm_confirmdialog).performClick();
        // call formats the started intent as action, a space, then data, so the dial must target
        // exactly the number shown in the service phone row.
        assertEquals(Intent.ACTION_CALL + " tel:" + text(home, R.id.tv_service_phone),
                call(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()));
    }

    /** The calendar opens on today with its figures; a tapped day is marked and shows that day's figures. */
    @Test
    public void dailyStatistics() throws Exception {
        HomeActivity home = more();
        String shopId = SessionStore.getShopId();
        String done = server.placeOrder(shopId, "王同学", "13800000001", "北区", "", 300, 100, "苹果:250:3");
        server.placeOrder(shopId, 500);
        OrderApi.processOrder(shopId, done);
        home.findViewById(R.id.rl_data_statistic).performClick();
        StatisticActivity stat = next(StatisticActivity.class);
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals(today, text(stat, R.id.tv_date));
        // The figures load asynchronously, so the test waits for the count before reading the rest
        // of the screen.
        waitUntil(() -> text(stat, R.id.tv_count).equals("2"));
        // The expected figures are count 2, total 14.50, goods 12.50, delivery 3.00, discount
        // 1.00, and one unconfirmed order worth 5.00. They agree with each other: 12.50 + 3.00 −
        // 1.00 = 14.50.
        assertEquals(List.of("2", "14.50", "12.50", "3.00", "1.00", "1", "5.00"), figures(stat));

        CaldroidFragment cal = (CaldroidFragment) stat.getSupportFragmentManager().findFragmentById(R.id.fl_calendar);
        // The other day is yesterday, or tomorrow when today is the 1st. Either way it falls in
        // the current month, which is the only page tap searches.
        DateTime now = DateTime.today(TimeZone.getDefault()), day = now.getDay() > 1 ? now.minusDays(1) : now.plusDays(1);
        assertEquals(now.getMonth().intValue(), cal.getMonth());
        View other = tap(cal, day);
        assertEquals(color(R.color.main_color), color(other));
        // The chosen other day has no orders, so every figure drops to zero.
        waitUntil(() -> text(stat, R.id.tv_count).equals("0"));
        assertEquals(List.of("0", "0.00", "0.00", "0.00", "0.00", "0", "0.00"), figures(stat));

        View todayCell = tap(cal, now); // the other day turns white, today red once left
        waitUntil(() -> text(stat, R.id.tv_count).equals("2"));
        assertEquals(today, text(stat, R.id.tv_date));
        assertEquals(color(R.color.my_white), color(other));
        tap(cal, day);
        assertEquals(color(R.color.my_red), color(todayCell));
    }

    /** Feedback needs a message, then a contact; the server keeps what was sent. */
    @Test
    public void sendFeedback() throws Exception {
        String mobile = newMobile();
        HomeActivity home = more(mobile);
        home.findViewById(R.id.rl_feedback).performClick();
        FeedbackActivity fb = next(FeedbackActivity.class);
        ((EditText) fb.findViewById(R.id.et_feedback_info)).setText("   ");
        fb.findViewById(R.id.btn_commit).performClick();
        assertEquals(str(R.string.err_no_feedback), ShadowToast.getTextOfLatestToast());
        ((EditText) fb.findViewById(R.id.et_feedback_info)).setText("希望能导出订单");
        fb.findViewById(R.id.btn_commit).performClick();
        assertEquals(str(R.string.err_no_feedback_contact), ShadowToast.getTextOfLatestToast());
        ((EditText) fb.findViewById(R.id.et_contact_info)).setText("qq 12345");
        fb.findViewById(R.id.btn_commit).performClick();
        // Submission is asynchronous, and the screen finishes on success before the success toast
        // is checked.
        waitUntil(fb::isFinishing);
        assertEquals(str(R.string.success_submit_feedback), ShadowToast.getTextOfLatestToast());
        // The newest feedback is the last entry in the server's list, stored as mobile, message
        // and contact.
        String[] last = server.feedbacks().get(server.feedbacks().size() - 1);
        assertEquals(List.of(mobile, "希望能导出订单", "qq 12345"), List.of(last));
    }

    /** The invite page comes from the server; its JavaScript alert shows the app's dialog; back closes it. */
    @Test
    public void invitePage() throws Exception {
        String mobile = newMobile();
        HomeActivity home = more(mobile);
        home.findViewById(R.id.rl_invite_friedns).performClick();
        Intent intent = nextIntent();
        // The expected URL carries the session id and auth token from SessionStore as query
        // parameters.
        String url = server.url() + "/api.invite.user?_s=" + SessionStore.getSessionId() + "&_at="
                + SessionStore.getAuthToken() + "&_v=0,14";
        assertEquals(url, intent.getStringExtra("url"));
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals("邀请用户", text(web, R.id.tv_title));
        WebView view = web.findViewById(R.id.wv_content);
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, view.getSettings().getMixedContentMode());
        String say = "请把邀请码 " + mobile + " 分享给好友";
        // The page is fetched straight from the test server to show that it contains an alert
        // carrying the invite code, which is the merchant's mobile.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("alert('" + say + "')"));
        }

        // A one-element array lets the JsResult callback lambda record whether the alert was
        // confirmed.
        boolean[] confirmed = new boolean[1];
        // The shadow WebView runs no JavaScript, so the alert is delivered by calling the chrome
        // client's onJsAlert directly. A true return means the app handled the alert itself.
        assertTrue(shadowOf(view).getWebChromeClient().onJsAlert(view, url, say,
                new JsResult(r -> confirmed[0] = r.getResult())));
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("提示", shadowOf(alert).getTitle());
        assertEquals(say, shadowOf(alert).getMessage());
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets the confirm reach the JsResult before the test checks it.
        idleFor(10);
        assertTrue(confirmed[0]);
        assertFalse(alert.isShowing());
        // Back on the web screen must set RESULT_OK and finish it.
        web.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(web).getResultCode());
        assertTrue(web.isFinishing());
    }

    private static HomeActivity more() throws Exception {
        // Shorthand for tests that never need the merchant's mobile.
        return more(newMobile());
    }

    /** A reviewed merchant's Home, on the more tab. */
    private static HomeActivity more(String mobile) throws Exception {
        merchant(mobile, "fruit", true);
        HomeActivity home = startHome();
        idleFor(600); // Home's own update check has run
        home.findViewById(R.id.rb_more).performClick();
        // Gives the tab switch time to show the more page before tests click its rows.
        idleFor(100);
        return home;
    }

    /** Taps a day of the calendar's current month page; returns its cell. */
    private static View tap(CaldroidFragment cal, DateTime day) {
        // The pager position is reduced modulo NUMBER_OF_PAGES to pick the date grid fragment that
        // backs the page now shown.
        DateGridFragment page = cal.getFragments().get(cal.getDateViewPager().getCurrentItem() % CaldroidFragment.NUMBER_OF_PAGES);
        GridView grid = page.getGridView();
        List<DateTime> days = page.getGridAdapter().getDatetimeList();
        int pos = 0;
        while (!days.get(pos).isSameDayAs(day)) pos++;
        // The grid holds views only for visible positions, so the child index is the position
        // minus the first visible one.
        View cell = grid.getChildAt(pos - grid.getFirstVisiblePosition());
        // performItemClick runs the grid's item click listener as a tap would, with the position
        // also passed as the id.
        grid.performItemClick(cell, pos, pos);
        return cell;
    }

    /**
     * The order matches the expected lists in dailyStatistics: count, total, goods, delivery,
     * discount, unconfirmed count, unconfirmed total.
     */
    private static List<String> figures(Activity a) {
        return List.of(text(a, R.id.tv_count), text(a, R.id.tv_total), text(a, R.id.tv_items_price),
                text(a, R.id.tv_delivery_price), text(a, R.id.tv_discount_price), text(a, R.id.tv_unconfirmed_count),
                text(a, R.id.tv_unconfirmed_total));
    }

    /**
     * The resolved colour of a resource, to compare with a cell's background colour.
     */
    private static int color(int id) {
        return RuntimeEnvironment.getApplication().getColor(id);
    }

    private static int color(View v) {
        // The view's background must be a ColorDrawable, or the cast throws ClassCastException.
        return ((ColorDrawable) v.getBackground()).getColor();
    }
}
