/*
 * Robolectric tests drive the merchant app's account tab and the screens it opens: bill and
 * withdrawal history, withdrawal, account details, bank card binding and Alipay binding. They run
 * against the `server` object inherited from AppTestBase. Each test starts with accountTab, which
 * creates a reviewed merchant, may earn one order and bind a card, starts Home and switches to the
 * account tab, and sets sid, mobile, name, home and tab for the rest of the test. Screens are
 * opened by tapping a view, catching the intent it starts and building the activity from that
 * intent; results are handed back by hand with receiveResult. Amounts are in cents, and the
 * assertions fix a 5% platform fee, so a 100.00 order nets 95.00.
 */
package com.ixvonex.merchant.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ixvonex.merchant.AppTestBase;
import com.ixvonex.merchant.R;
import com.ixvonex.merchant.api.AccountApi;
import com.ixvonex.merchant.api.OrderApi;
import com.ixvonex.merchant.event.ClickEvent;
import com.ixvonex.merchant.ui.activity.BillRecordActivity;
import com.ixvonex.merchant.ui.activity.BindAlipayActivity;
import com.ixvonex.merchant.ui.activity.BindBankActivity;
import com.ixvonex.merchant.ui.activity.ForgetPassActivity;
import com.ixvonex.merchant.ui.activity.HomeActivity;
import com.ixvonex.merchant.ui.activity.LoginActivity;
import com.ixvonex.merchant.ui.activity.MyAccountInfoActivity;
import com.ixvonex.merchant.ui.activity.SignupChooseCityActivity;
import com.ixvonex.merchant.ui.activity.WithdrawActivity;
import com.ixvonex.merchant.util.SessionStore;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MoneyTest extends AppTestBase {
    /**
     * sid is the shop id returned by merchant(), and mobile and name belong to the same merchant;
     * accountTab sets all three, and bank() relies on mobile when it asks the server to verify.
     */
    private String sid, mobile, name;
    /**
     * Set by accountTab for each test; Job 4 checks that a password change finishes this activity.
     */
    private HomeActivity home;
    private AccountFragment tab;

    /** Job 1: the tab shows shop, account, card and balance; a pull and a ClickEvent reload it. */
    @Test
    public void tabShowsTheAccountAndReloads() throws Exception {
        // One 10000-cent order at a 5% fee leaves 9500, shown as "95.00"; with no card bound, the
        // tab shows the no-bank-card text.
        accountTab(10000, null);
        for (String s : new String[]{name, mobile, str(R.string.err_no_bankcard), "95.00"})
            assertTrue(s, screenText(home).contains(s));

        // A 2000-cent order nets 1900, so after the pull the balance is 95.00 + 19.00 = 114.00.
        earn(2000);
        // The app's handler, as the layout calls it after a pull.
        new AccountPtrHandler(tab).onRefreshBegin(tab.ptr_frame);
        waitUntil(() -> text(tab.tv_balance).equals("114.00"));

        // The card is verified on the server only, so the tab shows it only after the ClickEvent
        // on the default bus makes it reload the account.
        bank("6222000011112222", true);
        EventBus.getDefault().post(new ClickEvent());
        waitUntil(() -> text(tab.tv_bank_account).equals("6222000011112222"));

        assertFailedPullEnds(tab.ptr_frame);
    }

    /** Job 2: bills and withdrawals: first page of ten, the footer loads the rest, a pull shows newer rows. */
    @Test
    public void billAndWithdrawHistory() throws Exception {
        accountTab(10000, null);
        // Together with the order in accountTab this makes 12 bills, two more than the first page
        // of ten.
        for (int i = 0; i < 11; i++) earn(2000);
        ActivityController<BillRecordActivity> c = open(tab.ll_balance, BillRecordActivity.class);
        assertEquals(str(R.string.bill_record), text(c.get().findViewById(R.id.tv_title)));
        BillPagerFragment pager = pager(c.get());
        BillFragment bills = (BillFragment) pager.pagerAdapter.getFragment(0);
        waitUntil(() -> bills.mListView != null && bills.mListView.getAdapter() != null && bills.bills.size() == 10);
        String rows = screenText(c.get());
        // Each 2000-cent order shows 19.00 net and 1.00 fee, and the newest row's time must match
        // the same pattern that day() formats.
        for (String s : new String[]{"账单记录", "提款记录", "订单收入", "￥19.00", "平台服务费: 1.00", day(bills.bills.get(0).created_time)})
            assertTrue(s, rows.contains(s));
        bills.mListView.setSelection(bills.mListView.getAdapter().getCount() - 1); // scroll to the footer
        waitUntil(() -> bills.bills.size() == 12);
        // The oldest bill is the 10000-cent order from accountTab: 9500 net and a 500 fee.
        assertEquals(9500, bills.bills.get(11).money);
        assertEquals(500, bills.bills.get(11).fee);
        // A 3000-cent order nets 2850; the list is scrolled back to the top and given time to
        // settle before the pull.
        earn(3000);
        bills.mListView.setSelection(0);
        idleFor(100);
        new BillPtrHandler(bills).onRefreshBegin(bills.ptr_frame);
        waitUntil(() -> bills.bills.get(0).money == 2850);

        // Eleven withdrawals of 100 to 110 cents, newest last, so the first page holds 110 down to
        // 101 and the footer adds 100.
        for (int i = 0; i < 11; i++) AccountApi.requestWithdraw("bank", 100 + i);
        pager.pager.setCurrentItem(1);
        WithdrawFragment draws = (WithdrawFragment) pager.pagerAdapter.getFragment(1);
        waitUntil(() -> draws.mListView != null && draws.mListView.getAdapter() != null && draws.withdrawItems.size() == 10);
        // The newest withdrawal, 110 cents, shows as "1.10"; unprocessed withdrawals show the
        // pending status text.
        assertTrue(screenText(c.get()).contains("1.10\n"));
        assertTrue(screenText(c.get()).contains("处理中"));
        draws.mListView.setSelection(draws.mListView.getAdapter().getCount() - 1);
        waitUntil(() -> draws.withdrawItems.size() == 11);
        assertEquals(100, draws.withdrawItems.get(10).money);
        AccountApi.requestWithdraw("bank", 2000);
        draws.mListView.setSelection(0);
        idleFor(100);
        new WithdrawPtrHandler(draws).onRefreshBegin(draws.ptr_frame);
        waitUntil(() -> draws.withdrawItems.get(0).money == 2000);
    }

    /** Job 3: withdraw to the bound card; the balance drops, the tab reloads, the history holds it. */
    @Test
    public void withdrawToTheCard() throws Exception {
        // The card is bound before Home starts, so the withdraw screen finds it and checks the
        // bank option.
        accountTab(10000, "6222000011112222");
        ActivityController<WithdrawActivity> c = open(tab.btn_withdraw, WithdrawActivity.class);
        RadioButton rb = c.get().findViewById(R.id.rb_bank);
        assertEquals("95.00", text(c.get().findViewById(R.id.tv_balance)));
        // The bank option's label joins type, bank name and card number.
        assertTrue(rb.isChecked() && text(rb).equals("银行卡 中国银行 6222000011112222"));
        assertFalse(c.get().findViewById(R.id.rb_alipay).isShown());
        // "50.5" means 5050 cents, which leaves 9500 − 5050 = 4450 on the server, in the session
        // and, after the reload, on the tab as "44.50".
        type(c.get(), R.id.et_money, "50.5");
        tap(c, R.id.btn_submit);
        assertEquals(str(R.string.success_withdraw), ShadowToast.getTextOfLatestToast());
        assertEquals(4450, account().getInt("balance"));
        assertEquals(4450, SessionStore.getAccount().balance.intValue());
        waitUntil(() -> text(tab.tv_balance).equals("44.50"));
        // The withdrawal record holds the positive amount, and the bill list holds the same amount
        // negated.
        assertEquals(5050, AccountApi.getWithdrawPage(0).withdraws.get(0).money);
        assertEquals(-5050, AccountApi.getBillPage(0).bills.get(0).money);
    }

    /** Job 4: details show name, mask and bind buttons, then the bound rows; a password change logs out. */
    @Test
    public void accountDetailsAndPasswordChange() throws Exception {
        accountTab(0, null);
        ActivityController<MyAccountInfoActivity> c = open(tab.ll_user_info, MyAccountInfoActivity.class);
        MyAccountInfoActivity a = c.get();
        // The name field shows the mobile, and the password is always masked.
        assertEquals(mobile + " *******", text(a.findViewById(R.id.tv_account_name)) + " " + text(a.findViewById(R.id.tv_account_pwd)));
        // With nothing bound, both bind buttons show and both info rows are hidden.
        assertTrue(shown(a, R.id.btn_bind_alipay) && shown(a, R.id.btn_bind_bankcard));
        assertFalse(shown(a, R.id.ll_alipay_info) || shown(a, R.id.ll_bank_info));
        c.pause().stop(); // not destroyed: its ClickEvent would race the one below

        bank("6222000011112222", true);
        AccountApi.updateAlipayAccount("张三", "zs@example.com");
        server.verify("alipay", mobile, true);
        EventBus.getDefault().post(new ClickEvent()); // the tab reloads the account
        waitUntil(() -> text(tab.tv_bank_account).equals("6222000011112222"));
        // A fresh details screen is opened so that it reads the reloaded session.
        a = open(tab.ll_user_info, MyAccountInfoActivity.class).get();
        assertFalse(shown(a, R.id.btn_bind_alipay) || shown(a, R.id.btn_bind_bankcard));
        for (String s : new String[]{"zs@example.com", "中国银行", "6222000011112222", "张三"})
            assertTrue(s, screenText(a).contains(s));

        // The modify-password link starts the forget-password screen; the test builds it from that
        // same intent so the result can be fed back to the details screen.
        a.findViewById(R.id.tv_modify_pwd).performClick();
        Intent req = nextIntent();
        ForgetPassActivity f = Robolectric.buildActivity(ForgetPassActivity.class, req).setup().get();
        type(f, R.id.et_mobile_forgetpass, mobile);
        f.findViewById(R.id.bt_verifycode_forgetpass).performClick();
        // The code has arrived once the server has recorded an SMS and the send button has been
        // disabled.
        waitUntil(() -> server.lastSms(mobile) != null && !f.findViewById(R.id.bt_verifycode_forgetpass).isEnabled());
        type(f, R.id.et_verifycode_forgetpass, server.lastSms(mobile));
        type(f, R.id.et_passwd_forgetpass, "newpass1");
        type(f, R.id.et_passwd_again_forgetpass, "newpass1");
        f.findViewById(R.id.bt_submit_forgetpass).performClick();
        waitUntil(f::isFinishing);
        shadowOf(a).receiveResult(req, shadowOf(f).getResultCode(), shadowOf(f).getResultIntent());
        // The details screen answers the result by starting login, clearing the auth token and
        // finishing both itself and Home.
        assertEquals(LoginActivity.class.getName(), nextIntent().getComponent().getClassName());
        assertTrue(SessionStore.getAuthToken().isEmpty() && a.isFinishing() && home.isFinishing());
    }

    /** Job 5: bind a card (no record yet: silent), wait for review, the operator passes it, details redraw. */
    @Test
    public void bindTheBankCard() throws Exception {
        accountTab(0, null);
        MyAccountInfoActivity info = open(tab.ll_user_info, MyAccountInfoActivity.class).get();
        // Here the activity is built from the intent the details screen started, so its result can
        // later be passed back with req.
        info.findViewById(R.id.btn_bind_bankcard).performClick();
        Intent req = nextIntent();
        ActivityController<BindBankActivity> c = screen(BindBankActivity.class, req);
        BindBankActivity b = c.get();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()); // code 5: silent
        // With no bank record on the server, the form container is shown blank.
        assertTrue(shown(b, R.id.ll_activity_bind_bank));
        assertEquals(str(R.string.bind_bankcard), text(b.findViewById(R.id.tv_title)));

        b.findViewById(R.id.ll_choosebank_bindbank).performClick();
        AlertDialog banks = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("选择银行", shadowOf(banks).getTitle().toString());
        // Item 1 of the bank list is 中国建设银行.
        shadowOf(banks).clickOnItem(1);
        assertEquals("中国建设银行", text(b.findViewById(R.id.tv_bankName_bindbank)));
        b.findViewById(R.id.ll_choosecity_bindbank).performClick();
        Intent cityReq = nextIntent();
        // The city picker is driven directly: a province first, then a city from the list it
        // fills, and its result is handed to the bind screen.
        SignupChooseCityActivity city = Robolectric.buildActivity(SignupChooseCityActivity.class, cityReq).setup().get();
        pick(city.findViewById(R.id.lv_provincelist_chooseshopcity), "江苏省");
        pick(city.findViewById(R.id.lv_citylist_chooseshopcity), "苏州市");
        shadowOf(b).receiveResult(cityReq, shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());
        type(b, R.id.et_cardnum_bindbank, "6217000033334444");
        type(b, R.id.et_cardname_bindbank, "张三");
        tap(c, R.id.btn_submit_bindbank);
        assertEquals(str(R.string.success_submit_bind), ShadowToast.getTextOfLatestToast());
        // While the card is under review, the server's account still has an empty card number.
        assertEquals("", account().getJSONObject("bank").getString("card_no"));

        // Reopened with no intent, the screen shows the pending notice, hides submit, disables the
        // fields and redisplays the sent values.
        c = screen(BindBankActivity.class, null);
        b = c.get();
        assertEquals(str(R.string.waitting_bankaccount_verify), text(b.findViewById(R.id.tv_info_bindbank)));
        assertFalse(shown(b, R.id.btn_submit_bindbank) || b.findViewById(R.id.et_cardnum_bindbank).isEnabled()
                || b.findViewById(R.id.ll_choosebank_bindbank).isEnabled());
        assertEquals("中国建设银行 江苏省 苏州市 6217000033334444 张三", form(b));
        c.pause().stop().destroy();

        assertTrue(server.verify("bank", mobile, true));
        c = screen(BindBankActivity.class, null);
        b = c.get();
        // Once the card is passed, loading sets RESULT_OK and copies the card into the session.
        assertTrue(screenText(b).contains(str(R.string.success_bankaccount_verify)));
        assertEquals(Activity.RESULT_OK, shadowOf(b).getResultCode());
        assertEquals("6217000033334444", SessionStore.getAccount().bank.card_no);
        assertEquals("苏州市", account().getJSONObject("bank").getString("city"));
        // Feeding RESULT_OK back makes the details screen show the bank row.
        shadowOf(info).receiveResult(req, Activity.RESULT_OK, null);
        assertTrue(shown(info, R.id.ll_bank_info) && screenText(info).contains("中国建设银行"));
    }

    /** Job 6: bind Alipay; the account and name reach the server in their places; the operator passes it. */
    @Test
    public void bindAlipay() throws Exception {
        accountTab(0, null);
        MyAccountInfoActivity info = open(tab.ll_user_info, MyAccountInfoActivity.class).get();
        info.findViewById(R.id.btn_bind_alipay).performClick();
        Intent req = nextIntent();
        ActivityController<BindAlipayActivity> c = screen(BindAlipayActivity.class, req);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()); // code 5: silent
        assertTrue(shown(c.get(), R.id.ll_container));
        type(c.get(), R.id.et_account_bindalipay, "zs@example.com");
        type(c.get(), R.id.et_name_bindalipay, "张三");
        tap(c, R.id.btn_submit_bindalipay);
        assertEquals(str(R.string.success_submit_bind), ShadowToast.getTextOfLatestToast());

        c = screen(BindAlipayActivity.class, null);
        BindAlipayActivity a = c.get();
        assertEquals(str(R.string.waitting_alipay_verify), text(a.findViewById(R.id.tv_info_bindalipay)));
        // A pending review hides submit and locks the account field.
        assertFalse(shown(a, R.id.btn_submit_bindalipay) || a.findViewById(R.id.et_account_bindalipay).isEnabled());
        assertEquals("zs@example.com 张三", text(a.findViewById(R.id.et_account_bindalipay)) + " " + text(a.findViewById(R.id.et_name_bindalipay)));
        c.pause().stop().destroy();

        assertTrue(server.verify("alipay", mobile, true));
        a = screen(BindAlipayActivity.class, null).get();
        assertTrue(screenText(a).contains(str(R.string.success_alipay_verify)));
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        JSONObject acc = account();
        assertEquals("zs@example.com 张三", acc.getString("alipay") + " " + acc.getString("alipay_name"));
        assertEquals("张三", SessionStore.getAccount().alipay_name);
        shadowOf(info).receiveResult(req, Activity.RESULT_OK, null);
        assertTrue(shown(info, R.id.ll_alipay_info) && !shown(info, R.id.btn_bind_alipay));
        assertTrue(screenText(info).contains("zs@example.com"));
        SessionStore.clearSession(); // as logging out does: the next account read from storage has no name
        assertEquals("", SessionStore.getAccount().alipay_name);
    }

    // ---- rules ----

    /** Withdraw checks, in order: a bound method, an amount, at most the balance, at least the minimum; the server's own check. */
    @Test
    public void withdrawRules() throws Exception {
        // No method is bound, so the screen shows the no-method notice.
        accountTab(10000, null);
        ActivityController<WithdrawActivity> c = open(tab.btn_withdraw, WithdrawActivity.class);
        assertTrue(shown(c.get(), R.id.tv_no_method));
        type(c.get(), R.id.et_money, "20");
        // The bound-method check runs first, so even a valid amount is rejected.
        assertEquals("请先绑定银行卡或支付宝", toastAfter(c.get()));
        c.pause().stop().destroy();

        // Alipay is passed on the server, and the ClickEvent reloads it into the session before
        // the screen is opened again.
        AccountApi.updateAlipayAccount("张三", "zs@example.com");
        server.verify("alipay", mobile, true);
        EventBus.getDefault().post(new ClickEvent());
        waitUntil(() -> "zs@example.com".equals(SessionStore.getAccount().alipay));
        c = open(tab.btn_withdraw, WithdrawActivity.class);
        WithdrawActivity w = c.get();
        // Only Alipay is bound, so it is preselected and the bank option is hidden.
        assertTrue(((RadioButton) w.findViewById(R.id.rb_alipay)).isChecked());
        assertFalse(shown(w, R.id.tv_no_method) || shown(w, R.id.rb_bank));
        // Empty and zero both count as no amount; 95.01 is one cent over the 95.00 balance; 9.99
        // is one cent under the 10.00 minimum.
        String[] amounts = {"", "0", "95.01", "9.99"};
        String[] toasts = {"请输入提现金额", "请输入提现金额", "提现金额不能超过余额", "提现金额不能小于10.00元"};
        for (int i = 0; i < amounts.length; i++) {
            type(w, R.id.et_money, amounts[i]);
            assertEquals(toasts[i], toastAfter(w));
        }
        // None of the rejected amounts reached the server.
        assertEquals(9500, account().getInt("balance"));

        AccountApi.requestWithdraw("bank", 9000); // elsewhere: the server's balance is now lower
        type(w, R.id.et_money, "10");
        w.findViewById(R.id.btn_submit).performClick();
        // The local balance of 9500 allows 1000 cents, but the server holds only 500, so its error
        // appears as an alert and the screen stays open with the session unchanged.
        assertEquals(str(R.string.err_code_70), nextAlert());
        assertFalse(w.isFinishing());
        assertEquals(9500, SessionStore.getAccount().balance.intValue());
        assertEquals(500, account().getInt("balance"));
    }

    /** A failed review shows its notice with the sent details and lets them be sent again; the session keeps the old values. */
    @Test
    public void failedReviewsCanBeResent() throws Exception {
        accountTab(0, null);
        // Both the card and the Alipay account are sent and then rejected by the operator.
        AccountApi.updateBankAccount("招商银行", "6225000055556666", "张三", "北京市", "北京市");
        AccountApi.updateAlipayAccount("张三", "zs@example.com");
        assertTrue(server.verify("bank", mobile, false) && server.verify("alipay", mobile, false));
        ActivityController<BindBankActivity> b = screen(BindBankActivity.class, null);
        // A rejected card shows the failure notice with the sent values, keeps the form editable
        // and leaves the result cancelled.
        assertEquals(str(R.string.err_bankaccount_verify), text(b.get().findViewById(R.id.tv_info_bindbank)));
        assertEquals("招商银行 北京市 北京市 6225000055556666 张三", form(b.get()));
        assertTrue(shown(b.get(), R.id.btn_submit_bindbank) && b.get().findViewById(R.id.et_cardnum_bindbank).isEnabled());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(b.get()).getResultCode());
        // A changed card number is sent again and goes back to pending.
        type(b.get(), R.id.et_cardnum_bindbank, "6225000055557777");
        tap(b, R.id.btn_submit_bindbank);
        assertEquals(str(R.string.waitting_bankaccount_verify), text(screen(BindBankActivity.class, null).get().findViewById(R.id.tv_info_bindbank)));

        ActivityController<BindAlipayActivity> a = screen(BindAlipayActivity.class, null);
        assertEquals(str(R.string.err_alipay_verify), text(a.get().findViewById(R.id.tv_info_bindalipay)));
        assertTrue(shown(a.get(), R.id.btn_submit_bindalipay) && a.get().findViewById(R.id.et_name_bindalipay).isEnabled());
        assertEquals("zs@example.com", text(a.get().findViewById(R.id.et_account_bindalipay)));
        // After the rejections, the session has neither a card number nor an Alipay account, so
        // the joined string is empty.
        assertEquals("", SessionStore.getAccount().bank.card_no + SessionStore.getAccount().alipay);
        assertEquals("", account().getString("alipay"));
    }

    /** A recycled row shows its own bill's or withdrawal's time, not that of the row it showed first. */
    @Test
    public void recycledRowsShowTheirOwnTime() throws Exception {
        accountTab(10000, null);
        earn(2000);
        // Withdrawals also make bills, so there are four bills: the two orders and the two
        // withdrawals.
        AccountApi.requestWithdraw("bank", 100);
        AccountApi.requestWithdraw("bank", 200);
        ActivityController<BillRecordActivity> c = open(tab.ll_balance, BillRecordActivity.class);
        BillPagerFragment pager = pager(c.get());
        BillFragment bills = (BillFragment) pager.pagerAdapter.getFragment(0);
        waitUntil(() -> bills.mListView != null && bills.mListView.getAdapter() != null && bills.bills.size() == 4);
        // Shifting the time only in the in-memory list makes the row's date differ from the date
        // of row 0.
        bills.bills.get(3).created_time -= 400L * 86400000; // an older bill
        assertEquals(day(bills.bills.get(3).created_time), recycled(bills.mListView, 3, R.id.tv_time_item_bill));

        pager.pager.setCurrentItem(1);
        WithdrawFragment draws = (WithdrawFragment) pager.pagerAdapter.getFragment(1);
        waitUntil(() -> draws.mListView != null && draws.mListView.getAdapter() != null && draws.withdrawItems.size() == 2);
        // The same 400-day shift is applied to the older withdrawal.
        draws.withdrawItems.get(1).created_time -= 400L * 86400000;
        assertEquals(day(draws.withdrawItems.get(1).created_time), recycled(draws.mListView, 1, R.id.tv_time_item_widthdraw));
    }

    // ---- helpers ----

    /** A reviewed merchant who has earned from one order of this price (none if 0), with this card bound (or none), on Home's account tab. */
    private void accountTab(int cents, String card) throws Exception {
        mobile = newMobile();
        // The shop name is built from the mobile from index 7 on, and Home is checked against that
        // name.
        sid = merchant(mobile, "fruit", true);
        name = "小店" + mobile.substring(7);
        // The order and the card are set up before Home starts, so its first load already sees
        // them.
        if (cents > 0) earn(cents);
        if (card != null) bank(card, true);
        home = startHome();
        waitUntil(() -> name.equals(SessionStore.getShop().name)); // Home has loaded the shop
        home.findViewById(R.id.rb_account).performClick();
        // The account tab is found by type among Home's fragments; if several match, the last one
        // is kept.
        for (Fragment f : home.getSupportFragmentManager().getFragments())
            if (f instanceof AccountFragment) tab = (AccountFragment) f;
        // Waits until the tab's views are bound and filled with this shop's name.
        waitUntil(() -> tab.tv_shop_name != null && text(tab.tv_shop_name).equals(name));
    }

    /** A customer orders, the shop processes it: the balance grows by the price less the fee. */
    private void earn(int cents) {
        // For example, 2000 cents nets 1900 after the 5% fee.
        OrderApi.processOrder(sid, server.placeOrder(sid, cents));
    }

    /** Sends a card for review (中国银行, 北京), which the operator passes or not. */
    private void bank(String cardNo, boolean pass) {
        AccountApi.updateBankAccount("中国银行", cardNo, "张三", "北京市", "北京市");
        server.verify("bank", mobile, pass);
    }

    private static JSONObject account() throws Exception {
        // Reads the account straight from the server, unlike SessionStore, so tests can catch the
        // two disagreeing.
        return AccountApi.getAccount().getJSONObject("data");
    }

    private static BillPagerFragment pager(BillRecordActivity a) {
        // The two history lists live in the pager fragment held in this container.
        return (BillPagerFragment) a.getSupportFragmentManager().findFragmentById(R.id.fl_container_billrecord);
    }

    /** Opens the screen (for this request, or as the details screen does) and waits for its load. */
    private static <T extends Activity> ActivityController<T> screen(Class<T> type, Intent req) {
        // A null request builds the screen with a plain intent, as when a test reopens a bind
        // screen by itself.
        ActivityController<T> c = Robolectric.buildActivity(type, req).setup();
        // Returns once no loading dialog is showing, or once none has ever been shown.
        waitUntil(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        return c;
    }

    private static String form(BindBankActivity b) {
        int[] ids = {R.id.tv_bankName_bindbank, R.id.tv_province_bindbank, R.id.tv_city_bindbank, R.id.et_cardnum_bindbank, R.id.et_cardname_bindbank};
        String s = "";
        // Joins the bank, province, city, card number and name with single spaces, such as "中国建设银行
        // 江苏省 苏州市 6217000033334444 张三".
        for (int id : ids) s += (s.isEmpty() ? "" : " ") + text(b.findViewById(id));
        return s;
    }

    /** The time shown when row i's view is reused for a row shown first by position 0. */
    private static String recycled(ListView lv, int i, int timeId) {
        // Builds position 0's row first and then passes it as the reused view for position i, so a
        // time left over from row 0 would show up here.
        View row = lv.getAdapter().getView(0, null, lv);
        return text(lv.getAdapter().getView(i, row, lv).findViewById(timeId));
    }

    private static String day(long millis) {
        // Uses the same pattern as the bill and withdrawal rows, in the default locale.
        return new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.getDefault()).format(new Date(millis));
    }

    private static String toastAfter(Activity a) {
        // The reset makes sure any toast read below comes from this click.
        ShadowToast.reset();
        a.findViewById(R.id.btn_submit).performClick();
        idleFor(100);
        // A rejected amount must keep the screen open.
        assertFalse(a.isFinishing());
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps the view, opens the screen it starts and waits for its requests. */
    private static <T extends Activity> ActivityController<T> open(View v, Class<T> type) {
        v.performClick();
        // The intent the tap started is checked against the expected class, then used to build
        // that screen.
        Intent intent = nextIntent();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return screen(type, intent);
    }

    /** Taps a button and waits for the screen to close; it is then destroyed. */
    private static void tap(ActivityController<? extends Activity> c, int id) {
        c.get().findViewById(id).performClick();
        // The button is expected to finish the screen, for example after a successful submit.
        waitUntil(() -> c.get().isFinishing());
        c.pause().stop().destroy();
    }

    private static void pick(ListView lv, String s) {
        // Builds each row fresh and clicks the first one that shows exactly s, using its position
        // as the id; s must be in the list.
        for (int i = 0; ; i++) {
            View row = lv.getAdapter().getView(i, null, lv);
            if (shows(row, s)) {
                lv.performItemClick(row, i, i);
                return;
            }
        }
    }

    private static boolean shows(View v, String s) {
        // contentEquals compares the text as a CharSequence, so styled text still matches; the
        // search is depth-first through child views.
        if (v instanceof TextView) return s.contentEquals(((TextView) v).getText());
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
            if (shows(((ViewGroup) v).getChildAt(i), s)) return true;
        return false;
    }

    private static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    private static boolean shown(Activity a, int id) {
        // Only VISIBLE counts, so INVISIBLE and GONE both read as not shown.
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }
}
