package com.ixvonex.merchant.url;

public class ApiUrls {

    /**
     * The only mutable field here; it starts false and is not final, unlike the URL constants.
     */
    public static boolean updateChecked = false;

    private static String passportUrl(String path) {
        // The path is appended as given, so each passport path carries its own leading slash.
        return System.getProperty("merchant.passport", "https://passport.shopapp.example") + path;
    }

    private static String shopUrl(String path) {
        // Paths are passed without a slash, because "/api." already supplies the separator.
        return System.getProperty("merchant.shop", "https://shop.shopapp.example") + "/api." + path;
    }

    /**
     * Builds the same shape as shopUrl on the written host, over https. Only inviteUser uses it.
     */
    private static String shopHttpUrl(String path) {
        // It ignores the merchant.shop property, so inviteUser keeps this host when shop addresses
        // are redirected.
        return "https://shop.shopapp.example/api." + path;
    }

    /***********
     * PassPort
     ***********/
    public static final String passportInfo             = passportUrl("/c.info");

    /**
     * Every passport constant is resolved with the same host that was in effect when the class
     * loaded.
     */
    public static final String passportLogin            = passportUrl("/c.login");
    public static final String passportSignup           = passportUrl("/c.signup");
    public static final String passportSignupSms        = passportUrl("/c.signup.sms");
    public static final String passportResetPassword    = passportUrl("/c.reset.password");
    public static final String passportResetPasswordSms = passportUrl("/c.reset.password.sms");

    /********
     * 订单
     ********/
    public static final String orderList    = shopUrl("order.list");
    public static final String orderDetail  = shopUrl("order.detail");

    public static final String orderProcess = shopUrl("order.process");

    /******
     * 账户
     ******/
    public static final String account         = shopUrl("account");
    public static final String accountBill     = shopUrl("account.bill");
    public static final String accountWithdraw = shopUrl("account.withdraw");
    public static final String verify          = shopUrl("verify");

    /***********
     * 商品目录
     ***********/
    public static final String itemCategoryList = shopUrl("item.category.list");
    public static final String itemCategory     = shopUrl("item.category");
    public static final String itemCategorySort = shopUrl("item.category.sort");

    /******
     * 商品
     ******/
    public static final String itemList = shopUrl("item.list");
    public static final String item     = shopUrl("item");
    public static final String itemSort = shopUrl("item.sort");
    public static final String repoItemList = shopUrl("repo.item.list");

    /******
     * 商店
     ******/
    public static final String shop                 = shopUrl("shop");
    public static final String availableDeliveryArea = shopUrl("available.delivery.area");
    public static final String shopTypeList     	= shopUrl("shop.type.list");

    /******
     * 地区
     ******/
    public static final String areaList             = shopUrl("area.list");

    /**********
     * 数据统计
     **********/
    public static final String shopStat             = shopUrl("shop.stat");

    /**********
     * 反馈
     **********/
    public static final String feedback             = shopUrl("feedback");

    /******
     * 其它
     ******/
    public static final String inviteUser = shopHttpUrl("invite.user");
}
