/*
 * End-to-end tests of sign-up, the shop form, real-name photos, review and password reset, run
 * against the in-process server. Screens are opened from the intents the app starts. Finished
 * screens hand their results back through returnTo. List dialogs are tapped by row text, and
 * location fixes and camera or gallery files are simulated. Server state is checked afterwards
 * through the app's own API calls. Helpers such as registered, fix, pick, tap and the MediaScanner
 * provider sit at the end.
 */
package com.ixvonex.merchant.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.LocationManagerProxy;
import com.igexin.sdk.PushManager;
import com.ixvonex.merchant.AppTestBase;
import com.ixvonex.merchant.R;
import com.ixvonex.merchant.api.AccountApi;
import com.ixvonex.merchant.api.ClientApi;
import com.ixvonex.merchant.api.ShopApi;
import com.ixvonex.merchant.api.UserApi;
import com.ixvonex.merchant.util.SessionStore;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class SignupTest extends AppTestBase {

    @Test
    public void signupSmsIsSentAndTheButtonCountsDown() {
        SignupActivity s = signupScreen();
        // Seven digits fail the mobile check before any request is sent.
        s.et_mobile.setText("1390000");
        s.bt_verifycode.performClick();
        assertEquals(str(R.string.err_no_username), nextAlert());

        String mobile = newMobile();
        s.et_mobile.setText(mobile);
        s.bt_verifycode.performClick();
        // The SMS request finishes on a pool thread; waiting for both the server's record and the
        // toast avoids reading the button too early.
        waitUntil(() -> server.lastSms(mobile) != null && str(R.string.success_send_sms).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(s.bt_verifycode.isEnabled());
        // One second after the send the label shows 30 s left. After 31 more seconds the countdown
        // has ended, and the label and enabled state are restored.
        idleFor(1000);
        assertEquals("30秒后重试", s.bt_verifycode.getText().toString());
        idleFor(31000);
        assertEquals("验证手机", s.bt_verifycode.getText().toString());
        assertTrue(s.bt_verifycode.isEnabled());
    }

    @Test
    public void registerStoresTheTokenAndOpensShopInfo() {
        SignupActivity s = signupScreen();
        String mobile = sendSignupSms(s);
        s.et_vericode.setText(server.lastSms(mobile));
        s.et_passwd.setText("secret1");
        s.et_passwd_again.setText("secret1");
        s.bt_login.performClick();
        // next() also fails if some other screen was started first.
        SignupShopInfoActivity info = next(SignupShopInfoActivity.class);
        assertEquals(str(R.string.success_register), ShadowToast.getTextOfLatestToast());
        assertFalse(SessionStore.getAuthToken().isEmpty());
        // A fresh registration shows no notice, unlike the route through Splash in
        // shopInfoChecksInOrderAndLogout.
        assertEquals(View.GONE, info.tv_info_notification.getVisibility());
        waitUntil(() -> info.shopTypeNames.contains("水果店")); // the token opens the shop API
    }

    /** The checks run in order and only the first failure shows; the server refuses a wrong code. */
    @Test
    public void registerChecksInOrderAndTheServerRefusesAWrongCode() {
        SignupActivity s = signupScreen();
        // With nothing entered, the mobile check is the first to fail.
        assertEquals(str(R.string.err_no_username), alertAfter(s.bt_login));
        String mobile = sendSignupSms(s);
        assertEquals(str(R.string.err_no_verifycode), alertAfter(s.bt_login));
        String code = server.lastSms(mobile);
        // Changes only the first digit, '0' to "1" and anything else to "0", so the code always
        // differs but keeps its length. For example "482913" becomes "082913", which passes local
        // checks and is refused by the server.
        s.et_vericode.setText((code.charAt(0) == '0' ? "1" : "0") + code.substring(1));
        assertEquals(str(R.string.err_no_password), alertAfter(s.bt_login));
        // Order of checks: password present, confirmation present, then length on the 5-character
        // pair, then equality between "secret1" and "12345".
        s.et_passwd.setText("12345");
        assertEquals(str(R.string.err_no_twice_pasword), alertAfter(s.bt_login));
        s.et_passwd_again.setText("12345");
        assertEquals(str(R.string.err_length_password), alertAfter(s.bt_login));
        s.et_passwd.setText("secret1");
        assertEquals(str(R.string.err_diff_password), alertAfter(s.bt_login));
        s.et_passwd_again.setText("secret1");
        assertEquals(str(R.string.err_code_30), alertAfter(s.bt_login));
        // A refused registration stores no token.
        assertTrue(SessionStore.getAuthToken().isEmpty());
    }

    @Test
    public void shopInfoFromTheMapAndPickersCreatesTheShop() throws Exception {
        registered();
        SignupShopInfoActivity a = Robolectric.buildActivity(SignupShopInfoActivity.class).setup().get();
        // The geocoder names the fix 上海市 for both admin area and locality, hence the doubled
        // label.
        fix("上海市", 121.50, 31.30);
        assertEquals("上海市 上海市", a.tv_shopcity.getText().toString());
        assertEquals(121.50, a.map.getCameraPosition().target.longitude, 1e-4);

        // The shop types load asynchronously, and the picker would list nothing before they
        // arrive.
        waitUntil(() -> !a.shopTypeIds.isEmpty());
        a.ll_shop_type.performClick();
        pick("水果店");
        a.ll_shop_location.performClick();
        // The request intent is kept so the chooser's result can be handed back for it.
        Intent req = nextIntent();
        SignupChooseCityActivity c = open(SignupChooseCityActivity.class, req);
        tap(c.lv_provincelist, "江苏省");
        // Picking a province fills the city list; its first entry here is 南京市.
        assertEquals("南京市", c.cities.get(0));
        tap(c.lv_citylist, "苏州市");
        returnTo(a, req, c);
        assertEquals("江苏省 苏州市", a.tv_shopcity.getText().toString());

        a.ll_belonging.performClick();
        req = nextIntent();
        ChooseCampusActivity campus = open(ChooseCampusActivity.class, req);
        waitUntil(() -> campus.lv_campus.getAdapter() != null);
        tap(campus.lv_campus, "浦江大学"); // campuses near the located city
        returnTo(a, req, campus);
        assertEquals("浦江大学", a.tv_belonging.getText().toString());

        a.tv_deliveryarea.performClick();
        req = nextIntent();
        // The delivery area screen gets the located latitude (31.30), not a position for the
        // manually chosen city.
        assertEquals(31.30, req.getDoubleExtra("latitude", 0), 1e-4);
        SignupDeliveryAreaActivity d = open(SignupDeliveryAreaActivity.class, req);
        ListView areas = d.findViewById(R.id.lv_deliveryarea);
        waitUntil(() -> areas != null && areas.getAdapter() != null);
        tap(areas, "浦江大学 二区");
        // Submitting finishes the screen with its result, which returnTo requires.
        d.bt_sbmit.performClick();
        returnTo(a, req, d);
        assertEquals(str(R.string.success_set_delivery_area), a.tv_deliveryarea.getText().toString());

        a.ll_delivery_method.performClick();
        pick("蓝鲸配送");
        a.et_shopname.setText("苏州小店");
        a.et_shopaddr.setText("学府路 8 号");
        a.et_desc.setText("水果新鲜");
        a.bt_submit.performClick();
        next(SignupUserInfoActivity.class);
        assertEquals(str(R.string.success_shopInfo_submit), ShadowToast.getTextOfLatestToast());
        JSONObject shop = ShopApi.getShopInfo(a.shopId).getJSONObject("data");
        // One joined string checks eight fields at once; the chosen 蓝鲸配送 is stored as courier.
        assertEquals("苏州小店 水果店 江苏省 苏州市 学府路 8 号 浦江大学 水果新鲜 courier", shop.getString("name") + " "
                + shop.getString("type") + " " + shop.getString("province") + " " + shop.getString("city") + " "
                + shop.getString("address") + " " + shop.getString("belong_area") + " " + shop.getString("description")
                + " " + shop.getString("delivery_method"));
        // The longitude still comes from the location fix, although the city was picked by hand.
        assertEquals(121.50, shop.getDouble("longitude"), 1e-4);
        // sh1b is the id of the area tapped above.
        assertEquals("sh1b", shop.getJSONArray("delivery_area").getJSONObject(0).getString("_id"));
    }

    /** A merchant with no shop yet starts on the form with its notice; checks in order; 退出 logs out. */
    @Test
    public void shopInfoChecksInOrderAndLogout() throws Exception {
        registered();
        // A logged-in account without a shop makes Splash open the form with its notice.
        Robolectric.buildActivity(SplashActivity.class).setup();
        SignupShopInfoActivity a = next(SignupShopInfoActivity.class);
        assertEquals(str(R.string.err_shopInfo_submit), a.tv_info_notification.getText().toString());
        assertEquals(View.VISIBLE, a.tv_info_notification.getVisibility());

        assertEquals(str(R.string.err_no_shopname), alertAfter(a.bt_submit));
        // Eleven characters are too long, and the ten that follow pass the name check.
        a.et_shopname.setText("一二三四五六七八九十一");
        assertEquals(str(R.string.err_text_too_long), alertAfter(a.bt_submit));
        a.et_shopname.setText("一二三四五六七八九十");
        assertEquals(str(R.string.err_no_shoptype), alertAfter(a.bt_submit));
        // The type check is only reached once the picker can list the loaded types.
        waitUntil(() -> !a.shopTypeIds.isEmpty());
        a.ll_shop_type.performClick();
        pick("餐饮");
        assertEquals(str(R.string.err_no_city), alertAfter(a.bt_submit));
        fix("北京市", 116.31, 39.99);
        assertEquals(str(R.string.err_no_shop_address), alertAfter(a.bt_submit));
        a.et_shopaddr.setText("学院路 2 号");
        assertEquals(str(R.string.err_no_express_zone), alertAfter(a.bt_submit));
        a.tv_deliveryarea.performClick();
        // Fakes the delivery area screen's result with a JSON extra instead of running that
        // screen.
        shadowOf(a).receiveResult(nextIntent(), Activity.RESULT_OK, new Intent().putExtra("deliverarea", "[{\"_id\":\"bj1a\"}]"));
        assertEquals(str(R.string.err_no_shop_advertisement), alertAfter(a.bt_submit));
        a.et_desc.setText("好吃");
        assertEquals(str(R.string.err_no_campus), alertAfter(a.bt_submit));

        // tv_right logs out: the token is cleared, the form finishes and Login opens.
        a.tv_right.performClick();
        assertTrue(SessionStore.getAuthToken().isEmpty());
        assertTrue(a.isFinishing());
        next(LoginActivity.class);
    }

    @Test
    public void realNameAndPhotosSendTheShopToReview() throws Exception {
        registered();
        // The shop is created through the API so the real-name screen has a shop to send for
        // review.
        String shopId = ShopApi.createShop("小店", "food", "北京", "北京", "学院路1号", 116.31, 39.99, "[\"bj1a\"]",
                "bj1", "好店", "self").getJSONObject("data").getString("_id");
        SignupUserInfoActivity u = Robolectric.buildActivity(SignupUserInfoActivity.class).setup().get();
        assertEquals(str(R.string.err_no_selfphoto), alertAfter(u.btn_submit));

        // Mounted storage and the MediaScanner provider registered under the media store authority
        // let both photo paths resolve.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
        u.ib_photoself.performClick();
        pick("拍摄照片");
        Intent req = nextIntent();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, req.getAction());
        // Acts as the camera by writing a JPEG at the output path the app put in the capture
        // request.
        jpeg(new File(((Uri) req.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        // No data intent, since the captured photo is already at the output path.
        shadowOf(u).receiveResult(req, Activity.RESULT_OK, null);
        assertNotNull(u.selfPhoto);
        assertEquals(str(R.string.err_no_idcard), alertAfter(u.btn_submit));

        u.ib_photofront.performClick();
        pick("从相册选择");
        req = nextIntent();
        assertEquals(Intent.ACTION_PICK, req.getAction());
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "front.jpg");
        jpeg(picked);
        // The gallery result is a content Uri that MediaScanner.openFile maps back to the file.
        shadowOf(u).receiveResult(req, Activity.RESULT_OK, new Intent().setData(MediaScanner.uriOf(picked.getPath())));
        assertNotNull(u.idCardPhoto);
        assertEquals(str(R.string.err_no_name), alertAfter(u.btn_submit));

        u.et_username.setText("李四");
        u.btn_submit.performClick();
        Intent verifying = nextIntent();
        assertEquals(SignupVerifingActivity.class.getName(), verifying.getComponent().getClassName());
        assertEquals(shopId, verifying.getStringExtra("shop_id"));
        assertEquals(str(R.string.success_userInfo_submit), ShadowToast.getTextOfLatestToast());
        JSONObject account = AccountApi.getAccount().getJSONObject("data");
        assertEquals("李四 verifying", account.getString("realname") + " " + account.getString("status"));
        // The uploaded photo is stored under the server's own URL.
        assertTrue(account.getJSONObject("id_card_photo").getString("front_side").startsWith(server.url()));
    }

    @Test
    public void shopUnderReviewShowsItAndAPassedReviewOpensHome() throws Exception {
        String mobile = newMobile();
        String shopId = merchant(mobile, "fruit", false);
        Robolectric.buildActivity(SplashActivity.class).setup();
        SignupVerifingActivity v = next(SignupVerifingActivity.class);
        // The shop details load asynchronously.
        waitUntil(() -> v.shop != null);
        // substring(7) takes the last four digits of the 11-digit mobile, as merchant() does when
        // naming the shop ("13912345678" gives 小店5678). Type fruit shows as 水果店 and delivery
        // method self as 商户自己配送.
        assertEquals("小店" + mobile.substring(7) + "\n水果店\n北京北京\n学院路1号\n商户自己配送\n"
                + str(R.string.success_set_delivery_area) + "\n好店\n张三", String.join("\n", v.tv_shopname.getText(),
                v.tv_shoptype.getText(), v.tv_shopcity.getText(), v.tv_shopaddr.getText(), v.tv_delivery_method.getText(),
                v.tv_deliveryarea.getText(), v.tv_desc.getText(), v.tv_username.getText()));
        // One marker, with the camera on the shop's latitude 39.99 from merchant().
        assertEquals(1, v.map.getMapScreenMarkers().size());
        assertEquals(39.99, v.map.getCameraPosition().target.latitude, 1e-4);
        // The photos are ready once the 8×8 bitmaps uploaded by merchant() show.
        waitUntil(() -> photo(v.iv_photoself) && photo(v.iv_photofront));
        v.tv_deliveryarea.performClick();
        // The delivery area dialog lists the area merchant() chose.
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "京西理工大学 东区宿舍"));

        server.reviewShop(shopId, true, null);
        // Once the review passes, startHome asserts that Splash now opens Home.
        startHome();
    }

    /** The operator fails the review: the next start reopens the form, filled, and it updates the shop. */
    @Test
    public void failedReviewReopensTheFilledFormWhichUpdatesTheShop() throws Exception {
        String shopId = merchant(newMobile(), "fruit", false);
        server.reviewShop(shopId, false, "店铺地址不清楚");
        Robolectric.buildActivity(SplashActivity.class).setup();
        SignupShopInfoActivity a = next(SignupShopInfoActivity.class);
        assertEquals(View.VISIBLE, a.tv_info_notification.getVisibility());
        // The form fills from the server asynchronously; the address arriving marks it as loaded.
        waitUntil(() -> a.et_shopaddr.getText().length() > 0);
        // The notice shows the operator's reason instead of the default text.
        assertEquals("店铺地址不清楚", a.tv_info_notification.getText().toString());
        assertEquals("水果店 北京 北京 京西理工大学 好店 商户自己配送 " + str(R.string.success_set_delivery_area),
                a.tv_shoptype.getText() + " " + a.tv_shopcity.getText() + " " + a.tv_belonging.getText() + " "
                        + a.et_desc.getText() + " " + a.tv_delivery_method.getText() + " " + a.tv_deliveryarea.getText());

        // A new fix replaces the stored coordinates and city.
        fix("北京市", 116.35, 39.98);
        a.tv_deliveryarea.performClick();
        Intent req = nextIntent();
        SignupDeliveryAreaActivity d = open(SignupDeliveryAreaActivity.class, req);
        ListView areas = d.findViewById(R.id.lv_deliveryarea);
        waitUntil(() -> areas != null && areas.getAdapter() != null);
        // The shop's existing area is already checked in the first row, so the tap below adds a
        // second area rather than replacing it.
        assertTrue(((CheckBox) areas.getAdapter().getView(0, null, areas).findViewById(R.id.cb_item_deliveryarea)).isChecked());
        tap(areas, "京西理工大学 西区宿舍");
        d.bt_sbmit.performClick();
        returnTo(a, req, d);
        a.et_shopaddr.setText("学院路1号 东门");
        a.et_desc.setText("水果新鲜");
        a.bt_submit.performClick();
        next(SignupUserInfoActivity.class);
        JSONObject shop = ShopApi.getShopInfo(shopId).getJSONObject("data");
        // City reads 北京市, the geocoded name from the new fix, not the original 北京. The areas are
        // now [bj1a, bj1b].
        assertEquals("学院路1号 东门 北京市 水果店 [bj1a, bj1b] 水果新鲜", shop.getString("address") + " " + shop.getString("city")
                + " " + shop.getString("type") + " " + areaIds(shop) + " " + shop.getString("description"));
        assertEquals(116.35, shop.getDouble("longitude"), 1e-4);
        // Updating the shop drops the review reason and puts the account back to verifying.
        assertFalse(shop.has("reason"));
        assertEquals("verifying", AccountApi.getAccount().getJSONObject("data").getString("status"));
    }

    @Test
    public void forgottenPasswordIsResetAndTheNewOneLogsIn() throws Exception {
        String mobile = newMobile();
        merchant(mobile, "fruit", true);
        SessionStore.clearSession();
        Robolectric.buildActivity(SplashActivity.class).setup();
        // With no session, Splash shows the code 10 alert before Login.
        assertEquals(str(R.string.err_code_10), nextAlert());
        LoginActivity login = next(LoginActivity.class);
        login.tv_forgetpass.performClick();
        ForgetPassActivity f = next(ForgetPassActivity.class);
        f.et_mobile.setText(mobile);
        // The count taken before the click lets the assert below prove that exactly one SMS was
        // sent.
        int sent = server.smsLog().size();
        f.bt_verifycode.performClick();
        waitUntil(() -> !f.bt_verifycode.isEnabled());
        assertEquals(str(R.string.success_send_sms), ShadowToast.getTextOfLatestToast());
        assertEquals(sent + 1, server.smsLog().size());
        f.et_vericode.setText(server.lastSms(mobile));
        f.et_passwd.setText("newpass1");
        f.et_passwd_again.setText("newpass1");
        f.bt_login.performClick();
        // The reset screen finishes with RESULT_OK once the server accepts the new password.
        waitUntil(f::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(f).getResultCode());
        assertEquals(str(R.string.reset_password), ShadowToast.getTextOfLatestToast());

        login.et_mobile.setText(mobile);
        login.et_passwd.setText("newpass1");
        login.bt_login.performClick();
        next(HomeActivity.class);
        // The old password is now refused with code 20.
        assertEquals(20, ClientApi.login(mobile, "secret1", null).getInt("code"));
    }

    @Test
    public void resetChecksInOrder() {
        ForgetPassActivity f = Robolectric.buildActivity(ForgetPassActivity.class).setup().get();
        // Both buttons check the mobile first.
        assertEquals(str(R.string.err_no_username), alertAfter(f.bt_verifycode));
        assertEquals(str(R.string.err_no_username), alertAfter(f.bt_login));
        f.et_mobile.setText(newMobile());
        assertEquals(str(R.string.err_no_verifycode), alertAfter(f.bt_login));
        f.et_vericode.setText("123456");
        assertEquals(str(R.string.err_no_password), alertAfter(f.bt_login));
        // The 17-character pair fails on length. The 16-character password then passes length and
        // fails only on the mismatch, so 16 characters are allowed.
        f.et_passwd.setText("1234567890abcdefg");
        assertEquals(str(R.string.err_no_twice_pasword), alertAfter(f.bt_login));
        f.et_passwd_again.setText("1234567890abcdefg");
        assertEquals(str(R.string.err_length_password), alertAfter(f.bt_login));
        f.et_passwd.setText("1234567890abcdef");
        assertEquals(str(R.string.err_diff_password), alertAfter(f.bt_login));
    }

    private static boolean photo(ImageView iv) {
        // Width 8 matches the 8×8 bitmaps that merchant() uploads, which tells them apart from any
        // placeholder.
        return iv.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) iv.getDrawable()).getBitmap().getWidth() == 8;
    }

    private static String areaIds(JSONObject shop) throws Exception {
        // Ids in the server's order, printed as a list such as "[bj1a, bj1b]".
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < shop.getJSONArray("delivery_area").length(); i++)
            ids.add(shop.getJSONArray("delivery_area").getJSONObject(i).getString("_id"));
        return ids.toString();
    }

    /** A fresh account, registered as SignupActivity does, logged in. */
    private static String registered() throws Exception {
        String mobile = newMobile();
        // The same steps as merchant() up to sign-up, but with no shop and no real name.
        PushManager.getInstance().initialize(RuntimeEnvironment.getApplication());
        SessionStore.setSessionId(ClientApi.getDeviceInfo().getJSONObject("data").getString("_s"));
        UserApi.sendSignupSms(mobile);
        SessionStore.setAuthToken(UserApi.signup(mobile, "secret1", server.lastSms(mobile)).getJSONObject("data").getString("_at"));
        SessionStore.setLoginMobile(mobile);
        return mobile;
    }

    /** The app's start with no session: the expiry alert, then the login screen, then 注册新账号. */
    private static SignupActivity signupScreen() {
        // With no session stored, Splash shows the code 10 alert and then Login, whose sign-up
        // link opens the screen under test.
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(str(R.string.err_code_10), nextAlert());
        next(LoginActivity.class).tv_signup.performClick();
        return next(SignupActivity.class);
    }

    private static String sendSignupSms(SignupActivity s) {
        String mobile = newMobile();
        s.et_mobile.setText(mobile);
        s.bt_verifycode.performClick();
        // Waits for the server to record the SMS, because the send finishes off the main thread.
        waitUntil(() -> server.lastSms(mobile) != null);
        return mobile;
    }

    /** The location device reports a fix in city, named by the geocoder. */
    private static void fix(String city, double lng, double lat) {
        Context app = RuntimeEnvironment.getApplication();
        Address address = new Address(Locale.CHINA);
        address.setAdminArea(city);
        address.setLocality(city);
        // The geocoder answers any lookup with this one address.
        shadowOf(LocationManagerProxy.getGeocoder(app)).setFromLocation(Collections.singletonList(address));
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLongitude(lng);
        l.setLatitude(lat);
        l.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
        // Lets the main looper deliver the fix to the app's listener.
        idleFor(10);
    }

    private static String alertAfter(View button) {
        button.performClick();
        return nextAlert();
    }

    /** Taps the item named name in the list dialog on screen. */
    private static void pick(String name) {
        // Taps in the first ListView found inside the latest dialog.
        tap(listIn(ShadowDialog.getLatestDialog().getWindow().getDecorView()), name);
    }

    private static void tap(ListView lv, String text) {
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            // Each row is built fresh with no recycled view and searched for an exact text match;
            // the first match is clicked, and the test fails if none matches.
            View row = lv.getAdapter().getView(i, null, lv);
            if (shows(row, text)) {
                lv.performItemClick(row, i, i);
                return;
            }
        }
        fail("no row " + text);
    }

    private static ListView listIn(View v) {
        // A depth-first search that stops at the first ListView; it returns null if there is none.
        ListView lv = v instanceof ListView ? (ListView) v : null;
        for (int i = 0; lv == null && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
            lv = listIn(((ViewGroup) v).getChildAt(i));
        return lv;
    }

    private static boolean shows(View v, String text) {
        // Text must match exactly; any TextView, button labels included, counts.
        if (v instanceof TextView) return text.contentEquals(((TextView) v).getText());
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
            if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    private static <T extends Activity> T open(Class<T> type, Intent req) {
        // Fails if the request was for another screen.
        assertEquals(type.getName(), req.getComponent().getClassName());
        return Robolectric.buildActivity(type, req).setup().get();
    }

    /** Hands the finished screen's result back to the screen that asked for it. */
    private static void returnTo(Activity parent, Intent req, Activity child) {
        // Only a finished child has a result to hand back.
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(req, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /**
     * The device's media store, as far as the camera and the gallery need it: a scanned file gets a content Uri,
     * whose file is served through a descriptor.
     */
    public static class MediaScanner extends ContentProvider {
        static Uri uriOf(String path) {
            // The file path becomes the Uri path, so openFile can map it back with getPath.
            return new Uri.Builder().scheme("content").authority(MediaStore.AUTHORITY).path(path).build();
        }

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            // Answers any call with a content Uri for the path given in arg.
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, uriOf(arg));
            return out;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // The file is opened read-only whatever mode is asked for.
            return ParcelFileDescriptor.open(new File(uri.getPath()), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        /**
         * The remaining operations do nothing and return null or 0.
         */
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private static void jpeg(File file) throws Exception {
        // The camera's output directory may not exist yet.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 64×48 bitmap written as a JPEG at quality 90.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }
}
