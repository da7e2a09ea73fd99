/*
 * Keeps the logged-in session, the account and the shop in Preferences, plus a device id kept in
 * the FileUtils config file. The account and the shop each have an in-memory cache set by
 * setAccount or setShop. When the cache is empty, the getters build a new object from the stored
 * keys on every call without caching it. The setters write every field, and clearSession resets
 * them, so key names must stay the same across each setter and getter pair.
 */
package com.ixvonex.merchant.util;

import android.content.ContentResolver;
import android.provider.Settings;
import android.text.TextUtils;

import com.ixvonex.merchant.domain.Account;
import com.ixvonex.merchant.domain.AreaItem;
import com.ixvonex.merchant.domain.Bank;
import com.ixvonex.merchant.domain.IdCardPhoto;
import com.ixvonex.merchant.domain.Shop;

public class SessionStore {
    /**
     * In-memory copy of the device id. It stays empty until getDeviceId first resolves it.
     */
    private static String deviceId = "";

    public static String getSessionId() {
        return Preferences.getString("sessionId", "");
    }

    public static String getAuthToken() {
        return Preferences.getString("authToken", "");
    }

    public static String getShopId() {
        // getAccount never returns null, so this returns the account's shop_id. With no cached
        // account and nothing stored, that is an empty string.
        return getAccount() != null ? getAccount().shop_id : null;
    }

    public static String getLoginMobile() {
        return Preferences.getString("loginMobile", "");
    }

    /**
     * Looks first in memory, then in the config file, and only then takes the system ANDROID_ID
     * and saves it to that file. The id lives outside the preferences, so clearSession leaves it
     * in place.
     */
    public static String getDeviceId() {
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        } else {
            deviceId = FileUtils.readConfig("deviceId");
            if (TextUtils.isEmpty(deviceId)) {
                ContentResolver resolver = AppUtil.getAppContext().getContentResolver();
                deviceId = Settings.Secure.getString(resolver, Settings.Secure.ANDROID_ID);
                FileUtils.saveConfig("deviceId", deviceId);
            }
            return deviceId;
        }
    }

    public static double getLongitude() {
        // The value is stored as a float. Near 116 degrees, float steps are about 0.0000076, so
        // small digits are lost.
        return Preferences.getDouble("longitude", 0D);
    }

    public static double getLatitude() {
        return Preferences.getDouble("latitude", 0D);
    }

    public static String getCity() {
        return Preferences.getString("city", "");
    }

    public static String getBb() {
        return Preferences.getString("bb", "");
    }

    /**
     * A null argument is skipped by Preferences and leaves the stored value unchanged, as with
     * each setter here.
     */
    public static void setLoginMobile(String mobile) {
        Preferences.putString("loginMobile", mobile);
    }

    public static void setSessionId(String sessionId) {
        Preferences.putString("sessionId", sessionId);
    }

    public static void setAuthToken(String authToken) {
        Preferences.putString("authToken", authToken);
    }

    public static void setBb(String bb) {
        Preferences.putString("bb", bb);
    }

    public static void setLongitude(double longitude) {
        Preferences.putDouble("longitude", longitude);
    }

    public static void setLatitude(double latitude) {
        Preferences.putDouble("latitude", latitude);
    }

    public static void setCity(String city) {
        Preferences.putString("city", city);
    }

    /**
     * Strings are reset to empty rather than null, because a null would be skipped and keep the
     * old value. The login mobile, city, coordinates and device id are kept.
     */
    public static void clearSession() {
        setSessionId("");
        setAuthToken("");
        setAccount(null);
        setShop(null);
        setBb("");
    }

    /**
     * Cache of the current account, set only by setAccount. Null means getAccount reads from
     * preferences.
     */
    private static Account account;

    public static Account getAccount() {
        Account account;
        if (SessionStore.account != null) {
            account = SessionStore.account;
        } else {
            // Each call here builds a new Account that is not cached, so edits to it reach storage
            // only through setAccount. Missing keys give empty strings and zeros.
            account = new Account();
            account._id = Preferences.getString("accountId", "");
            account.name = Preferences.getString("accountName", "");
            account.realname = Preferences.getString("accountRealname", "");
            account.balance = Preferences.getInt("accountBalance", 0);

            account.id_card_photo.with_self = Preferences.getString("accountPhotoWithSelf", "");
            account.id_card_photo.front_side = Preferences.getString("accountPhotoFront", "");

            account.bank.name = Preferences.getString("accountBankName", "");
            account.bank.card_no = Preferences.getString("accountBankCardNo", "");
            account.bank.owner = Preferences.getString("accountBankOwner", "");
            account.bank.province = Preferences.getString("accountBankProvince", "");
            account.bank.city = Preferences.getString("accountBankCity", "");

            account.alipay = Preferences.getString("accountAlipayAccount", "");

            account.shop_id = Preferences.getString("accountShopId", "");
            account.status = Preferences.getString("accountStatus", "");
            account.min_withdraw_money = Preferences.getInt("min_withdraw_money", 0);
            account.alipay_name = Preferences.getString("alipay_name", "");
        }

        return account;
    }

    public static void setAccount(Account account) {
        // The passed object itself becomes the cache. Later changes to it are seen by getAccount
        // but are not written to preferences until setAccount runs again.
        SessionStore.account = account;
        if (account == null) {
            // A null account resets each stored field, so the next getAccount builds an account of
            // empty strings and zeros.
            Preferences.putString("accountId", "");
            Preferences.putString("accountName", "");
            Preferences.putString("accountRealname", "");
            Preferences.putInt("accountBalance", 0);
            Preferences.putString("accountPhotoWithSelf", "");
            Preferences.putString("accountPhotoFront", "");
            Preferences.putString("accountBankName", "");
            Preferences.putString("accountBankCardNo", "");
            Preferences.putString("accountBankOwner", "");
            Preferences.putString("accountBankStatus", "");
            Preferences.putString("accountBankProvince", "");
            Preferences.putString("accountBankCity", "");
            Preferences.putString("accountAlipayAccount", "");
            Preferences.putString("accountAlipayStatus", "");
            Preferences.putString("alipay_name", "");
            Preferences.putString("accountShopId", "");
            Preferences.putString("accountStatus", "");
            Preferences.putInt("min_withdraw_money", 0);
        } else {
            // String fields that are null keep their previous stored values, because Preferences
            // skips null strings.
            Preferences.putString("accountId", account._id);
            Preferences.putString("accountName", account.name);
            Preferences.putString("accountRealname", account.realname);
            Preferences.putInt("accountBalance", account.balance);

            // With no id card photo, the photo keys keep their previous values and the cached
            // account gets an empty IdCardPhoto, so readers never see null there. The bank block
            // below works the same way.
            if (account.id_card_photo != null) {
                Preferences.putString("accountPhotoWithSelf", account.id_card_photo.with_self);
                Preferences.putString("accountPhotoFront", account.id_card_photo.front_side);
            } else {
                account.id_card_photo = new IdCardPhoto();
            }

            if (account.bank != null) {
                Preferences.putString("accountBankName", account.bank.name);
                Preferences.putString("accountBankCardNo", account.bank.card_no);
                Preferences.putString("accountBankOwner", account.bank.owner);
                Preferences.putString("accountBankProvince", account.bank.province);
                Preferences.putString("accountBankCity", account.bank.city);
            } else {
                account.bank = new Bank();
            }

            Preferences.putString("accountAlipayAccount", account.alipay);
            Preferences.putString("alipay_name", account.alipay_name);
            Preferences.putString("accountShopId", account.shop_id);
            Preferences.putString("accountStatus", account.status);
            Preferences.putInt("min_withdraw_money", account.min_withdraw_money);
        }
    }

    /**
     * Cache of the current shop, set only by setShop. Null means getShop reads from preferences.
     */
    private static Shop shop;

    public static Shop getShop() {
        if (SessionStore.shop != null) {
            return SessionStore.shop;
        }

        // Builds a new Shop on each call without caching it. List fields are stored as JSON text
        // and parsed back.
        Shop shop = new Shop();
        shop._id = Preferences.getString("shopId", "");
        shop.status = Preferences.getString("shopStatus", "");
        shop.name = Preferences.getString("shopName", "");
        shop.logo = Preferences.getString("shopLogo", "");
        shop.type = Preferences.getString("shopType", "");
        shop.province = Preferences.getString("shopProvince", "");
        shop.city = Preferences.getString("shopCity", "");
        shop.address = Preferences.getString("shopAddress", "");
        shop.longitude = Preferences.getDouble("shopLongitude", 0D);
        shop.latitude = Preferences.getDouble("shopLatitude", 0D);
        // The default "[]" parses to an empty list. An empty string, which is stored when
        // open_hour was null, also gives an empty list.
        shop.open_hour = JsonUtils.parseListOfLists(
                Preferences.getString("shopOpenHour", "[]"),
                String[][].class
        );
        shop.service_phone_number = Preferences.getString("shopServicePhone", "");
        shop.trigger_price = Preferences.getInt("shopTriggerPrice", 0);
        shop.send_fees = Preferences.getInt("shopSendFees", 0);
        shop.delivery_method = Preferences.getString("shopDeliveryMethod", "");
        // This list wraps a parsed array and cannot grow or shrink. The text "[]" gives an empty
        // one.
        shop.delivery_area = JsonUtils.parseList(
                Preferences.getString("shopDeliveryArea", "[]"),
                AreaItem[].class
        );
        shop.bulletin_message = Preferences.getString("shopBulletinMsg", "");
        shop.description = Preferences.getString("shopDescription", "");
        return shop;
    }

    public static void setShop(Shop shop) {
        // As in setAccount, the passed object itself becomes the cache.
        SessionStore.shop = shop;
        if (shop == null) {
            // Resets to the same defaults that getShop uses, including "[]" for both list fields.
            Preferences.putString("shopId", "");
            Preferences.putString("shopStatus", "");
            Preferences.putString("shopName", "");
            Preferences.putString("shopLogo", "");
            Preferences.putString("shopType", "");
            Preferences.putString("shopProvince", "");
            Preferences.putString("shopCity", "");
            Preferences.putString("shopAddress", "");
            Preferences.putDouble("shopLongitude", 0D);
            Preferences.putDouble("shopLatitude", 0D);
            Preferences.putString("shopOpenHour", "[]");
            Preferences.putString("shopServicePhone", "");
            Preferences.putInt("shopTriggerPrice", 0);
            Preferences.putInt("shopSendFees", 0);
            Preferences.putString("shopDeliveryMethod", "");
            Preferences.putString("shopDeliveryArea", "[]");
            Preferences.putString("shopBulletinMsg", "");
            Preferences.putString("shopDescription", "");
        } else {
            Preferences.putString("shopId", shop._id);
            Preferences.putString("shopStatus", shop.status);
            Preferences.putString("shopName", shop.name);
            Preferences.putString("shopLogo", shop.logo);
            Preferences.putString("shopType", shop.type);
            Preferences.putString("shopProvince", shop.province);
            Preferences.putString("shopCity", shop.city);
            Preferences.putString("shopAddress", shop.address);
            Preferences.putDouble("shopLongitude", shop.longitude);
            Preferences.putDouble("shopLatitude", shop.latitude);
            // Lists are stored as JSON, for example [["09:00","18:00"]] for one pair of strings,
            // and getShop parses them back.
            Preferences.putString("shopOpenHour", JsonUtils.toJson(shop.open_hour));
            Preferences.putString("shopServicePhone", shop.service_phone_number);
            Preferences.putInt("shopTriggerPrice", shop.trigger_price);
            Preferences.putInt("shopSendFees", shop.send_fees);
            Preferences.putString("shopDeliveryMethod", shop.delivery_method);
            Preferences.putString("shopDeliveryArea", JsonUtils.toJson(shop.delivery_area));
            Preferences.putString("shopBulletinMsg", shop.bulletin_message);
            Preferences.putString("shopDescription", shop.description);
        }
    }
}
