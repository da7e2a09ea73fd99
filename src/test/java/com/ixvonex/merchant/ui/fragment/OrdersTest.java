/*
 * Robolectric tests of Home's order screens. They cover the waiting and processed pages, paging
 * and pull to refresh, marking orders processed from the list and from the detail screen,
 * new-order pushes, the polling service and back handling. Tests place orders on the test server,
 * start the app through the splash screen and poll with waitUntil, because the lists load
 * asynchronously. Helpers find a status page's OrderFragment, locate the row view bound to a given
 * order, fake push broadcasts and the device's top task, and flatten a row's texts. The
 * package-private text and call helpers are also used by MoreTest.
 */
package com.ixvonex.merchant.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ixvonex.merchant.AppTestBase;
import com.ixvonex.merchant.R;
import com.ixvonex.merchant.api.GoodsApi;
import com.ixvonex.merchant.api.OrderApi;
import com.ixvonex.merchant.base.BaseHolder;
import com.ixvonex.merchant.domain.OrderItem;
import com.ixvonex.merchant.event.TextEvent;
import com.ixvonex.merchant.manager.ActivityStack;
import com.ixvonex.merchant.sys.service.PollingService;
import com.ixvonex.merchant.ui.activity.HomeActivity;
import com.ixvonex.merchant.ui.activity.OrderDetailActivity;
import com.ixvonex.merchant.ui.activity.SplashActivity;
import com.ixvonex.merchant.util.SessionStore;
import com.umeng.update.UmengUpdateAgent;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OrdersTest extends AppTestBase {

    /** Home opens on the waiting orders, loads the shop, checks for updates; the tabs switch page and title. */
    @Test
    public void homeOpensOnWaitingOrdersAndTabsSwitch() throws Exception {
        String mobile = newMobile(), shopId = merchant(mobile, "fruit", true);
        // first is placed before second, and the list is expected newest first, so it reads
        // second, first.
        String first = server.placeOrder(shopId, 1200), second = server.placeOrder(shopId, 800);
        UmengUpdateAgent.setNewerVersion("1.0.9", "修复问题");
        HomeActivity home = startHome();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null); // the update check found it
        // Clears the newer version once its dialog has appeared, so the tab clicks below are not
        // met by another update prompt.
        UmengUpdateAgent.setNewerVersion(null, null);
        OrderFragment waiting = tab(home, "waiting");
        waitUntil(() -> ids(waiting.orderItems).equals(List.of(second, first)));
        assertTrue(screenText(home).contains("￥8.00"));
        // The shop name expected is 小店 followed by the mobile from index 7 on.
        assertEquals("小店" + mobile.substring(7), SessionStore.getShop().name);
        int[] buttons = {R.id.rb_order, R.id.rb_goods, R.id.rb_account, R.id.rb_shop, R.id.rb_more};
        String[] titles = {"订单", "商品", "账户", "店铺", "更多"};
        // The loop runs from the last tab back to the first, so every click changes page and the
        // test ends on the orders tab. Each index i is both the button's slot and the pager page
        // it must show.
        for (int i = 4; i >= 0; i--) {
            home.findViewById(buttons[i]).performClick();
            idleFor(100);
            assertEquals(titles[i], text(home, R.id.tv_title));
            assertEquals(i, ((ViewPager) home.findViewById(R.id.vp_home)).getCurrentItem());
        }
    }

    /** Pages of ten, the footer loads older ones, pull to refresh, newer orders on resume; the empty view. */
    @Test
    public void listsPageRefreshAndFetchNewer() throws Exception {
        String shopId = merchant(newMobile(), "fruit", true);
        List<String> placed = new ArrayList<>();
        // Inserting at the front keeps placed newest first, matching the list. Twelve orders with
        // pages of ten means the first load shows ten and the footer fetches the other two.
        for (int i = 0; i < 12; i++) placed.add(0, server.placeOrder(shopId, 100 + i));
        ActivityController<HomeActivity> c = home();
        OrderFragment waiting = tab(c.get(), "waiting");
        waitUntil(() -> ids(waiting.orderItems).equals(placed.subList(0, 10)));
        waiting.mListView.setSelection(waiting.adapter.getCount() - 1); // scroll to the footer
        waitUntil(() -> ids(waiting.orderItems).equals(placed));

        placed.add(0, server.placeOrder(shopId, 500));
        // Scrolls back to the top before the pull, so the handler's checkCanDoRefresh below sees
        // the list at its start.
        waiting.mListView.setSelection(0);
        idleFor(100);
        // The app's handler, as the layout calls it after a pull (its scroll animation never ends on
        // Robolectric's frozen clock).
        OrderPullToRefreshHandler pull = new OrderPullToRefreshHandler(waiting);
        assertTrue(pull.checkCanDoRefresh(waiting.ptr_frame, waiting.mListView, null));
        pull.onRefreshBegin(waiting.ptr_frame);
        // The refresh must bring the order placed after the last load to the front.
        waitUntil(() -> waiting.orderItems.get(0)._id.equals(placed.get(0)));

        placed.add(0, server.placeOrder(shopId, 600));
        // The pause and resume cycle is what triggers the fetch of newer orders.
        c.pause().resume();
        // Only the first two ids are compared: the two newest orders must be the two most recently
        // placed.
        waitUntil(() -> ids(waiting.orderItems).subList(0, 2).equals(placed.subList(0, 2)));

        ((ViewPager) c.get().findViewById(R.id.pager_order_vpfragment)).setCurrentItem(1);
        OrderFragment processed = tab(c.get(), "processed");
        // The processed page has no orders, so it shows the empty text and hides its list.
        waitUntil(() -> screenText(c.get()).contains("暂无数据"));
        assertFalse(processed.mListView.isShown());
    }

    /**
     * The row's button marks that order processed, and only it leaves the waiting list. Rows taller
     * than the list: the footer first shows on the emptied list, loads nothing, and a pull still fetches.
     */
    @Test
    public void markProcessedFromTheList() throws Exception {
        String shopId = merchant(newMobile(), "fruit", true);
        // Twelve identical goods lines make every row taller than the list.
        String[] goods = Collections.nCopies(12, "苹果:100:1").toArray(new String[0]);
        // Placed in the order a, b, d, the list shows d, b, a, so row 1 below is b.
        String a = tall(shopId, goods), b = tall(shopId, goods), d = tall(shopId, goods);
        OrderFragment waiting = tab(startHome(), "waiting");
        waitUntil(() -> waiting.orderItems.size() == 3);
        row(waiting, 1).findViewById(R.id.bt_process_item_orderlist).performClick();
        waitUntil(() -> waiting.orderItems.size() == 2);
        assertEquals(List.of(d, a), ids(waiting.orderItems));
        // The server must hold exactly b as processed, proving the button acted on its own row's
        // order.
        assertEquals(List.of(b), ids(OrderApi.queryOrders(shopId, "processed", 0, null, null).orders));

        // Each pass processes whatever is now row 0. n is a fresh final copy so the lambda can
        // capture it.
        for (int left = 2; left > 0; left--) {
            row(waiting, 0).findViewById(R.id.bt_process_item_orderlist).performClick();
            int n = left - 1;
            waitUntil(() -> waiting.orderItems.size() == n);
        }
        // The footer is recognised as the single child whose holder data is the Integer 1. The
        // test waits for it to be the only view on the emptied list.
        waitUntil(() -> waiting.mListView.getChildCount() == 1
                && ((BaseHolder<?>) waiting.mListView.getChildAt(0).getTag()).getData().equals(1));
        String e = server.placeOrder(shopId, 400);
        new OrderPullToRefreshHandler(waiting).onRefreshBegin(waiting.ptr_frame); // a pull, as the layout calls it
        // A pull must still fetch even after the footer found nothing.
        waitUntil(() -> ids(waiting.orderItems).equals(List.of(e)));
    }

    private static String tall(String shopId, String[] goods) {
        // These tall orders carry no delivery fee or discount, so their totals come from the goods
        // alone.
        return server.placeOrder(shopId, "李同学", "13900000000", "东区", "", 0, 0, goods);
    }

    /** The detail shows the order; calls need a SIM; marking it processed there drops it from the list. */
    @Test
    public void orderDetailShowsCallsAndMarksProcessed() throws Exception {
        String shopId = merchant(newMobile(), "fruit", true);
        String id = server.placeOrder(shopId, "王同学", "13800000001", "北区 5 号楼", "少放辣", 300, 100,
                "苹果:250:3", "香蕉:100:2");
        ActivityController<HomeActivity> home = home();
        OrderFragment waiting = tab(home.get(), "waiting");
        waitUntil(() -> waiting.orderItems.size() == 1);
        // Clicks the row's view at position 0 through the list's item click listener, which starts
        // the detail screen.
        waiting.mListView.performItemClick(row(waiting, 0), 0, 0);
        ActivityController<OrderDetailActivity> c =
                Robolectric.buildActivity(OrderDetailActivity.class, nextIntent()).setup();
        OrderDetailActivity detail = c.get();
        waitUntil(() -> text(detail, R.id.tv_orderid_orderdetail).equals(id));
        // The prices agree with the order: apples 2.50 × 3 = 7.50, bananas 1.00 × 2 = 2.00,
        // delivery 3.00 and discount 1.00. That gives a total of 7.50 + 2.00 + 3.00 − 1.00 =
        // 11.50.
        for (String s : new String[]{"#1", "待处理", "王同学", "北区 5 号楼", "苹果", "x 3", "￥7.50", "香蕉", "￥2.00",
                "￥3.00", "￥1.00", "少放辣", "￥11.50", "标记已处理"})
            assertTrue(s, screenText(detail).contains(s));
        assertEquals(app().getColor(R.color.orderlist_waite), color(detail, R.id.tv_status_orderdetail));
        assertFalse(detail.findViewById(R.id.ll_couriername_orderdetail).isShown());

        TelephonyManager tm = (TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        detail.findViewById(R.id.tc_receivermobile_orderdetail).performClick();
        assertEquals(str(R.string.err_sim), ShadowToast.getTextOfLatestToast());
        // Without a SIM the tap only toasts, and no call activity is started.
        assertNull(shadowOf(app()).getNextStartedActivity());
        shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_READY);
        detail.findViewById(R.id.tc_receivermobile_orderdetail).performClick();
        detail.findViewById(R.id.ll_deliverymobile_orderdetail).performClick(); // the contact, the same here
        // Two call intents were queued, one per tap, and both dial the receiver's number.
        for (int i = 0; i < 2; i++)
            assertEquals(Intent.ACTION_CALL + " tel:13800000001", call(shadowOf(app()).getNextStartedActivity()));

        detail.findViewById(R.id.bt_process_orderdetail).performClick();
        waitUntil(() -> text(detail, R.id.tv_status_orderdetail).equals("已处理"));
        assertEquals(app().getColor(R.color.orderlist_processed), color(detail, R.id.tv_status_orderdetail));
        assertFalse(detail.findViewById(R.id.bt_process_orderdetail).isShown());
        // Processing updates the detail screen at once, but the waiting list keeps the order while
        // the detail is alive.
        assertEquals(1, waiting.orderItems.size());
        c.pause().stop().destroy();
        // The order leaves the waiting list once the detail screen is destroyed.
        assertTrue(waiting.orderItems.isEmpty());
        home.pause().stop().destroy(); // its list is empty: it must not hear later tests' events
    }

    /** A new-order push: with Home on top the list fetches it, else a notification opens Home on the orders tab. */
    @Test
    public void newOrderPush() throws Exception {
        String shopId = merchant(newMobile(), "fruit", true);
        server.placeOrder(shopId, 100);
        ActivityController<HomeActivity> c = home();
        OrderFragment waiting = tab(c.get(), "waiting");
        waitUntil(() -> waiting.orderItems.size() == 1);
        // The app is made to see Home as the top screen, so a push goes to the list rather than to
        // a notification.
        top(HomeActivity.class);
        String first = server.placeOrder(shopId, 150);
        push(10001, "new_order", first); // no player can be made for the sound: the list still fetches it
        waitUntil(() -> waiting.orderItems.get(0)._id.equals(first));

        // The player capture is installed only now, so the first push above had no player and the
        // next push's player is players.get(0).
        List<ShadowMediaPlayer> players = players();
        String id = server.placeOrder(shopId, 200);
        push(10001, "new_order", id);
        waitUntil(() -> waiting.orderItems.get(0)._id.equals(id));
        assertEquals(R.raw.new_order, players.get(0).getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // With Home on top, the push plays the sound and refreshes the list but posts no
        // notification.
        assertTrue(shadowOf(nm).getAllNotifications().isEmpty());

        // With the detail screen on top and Home moved to the more tab, a push must post a
        // notification instead.
        top(OrderDetailActivity.class);
        c.get().findViewById(R.id.rb_more).performClick();
        push(10001, "new_order", "A123");
        Notification n = shadowOf(nm).getNotification(0);
        assertEquals("订单号: A123", shadowOf(n).getContentText());
        // The notifying push still plays the sound, so a second player was created.
        assertEquals(2, players.size());
        // Delivering the notification's saved intent to Home switches it back to the orders tab.
        c.newIntent(shadowOf(n.contentIntent).getSavedIntent());
        assertTrue(((RadioButton) c.get().findViewById(R.id.rb_order)).isChecked());
        assertEquals("订单", text(c.get(), R.id.tv_title));

        push(10001, "other", "A1"); // only new_order pushes act
        assertEquals(2, players.size());
        top(null); // the app has no task left: still a notification
        push(10001, "new_order", "A3");
        // The newest notification shows the latest order id.
        assertEquals("订单号: A3", shadowOf(shadowOf(nm).getNotification(0)).getContentText());
    }

    /** Home sets PollingService to start every 60 s; each start fetches newer orders; leaving Home cancels it. */
    @Test
    public void pollingFetchesNewerOrders() throws Exception {
        String shopId = merchant(newMobile(), "fruit", true);
        server.placeOrder(shopId, 100);
        ActivityController<HomeActivity> c = home();
        OrderFragment waiting = tab(c.get(), "waiting");
        waitUntil(() -> waiting.orderItems.size() == 1);
        AlarmManager am = (AlarmManager) app().getSystemService(Context.ALARM_SERVICE);
        // The repeating interval is 60000 ms, which is 60 s.
        assertEquals(60000, shadowOf(am).peekNextScheduledAlarm().interval);
        // The alarm's PendingIntent is unwrapped to the intent it would start.
        Intent alarm = shadowOf(shadowOf(am).peekNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(PollingService.class.getName(), alarm.getComponent().getClassName());

        String id = server.placeOrder(shopId, 200);
        // Starts the service directly with that intent, as the alarm would, with flags 0 and start
        // id 1.
        Robolectric.buildService(PollingService.class, alarm).create().startCommand(0, 1);
        waitUntil(() -> waiting.orderItems.get(0)._id.equals(id));
        c.pause().stop().destroy();
        // Destroying Home must leave no scheduled alarms.
        assertTrue(shadowOf(am).getScheduledAlarms().isEmpty());
    }

    /** After Home is recreated (as on rotation): back first leaves goods edit mode; then it asks, and confirming ends the app. */
    @Test
    public void backLeavesEditModeThenAsksToExit() throws Exception {
        String shopId = merchant(newMobile(), "fruit", true);
        // A category gives the goods page content, and the edit button is awaited below.
        new GoodsApi().addCategory(shopId, "水果");
        // One processed order lets the test wait on the processed page loading after the recreate.
        OrderApi.processOrder(shopId, server.placeOrder(shopId, 100));
        // Recreating Home exercises the fragments restored by the system, not the ones Home first
        // created.
        HomeActivity home = home().recreate().get();
        OrderFragment done = tab(home, "processed");
        ((ViewPager) home.findViewById(R.id.pager_order_vpfragment)).setCurrentItem(1);
        waitUntil(() -> done.orderItems.size() == 1); // the shown page loads
        home.findViewById(R.id.rb_goods).performClick();
        waitUntil(() -> home.findViewById(R.id.tv_edit).isShown());
        Thread.sleep(600); // past the double-click guard
        home.findViewById(R.id.tv_edit).performClick();
        assertEquals("完成", text(home, R.id.tv_edit));
        // Waits out the same guard again before pressing back.
        Thread.sleep(600);
        home.onBackPressed();
        assertEquals("编辑", text(home, R.id.tv_edit));
        // The first back press only leaves edit mode and asks nothing.
        assertNull(ShadowDialog.getLatestDialog());

        home.onBackPressed();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("确认要退出么？", text(ask.findViewById(R.id.tv_error_info_confirmdialog)));
        ask.findViewById(R.id.btn_confirm_confirmdialog).performClick();
        assertTrue(home.isFinishing());
        // Confirming the exit empties the app's activity stack.
        assertNull(ActivityStack.getTopActivity());
    }

    // ---- rules ----

    /** An empty waiting list reloads when told to fetch newer orders; the footer row opens nothing. */
    @Test
    public void fetchNewerAndFooterRules() throws Exception {
        String shopId = merchant(newMobile(), "fruit", true);
        HomeActivity home = startHome();
        OrderFragment waiting = tab(home, "waiting");
        waitUntil(() -> screenText(home).contains("暂无数据"));
        String a = server.placeOrder(shopId, 100);
        // Posting a bare TextEvent on the default EventBus is the signal to fetch newer orders. An
        // empty list reloads in full.
        EventBus.getDefault().post(new TextEvent());
        waitUntil(() -> ids(waiting.orderItems).equals(List.of(a)));
        // With one order, position 1 is the footer. Clicking it with a null view must start
        // nothing.
        waiting.mListView.performItemClick(null, 1, 1); // the footer row
        idleFor(100);
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    /** A recycled row shows its own order's paid time, processing time ("X天Y小时Z分钟") and button. */
    @Test
    public void recycledRowsShowTheirOwnOrder() throws Exception {
        server.placeOrder(merchant(newMobile(), "fruit", true), 100);
        OrderFragment waiting = tab(startHome(), "waiting");
        // A non-null adapter means the first page has loaded, so orderItems.get(0) exists.
        waitUntil(() -> waiting.adapter != null);
        OrderItem done = waiting.orderItems.get(0), open = new OrderItem();
        // 90_061_000 ms is 86_400_000 + 3_600_000 + 60_000 + 1_000, which is one day, one hour,
        // one minute and one second. It is shown as 1天1小时1分钟.
        done.processed_time = done.paid_time + 90_061_000L;
        // open is unprocessed and was paid a day before done, so its row must not reuse done's
        // processing time.
        open.paid_time = done.paid_time - 86_400_000L;
        open.items = done.items;
        // An adapter over just these two items. It is an inner class, so it is created through the
        // fragment.
        OrderFragment.OrderAdapter adapter = waiting.new OrderAdapter(List.of(done, open));
        // A null convertView makes the adapter inflate a new row, whose flattened texts are kept
        // as the reference.
        View v = adapter.getView(0, null, waiting.mListView);
        String shown = texts(v);
        assertTrue(shown.contains("\n1天1小时1分钟\n") && !shown.contains("标记已处理"));
        // Binding open into the same view must replace every field done had set: the button
        // returns and the duration disappears.
        adapter.getView(1, v, waiting.mListView);
        assertTrue(texts(v).contains("标记已处理") && !texts(v).contains("1天") && !texts(v).equals(shown));
        // Binding done again must reproduce the original row exactly.
        adapter.getView(0, v, waiting.mListView);
        assertEquals(shown, texts(v));
    }

    // ---- helpers ----

    private static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the app as startHome does, keeping Home's controller. */
    private static ActivityController<HomeActivity> home() {
        // The splash screen decides where to go, and the test requires that to be Home before
        // building it from that intent.
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent intent = nextIntent();
        assertEquals(HomeActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(HomeActivity.class, intent).setup();
    }

    private static List<ShadowMediaPlayer> players() {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Gives every data source media info so players can be created. Until this is set, as for
        // the first push in newOrderPush, none can be.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
        // Collects each created player's shadow in creation order.
        ShadowMediaPlayer.setCreateListener((p, s) -> players.add(s));
        return players;
    }

    private static void push(int action, String type, String data) {
        // The broadcast the app's push receiver listens for: an integer action plus a JSON payload
        // of the form {"type":…,"data":…} as bytes.
        app().sendBroadcast(new Intent("com.igexin.sdk.action.PUSH_MESSAGE").putExtra("action", action)
                .putExtra("payload", ("{\"type\":\"" + type + "\",\"data\":\"" + data + "\"}").getBytes()));
        // Idles so the receiver and any list fetch it starts can run.
        idleFor(10);
    }

    /** The device's top task shows this screen of the app (null: the app has no task). */
    private static void top(Class<?> screen) {
        List<ActivityManager.RunningTaskInfo> tasks = new ArrayList<>();
        // The task list is empty when screen is null, otherwise it holds one task whose top
        // activity is that screen.
        if (screen != null) tasks.add(new ActivityManager.RunningTaskInfo());
        for (ActivityManager.RunningTaskInfo t : tasks) t.topActivity = new ComponentName(app(), screen);
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(tasks);
    }

    private static View row(OrderFragment f, int i) {
        // Scrolls row i into view, then scans the visible children for the one whose holder is
        // bound to the same OrderItem object. The match is by identity, not equality.
        f.mListView.setSelection(i);
        idleFor(100);
        for (int k = 0; ; k++)
            if (((BaseHolder<?>) f.mListView.getChildAt(k).getTag()).getData() == f.orderItems.get(i))
                return f.mListView.getChildAt(k);
    }

    private static List<String> ids(List<OrderItem> l) {
        List<String> ids = new ArrayList<>();
        for (OrderItem o : l) ids.add(o._id);
        return ids;
    }

    private static int color(Activity a, int id) {
        return ((ColorDrawable) a.findViewById(id).getBackground()).getColor();
    }

    static String text(Activity a, int id) {
        return text(a.findViewById(id));
    }

    static String call(Intent i) {
        return i.getAction() + " " + i.getData();
    }

    /** The texts shown in a row, one per line. */
    private static String texts(View v) {
        // Invisible subtrees contribute nothing, which is how hidden buttons and durations drop
        // out of the text.
        if (v.getVisibility() != View.VISIBLE) return "";
        // Each TextView, including Button subclasses, yields its text and a newline. That is why a
        // whole line can be matched as \n…\n.
        if (v instanceof TextView) return ((TextView) v).getText() + "\n";
        String s = "";
        // Non-TextView views are walked child by child in layout order, and leaves that are
        // neither add nothing.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
            s += texts(((ViewGroup) v).getChildAt(i));
        return s;
    }

    static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    private static OrderFragment tab(HomeActivity home, String status) {
        // A one-element array lets the lambda return the fragment it found.
        OrderFragment[] tab = new OrderFragment[1];
        waitUntil(() -> {
            // Polls until the order pager's child fragments include the OrderFragment with this
            // status. Every child of OrderPagerFragment is cast to OrderFragment.
            for (Fragment f : home.getSupportFragmentManager().getFragments())
                if (f instanceof OrderPagerFragment)
                    for (Fragment c : f.getChildFragmentManager().getFragments())
                        if (status.equals(((OrderFragment) c).status)) tab[0] = (OrderFragment) c;
            return tab[0] != null;
        });
        return tab[0];
    }
}
