/*
 * Drives Home's shop tab and each screen its rows open, then checks both what the UI shows and the
 * shop record read back through ShopApi.getShopInfo. Every test must call shopTab first, because
 * it fills the shared fields sid, name, home and tab that the tests and helpers read. Most flows
 * follow the same pattern: open clicks a row and builds the started screen from its intent, the
 * test edits fields, and tap clicks save and tears the screen down. Server-side changes made
 * through ShopApi or server reach the tab only after a reload, which the tests trigger with a pull
 * or an ExitEvent.
 */
package com.ixvonex.merchant.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ixvonex.merchant.AppTestBase;
import com.ixvonex.merchant.R;
import com.ixvonex.merchant.api.InfoApi;
import com.ixvonex.merchant.api.ShopApi;
import com.ixvonex.merchant.event.ExitEvent;
import com.ixvonex.merchant.ui.activity.HomeActivity;
import com.ixvonex.merchant.ui.activity.LoginActivity;
import com.ixvonex.merchant.ui.activity.ShopBulletinMsgActivity;
import com.ixvonex.merchant.ui.activity.ShopDeliveryAreaActivity;
import com.ixvonex.merchant.ui.activity.ShopDeliveryMethodActivity;
import com.ixvonex.merchant.ui.activity.ShopMobileActivity;
import com.ixvonex.merchant.ui.activity.ShopOpenTimeActivity;
import com.ixvonex.merchant.ui.activity.ShopOpenTimeAddActivity;
import com.ixvonex.merchant.ui.activity.ShopStatusActivity;
import com.ixvonex.merchant.ui.activity.ShopTriggerPriceActivity;
import com.ixvonex.merchant.util.SessionStore;

import de.greenrobot.event.EventBus;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The tests come in two groups: the first seven walk complete jobs end to end, and the rest pin
 * the edge rules of each screen.
 */
public class ShopTabTest extends AppTestBase {
    /**
     * sid and name are set by shopTab and describe the merchant created for the current test; name
     * is what the tab must show once loading is done.
     */
    private String sid, name;
    private HomeActivity home;
    private ShopFragment tab;

    /** Job 1: the tab shows the shop; a pull and an ExitEvent reload it; under review the status row is locked. */
    @Test
    public void tabShowsTheShopAndReloads() throws Exception {
        // An empty JSON array gives the shop no business hours.
        shopTab("[]");
        // The merchant is created with type "fruit" and zero trigger price, so the tab shows the
        // open label, the generated name, the type label, a zero price in yuan and self delivery.
        for (String s : new String[]{"营业中", name, "水果店", "学院路1号", "￥ 0.00", "商家自送"})
            assertTrue(s, screenText(home).contains(s));

        // The price is stored in cents, so 1550 must appear as "￥ 15.50": cents divided by 100,
        // two decimals, a space after the sign. The change is made on the server, so only a reload
        // can show it.
        ShopApi.updateShopField(sid, "trigger_price", "1550");
        // The app's handler, as the layout calls it after a pull.
        new ShopPullToRefreshHandler(tab).onRefreshBegin(tab.ptr_frame);
        // The label is polled because the reload finishes asynchronously.
        waitUntil(() -> text(tab.tv_triggerprice).equals("￥ 15.50"));

        // A second server-side change, used to prove that an ExitEvent on the default bus also
        // makes the tab reload.
        ShopApi.updateShopField(sid, "service_phone_number", "010-62345678");
        EventBus.getDefault().post(new ExitEvent());
        waitUntil(() -> text(tab.tv_shopmobile).equals("010-62345678"));

        // Failing the review puts the shop under review; the reason string is only carried along
        // and is not asserted here.
        server.reviewShop(sid, false, "照片不清楚");
        EventBus.getDefault().post(new ExitEvent());
        waitUntil(() -> text(tab.tv_shopstatus).equals("审核中"));
        // While the shop is under review, a tap on the status row must start no activity.
        tab.ll_shopstatus.performClick();
        idleFor(100);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        assertFailedPullEnds(tab.ptr_frame);
    }

    /** Job 2: close the shop, then open it again; the tab follows. */
    @Test
    public void closeAndOpenTheShop() throws Exception {
        shopTab("[]");
        ActivityController<ShopStatusActivity> c = open(tab.ll_shopstatus, ShopStatusActivity.class);
        // While the shop is open, ll_closed_shopstatus is hidden; after closing, the reopened
        // screen hides ll_open_shopstatus instead.
        assertFalse(shown(c.get(), R.id.ll_closed_shopstatus));
        tap(c, R.id.bt_changetoclose_shopstatus);
        // The toast is checked first; the stored status then confirms the save actually reached
        // the server.
        assertEquals(str(R.string.success_save), ShadowToast.getTextOfLatestToast());
        assertEquals("closed", shop().getString("status"));
        waitUntil(() -> text(tab.tv_shopstatus).equals("休息中"));

        c = open(tab.ll_shopstatus, ShopStatusActivity.class);
        assertFalse(shown(c.get(), R.id.ll_open_shopstatus));
        tap(c, R.id.bt_changetoopen_shopstatus);
        waitUntil(() -> text(tab.tv_shopstatus).equals("营业中"));
        assertEquals("open", shop().getString("status"));
    }

    /** Job 3: add ranges with the 24-hour pickers (edit mode starts), delete one, leave edit mode to save. */
    @Test
    public void setBusinessHours() throws Exception {
        shopTab("[]");
        ActivityController<ShopOpenTimeActivity> c = open(tab.ll_shoptime, ShopOpenTimeActivity.class);
        // The list is read later through getChildAt, so it only sees rows that have been laid out;
        // that is why idleFor runs before the rows are read.
        ListView lv = c.get().findViewById(R.id.lv_opentime_shopopentime);
        // The first added range also switches the screen into edit mode, which the right label
        // "完成" confirms.
        addRange(c.get(), 8, 0, 12, 0);
        assertEquals("完成", text(c.get().findViewById(R.id.tv_right)));
        addRange(c.get(), 13, 0, 13, 30);
        addRange(c.get(), 17, 0, 21, 0);
        idleFor(100);
        // Deleting the second row removes 13:00–13:30, which leaves the two rows asserted next.
        lv.getChildAt(1).findViewById(R.id.iv_delete_item_shopopentime).performClick();
        idleFor(100);
        assertEquals("08:00 12:00 17:00 21:00 ", rows(lv));
        // Leaving edit mode is what saves; tap then waits for the screen to finish.
        tap(c, R.id.tv_right);
        assertEquals(str(R.string.success_save), ShadowToast.getTextOfLatestToast());
        // open_hour is stored as a JSON array of [start, end] string pairs, in list order.
        assertEquals("[[\"08:00\",\"12:00\"],[\"17:00\",\"21:00\"]]", shop().getString("open_hour"));
    }

    /** Job 4: service phone, minimum order and notice each save; the tab shows the new values. */
    @Test
    public void setPhonePriceAndNotice() throws Exception {
        shopTab("[]");
        ActivityController<ShopMobileActivity> m = open(tab.ll_shopmobile, ShopMobileActivity.class);
        type(m.get(), R.id.et_mobile_shopmobile, "400-123-4567");
        tap(m, R.id.bt_submit_shopmobile);
        assertEquals(str(R.string.success_save), ShadowToast.getTextOfLatestToast());
        waitUntil(() -> text(tab.tv_shopmobile).equals("400-123-4567"));

        ActivityController<ShopTriggerPriceActivity> p = open(tab.ll_triggerprice, ShopTriggerPriceActivity.class);
        type(p.get(), R.id.et_trigger_price, "20");
        tap(p, R.id.bt_submit_shoptrigerprice);
        waitUntil(() -> text(tab.tv_triggerprice).equals("￥ 20.00"));
        assertEquals(2000, shop().getInt("trigger_price"));

        ActivityController<ShopBulletinMsgActivity> b = open(tab.ll_bulletinmessage, ShopBulletinMsgActivity.class);
        type(b.get(), R.id.et_bullet_shopbullet, "周末八折");
        tap(b, R.id.bt_submit_shopbullet);
        assertEquals("周末八折", shop().getString("bulletin_message"));
        b = open(tab.ll_bulletinmessage, ShopBulletinMsgActivity.class);
        assertEquals("周末八折", text(b.get().findViewById(R.id.et_bullet_shopbullet)));
    }

    /** Job 5: choose the courier; the change waits for review; the operator passes it and the tab shows it. */
    @Test
    public void changeDeliveryMethod() throws Exception {
        shopTab("[]");
        ActivityController<ShopDeliveryMethodActivity> c = open(tab.ll_deliverymethod, ShopDeliveryMethodActivity.class);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()); // code 5: no record, silent
        // Clicking the row layout, not the radio button itself, must check the courier radio and
        // uncheck the self one.
        c.get().findViewById(R.id.ll_kkydelivery).performClick();
        assertTrue(checked(c.get(), R.id.rd_kkydelivery_delivemethod) && !checked(c.get(), R.id.rd_shopdelivery_delivemethod));
        tap(c, R.id.btn_submit);
        // The waiting toast, together with delivery_method still being "self" on the server, shows
        // the change is pending and not applied.
        assertEquals(str(R.string.waitting_verify), ShadowToast.getTextOfLatestToast());
        assertEquals("self", shop().getString("delivery_method"));

        c = open(tab.ll_deliverymethod, ShopDeliveryMethodActivity.class);
        assertEquals(str(R.string.verifying_express_type), text(c.get().findViewById(R.id.tv_info_delivemethod)));
        // While a change is pending, the submit button is hidden and the self row is disabled, so
        // the choice cannot be changed again.
        assertFalse(shown(c.get(), R.id.btn_submit) || c.get().findViewById(R.id.ll_shopdelivery).isEnabled());
        assertTrue(checked(c.get(), R.id.rd_kkydelivery_delivemethod)); // left open: its ExitEvent reload would race

        // verify returns true only when a pending record existed, which proves the earlier submit
        // created one.
        assertTrue(server.verify("delivery_method", sid, true));
        c = open(tab.ll_deliverymethod, ShopDeliveryMethodActivity.class);
        assertTrue(screenText(c.get()).contains(str(R.string.success_verify_express_type)));
        // SessionStore only picks up the new method after the screen is reopened and reloads.
        assertEquals("courier", SessionStore.getShop().delivery_method);
        // The tab label is waited on only after this screen is destroyed.
        c.destroy();
        waitUntil(() -> text(tab.tv_deliverymethod).equals("示例配送"));
    }

    /** Job 6: the current areas are checked; none chosen is refused; the new choice is saved. */
    @Test
    public void changeDeliveryAreas() throws Exception {
        shopTab("[]");
        ActivityController<ShopDeliveryAreaActivity> c = open(tab.ll_deliveryarea, ShopDeliveryAreaActivity.class);
        // The areas are shown by a fragment inside fl_container, so the list and its data are read
        // from there.
        DeliveryAreaFragment f = (DeliveryAreaFragment) c.get().getSupportFragmentManager().findFragmentById(R.id.fl_container);
        // The list and its adapter are filled asynchronously, so the checks wait until both exist.
        waitUntil(() -> f.lv_deliveryarea != null && f.lv_deliveryarea.getAdapter() != null);
        assertTrue(area(f, "京西理工大学 东区宿舍").isChecked() && !area(f, "京西理工大学 西区宿舍").isChecked());
        // Unticking the only checked area leaves none chosen. The submit is a plain performClick
        // because the screen must stay open to show the refusal.
        pick(f, "京西理工大学 东区宿舍");
        c.get().findViewById(R.id.bt_sbmit_deliveryarea).performClick();
        assertEquals(str(R.string.choose_express_zone), nextAlert());
        pick(f, "京西理工大学 教学楼");
        pick(f, "北辰师范大学 南苑");
        // Two new areas are chosen; they are saved in the order given by the area list.
        tap(c, R.id.bt_sbmit_deliveryarea);
        assertEquals(str(R.string.success_save), ShadowToast.getTextOfLatestToast());
        JSONArray saved = shop().getJSONArray("delivery_area");
        assertEquals("bj1c bj2a", saved.getJSONObject(0).getString("_id") + " " + saved.getJSONObject(1).getString("_id"));
        assertEquals("北辰师范大学 南苑", SessionStore.getShop().delivery_area.get(1).name);
    }

    /** Job 7: cancel keeps the session; confirm clears it, opens Login and ends Home. */
    @Test
    public void logOut() throws Exception {
        shopTab("[]");
        // The first tap opens the confirm dialog; its cancel button must close it without clearing
        // the token.
        tab.bt_logout.performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("确认退出？", text(ask.findViewById(R.id.tv_error_info_confirmdialog)));
        ask.findViewById(R.id.btn_cancer_confirmdialog).performClick();
        assertFalse(ask.isShowing() || SessionStore.getAuthToken().isEmpty());
        tab.bt_logout.performClick();
        // The confirm button must open Login, clear the auth token and finish Home.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm_confirmdialog).performClick();
        assertEquals(LoginActivity.class.getName(), nextIntent().getComponent().getClassName());
        assertTrue(SessionStore.getAuthToken().isEmpty() && home.isFinishing());
    }

    // ---- rules ----

    /** A new range: defaults 00:00–23:59; overlap (ends inclusive) is checked before order; equal ends pass. */
    @Test
    public void newRangeChecksOverlapThenOrder() throws Exception {
        // One stored range, 08:00–12:00, is what every candidate range in the table is checked
        // against.
        shopTab("[[\"08:00\",\"12:00\"]]");
        open(tab.ll_shoptime, ShopOpenTimeActivity.class).get().findViewById(R.id.bt_addone_shoptime).performClick();
        ShopOpenTimeAddActivity add = Robolectric.buildActivity(ShopOpenTimeAddActivity.class, nextIntent()).setup().get();
        View start = add.findViewById(R.id.tv_timestart_shopopentimeadd), end = add.findViewById(R.id.tv_timeend_shopopentimeadd);
        assertEquals("00:00 23:59", text(start) + " " + text(end));
        // Each row is start hour, start minute, end hour, end minute, matched with the alert at
        // the same index. 00:00–23:59 covers 08–12 and conflicts. 12:00–14:00 only touches 12:00,
        // yet still conflicts, because ends count as inclusive. 13:00–11:00 is reversed but
        // contains 11:00, and it reports a conflict, not an order error, so overlap is checked
        // first. 20:00–19:00 overlaps nothing, so only the order check fails.
        int[][] ranges = {{0, 0, 23, 59}, {12, 0, 14, 0}, {13, 0, 11, 0}, {20, 0, 19, 0}};
        int[] alerts = {R.string.err_conflick_time, R.string.err_conflick_time, R.string.err_conflick_time, R.string.err_input_time};
        for (int i = 0; i < ranges.length; i++) {
            setTime(start, ranges[i][0], ranges[i][1]);
            setTime(end, ranges[i][2], ranges[i][3]);
            add.findViewById(R.id.tv_right).performClick();
            assertEquals(str(alerts[i]), nextAlert());
        }
        // A zero-length range with equal start and end is accepted and closes the add screen with
        // result code 100.
        setTime(start, 19, 5);
        setTime(end, 19, 5);
        add.findViewById(R.id.tv_right).performClick();
        assertEquals(100, shadowOf(add).getResultCode());
        assertEquals("19:05", shadowOf(add).getResultIntent().getStringExtra("time_end"));
    }

    /** At most 3 ranges; a recycled row deletes its own range; back restores; an empty list is not saved. */
    @Test
    public void hoursListRules() throws Exception {
        // Three ranges is the limit, so adding a fourth must be refused at once.
        shopTab("[[\"08:00\",\"10:00\"],[\"11:00\",\"12:00\"],[\"13:00\",\"14:00\"]]");
        ActivityController<ShopOpenTimeActivity> c = open(tab.ll_shoptime, ShopOpenTimeActivity.class);
        ShopOpenTimeActivity a = c.get();
        ListView lv = a.findViewById(R.id.lv_opentime_shopopentime);
        a.findViewById(R.id.bt_addone_shoptime).performClick();
        assertEquals(str(R.string.err_toomore_time), nextAlert());
        a.findViewById(R.id.tv_right).performClick();
        // Position 0's view is recycled as the convertView for position 1. Its delete icon must
        // then remove 11:00–12:00, not 08:00–10:00, which shows the row rebinds its target on
        // reuse.
        View row0 = lv.getAdapter().getView(0, null, lv);
        lv.getAdapter().getView(1, row0, lv).findViewById(R.id.iv_delete_item_shopopentime).performClick();
        idleFor(100);
        assertEquals("08:00 10:00 13:00 14:00 ", rows(lv));
        // Back in edit mode undoes the deletion and leaves edit mode instead of finishing the
        // screen.
        a.onBackPressed();
        idleFor(100);
        assertEquals("08:00 10:00 11:00 12:00 13:00 14:00 ", rows(lv));
        assertFalse(a.isFinishing());
        assertEquals("编辑", text(a.findViewById(R.id.tv_right)));

        a.findViewById(R.id.tv_right).performClick();
        // Each pass deletes the current first row. idleFor runs before each click so getChildAt(0)
        // sees the re-laid-out list.
        for (int i = 0; i < 3; i++) {
            idleFor(100);
            lv.getChildAt(0).findViewById(R.id.iv_delete_item_shopopentime).performClick();
        }
        // Leaving edit mode with no ranges raises an alert, and the server keeps its three ranges.
        a.findViewById(R.id.tv_right).performClick();
        assertEquals(str(R.string.err_no_business_time), nextAlert());
        assertEquals(3, shop().getJSONArray("open_hour").length());
    }

    /** A bad phone is refused; the price shows in yuan and fen, must not be empty and may have fen; the notice may be emptied. */
    @Test
    public void phonePriceAndNoticeRules() throws Exception {
        shopTab("[]");
        // The price and notice are seeded on the server and pulled in with an ExitEvent, so the
        // edit screens start from known values.
        ShopApi.updateShopField(sid, "trigger_price", "1550");
        ShopApi.updateShopField(sid, "bulletin_message", "旧公告");
        EventBus.getDefault().post(new ExitEvent());
        waitUntil(() -> text(tab.tv_triggerprice).equals("￥ 15.50"));

        ActivityController<ShopMobileActivity> m = open(tab.ll_shopmobile, ShopMobileActivity.class);
        // A ten-digit number is refused with err_no_username. The screen stays open, and the
        // server never gets a service_phone_number field.
        type(m.get(), R.id.et_mobile_shopmobile, "1380013800");
        m.get().findViewById(R.id.bt_submit_shopmobile).performClick();
        assertEquals(str(R.string.err_no_username), nextAlert());
        assertFalse(m.get().isFinishing() || shop().has("service_phone_number"));

        ActivityController<ShopTriggerPriceActivity> p = open(tab.ll_triggerprice, ShopTriggerPriceActivity.class);
        // The editor shows the same 1550 cents as plain "15.50", without the currency sign.
        assertEquals("15.50", text(p.get().findViewById(R.id.et_trigger_price)));
        // A single space counts as empty and is refused with a toast, not an alert.
        type(p.get(), R.id.et_trigger_price, " ");
        p.get().findViewById(R.id.bt_submit_shoptrigerprice).performClick();
        assertEquals("起送价不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(p.get().isFinishing());
        // Fen are allowed: "12.5" is stored as 1250 cents.
        type(p.get(), R.id.et_trigger_price, "12.5");
        tap(p, R.id.bt_submit_shoptrigerprice);
        assertEquals(1250, shop().getInt("trigger_price"));

        ActivityController<ShopBulletinMsgActivity> b = open(tab.ll_bulletinmessage, ShopBulletinMsgActivity.class);
        assertEquals("旧公告", text(b.get().findViewById(R.id.et_bullet_shopbullet)));
        // Saving an empty notice must store "", not keep the old text.
        type(b.get(), R.id.et_bullet_shopbullet, "");
        tap(b, R.id.bt_submit_shopbullet);
        assertEquals("", shop().getString("bulletin_message"));
    }

    /** An unchanged choice sends nothing; a failed review shows its notice and the submitted choice. */
    @Test
    public void deliveryMethodRules() throws Exception {
        shopTab("[]");
        ActivityController<ShopDeliveryMethodActivity> c = open(tab.ll_deliverymethod, ShopDeliveryMethodActivity.class);
        // Self is already the current method, so this submit reports success without creating a
        // review record; code 5 from getDetail confirms there is none.
        c.get().findViewById(R.id.ll_shopdelivery).performClick();
        tap(c, R.id.btn_submit);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(5, InfoApi.getDetail(sid, "delivery_method").getInt("code"));

        c = open(tab.ll_deliverymethod, ShopDeliveryMethodActivity.class);
        c.get().findViewById(R.id.ll_kkydelivery).performClick();
        tap(c, R.id.btn_submit);
        // Failing the review must leave the submitted courier choice visible, show the submit
        // button again and keep "self" in the session.
        assertTrue(server.verify("delivery_method", sid, false));
        c = open(tab.ll_deliverymethod, ShopDeliveryMethodActivity.class);
        assertEquals(str(R.string.err_verify_express_type), text(c.get().findViewById(R.id.tv_info_delivemethod)));
        assertTrue(shown(c.get(), R.id.btn_submit) && checked(c.get(), R.id.rd_kkydelivery_delivemethod));
        assertEquals("self", SessionStore.getShop().delivery_method);
    }

    // ---- helpers ----

    /** A reviewed merchant with these business hours, on Home's shop tab. */
    private void shopTab(String hours) throws Exception {
        // Each test gets a new mobile, so the merchants of different tests do not share state on
        // the server.
        String mobile = newMobile();
        sid = merchant(mobile, "fruit", true);
        ShopApi.updateShopField(sid, "open_hour", hours);
        // The name is built from the mobile from index 7 on; for an 11-digit mobile ending 5678 it
        // is "小店5678".
        name = "小店" + mobile.substring(7);
        home = startHome();
        waitUntil(() -> name.equals(SessionStore.getShop().name)); // Home has loaded the shop
        home.findViewById(R.id.rb_shop).performClick();
        // The shop fragment is found by type among all attached fragments; if several match, the
        // last one wins.
        for (Fragment f : home.getSupportFragmentManager().getFragments())
            if (f instanceof ShopFragment) tab = (ShopFragment) f;
        // Waiting on the name label covers both the views being bound and the shop having loaded.
        waitUntil(() -> tab.tv_shopname != null && text(tab.tv_shopname).equals(name));
    }

    private JSONObject shop() {
        // Reads the shop fresh on every call; it is null when the reply has no data object.
        return ShopApi.getShopInfo(sid).optJSONObject("data");
    }

    /** Taps the row, opens the screen it starts and waits for its requests. */
    private static <T extends Activity> ActivityController<T> open(View row, Class<T> type) {
        // The click must start exactly the expected screen. It is then created, started and
        // resumed from that intent, and settle waits for its loading dialog to close.
        row.performClick();
        Intent intent = nextIntent();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        settle();
        return c;
    }

    /** Waits until the latest progress dialog is gone. */
    private static void settle() {
        // Only the most recent dialog is checked; no dialog at all counts as settled.
        waitUntil(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Taps a save button and waits for the screen to close; it is then destroyed. */
    private static void tap(ActivityController<? extends Activity> c, int id) {
        // Only for buttons that close the screen: the wait ends when the screen is finishing, then
        // pause, stop and destroy run its teardown.
        c.get().findViewById(id).performClick();
        waitUntil(() -> c.get().isFinishing());
        c.pause().stop().destroy();
    }

    /** Adds a range through the add screen and hands its result back. */
    private static void addRange(ShopOpenTimeActivity a, int h1, int m1, int h2, int m2) {
        // The add screen is built from the intent the button started. Its result is then handed
        // back with receiveResult, because nothing returns it to the list screen automatically.
        a.findViewById(R.id.bt_addone_shoptime).performClick();
        Intent req = nextIntent();
        ShopOpenTimeAddActivity add = Robolectric.buildActivity(ShopOpenTimeAddActivity.class, req).setup().get();
        setTime(add.findViewById(R.id.tv_timestart_shopopentimeadd), h1, m1);
        setTime(add.findViewById(R.id.tv_timeend_shopopentimeadd), h2, m2);
        add.findViewById(R.id.tv_right).performClick();
        // A finishing add screen means the range passed its checks; a refused range fails here.
        assertTrue(add.isFinishing());
        shadowOf(a).receiveResult(req, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
    }

    /** Opens the label's picker, sets the time and presses OK, as a person does. */
    private static void setTime(View label, int h, int m) {
        // Clicking the label opens a TimePickerDialog. Pressing its positive button runs the
        // dialog's own listener, just as a person's tap would.
        label.performClick();
        TimePickerDialog d = (TimePickerDialog) ShadowDialog.getLatestDialog();
        d.updateTime(h, m);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static String rows(ListView lv) {
        // Joins start and end of each laid-out row with a trailing space, for example "08:00 12:00
        // 17:00 21:00 ".
        String s = "";
        for (int i = 0; i < lv.getChildCount(); i++)
            s += text(lv.getChildAt(i).findViewById(R.id.tv_timestart_item_shopopentime)) + " "
                    + text(lv.getChildAt(i).findViewById(R.id.tv_timeend_item_shopopentime)) + " ";
        return s;
    }

    private static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    private static CheckBox area(DeliveryAreaFragment f, String name) {
        // The loop has no bound: a name not in the list ends in an index error from get, which
        // fails the test. A fresh view from getView reflects the adapter's state even for rows off
        // screen.
        for (int i = 0; ; i++)
            if (f.areas.get(i).name.equals(name))
                return f.lv_deliveryarea.getAdapter().getView(i, null, f.lv_deliveryarea).findViewById(R.id.cb_item_deliveryarea);
    }

    /** Taps the area's row in the list. */
    private static void pick(DeliveryAreaFragment f, String name) {
        // Clicks through performItemClick with a freshly built row, using the position as the id,
        // so the list's item-click listener handles the pick.
        for (int i = 0; ; i++)
            if (f.areas.get(i).name.equals(name)) {
                View row = f.lv_deliveryarea.getAdapter().getView(i, null, f.lv_deliveryarea);
                f.lv_deliveryarea.performItemClick(row, i, i);
                return;
            }
    }

    private static boolean shown(Activity a, int id) {
        // Only VISIBLE counts as shown; INVISIBLE and GONE both give false.
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static boolean checked(Activity a, int id) {
        return ((RadioButton) a.findViewById(id)).isChecked();
    }

    private static String text(View v) {
        // Works for any TextView subclass, such as the EditText fields; the cast fails for other
        // views.
        return ((TextView) v).getText().toString();
    }
}
