/*
 * Stands for the app's backend: the passport server (/c.*), the shop API server (/api.*), the captcha and the
 * picture hosts, plus the sides the app never sees (the operator's review desk, the SMS gateway, customers placing
 * orders) as plain Java methods. In memory, on loopback, seeded from stubs/backend/seed.json. Every reply is
 * {code, reason, data}; data is left out on errors. Money is int cents, times are epoch ms.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

public class BackendServer {
    static final String HMAC_KEY = "YOUR_HMAC_KEY";
    static final String SEED = "stubs/backend/seed.json";
    static final String CONVENIENCE = "便利店";
    static final int FEE_PERCENT = 5, MIN_WITHDRAW = 1000;
    static final long SMS_INTERVAL = 30000;
    static final Charset UTF8 = StandardCharsets.UTF_8;
    static final String CAPTCHA_CHARS = "23456789ABCDEFGHJKLMNPQRSTUVWXYZ"; // no look-alikes

    // ---- data: field names are the JSON names the app reads; transient fields stay on the server ----
    static class Seed { List<ShopType> shop_types; List<City> cities; List<Goods> goods; }
    static class ShopType { String type, name; List<String> categories; }
    static class City { String name, province; double longitude, latitude; List<Campus> campuses; }
    static class Campus { String _id, name; List<Area> areas; }
    static class Area {
        String _id, name;
        Area(String id, String name) { _id = id; this.name = name; }
    }
    /** A catalogue good (seed) or a shop's item; repo is the catalogue id an item was copied from. */
    static class Goods {
        String _id, name, description, pic;
        int price, min_price, max_price;
        Integer stock;
        transient String repo;
    }
    static class Category {
        String _id, id, name;
        int num;
        transient List<Goods> items = new ArrayList<Goods>();
    }
    static class Bank { String province = "", city = "", name = "", owner = "", card_no = ""; }
    static class IdCardPhoto { String with_self, front_side; }
    static class Account {
        String _id, name, realname, shop_id, alipay = "", alipay_name = "", status = "wait_user_profile";
        int balance, min_withdraw_money = MIN_WITHDRAW;
        IdCardPhoto id_card_photo = new IdCardPhoto();
        Bank bank = new Bank();
        transient String password;
        transient List<Bill> bills = new ArrayList<Bill>();
        transient List<Withdraw> withdraws = new ArrayList<Withdraw>();
    }
    static class Bill { long created_time; String type; int money, fee; }
    static class Withdraw { long created_time; int money; String status; transient String method; }
    static class Shop {
        String _id, status = "verifying", name, logo, address, description, bulletin_message, service_phone_number,
                type, province, city, delivery_method = "self", belong_area, reason;
        double longitude, latitude;
        List<List<String>> open_hour = new ArrayList<List<String>>();
        int trigger_price, send_fees;
        List<Area> delivery_area = new ArrayList<Area>();
        transient String owner;
        transient int seq;
        transient List<Category> categories = new ArrayList<Category>();
        transient List<Order> orders = new ArrayList<Order>(); // newest paid_time first
    }
    static class Order {
        String _id, status = "待处理", receiving_name, receiving_mobile, receiving_address, contact, remark,
                courier_name = "", delivery_method;
        int seq, total_price, discount_price, delivery_price;
        long paid_time, processed_time, confirm_time;
        List<OrderGoods> items = new ArrayList<OrderGoods>();
    }
    static class OrderGoods { String _id, name; int num, price; }
    static class Stat { int count, total, items_price, delivery_price, discount_price; Stat unconfirmed; }
    static class Verify { String status = "verifying"; Map<String, Object> verify_data; }

    /** An error reply: the code, and the reason from reason(code). */
    @SuppressWarnings("serial")
    static class Fail extends RuntimeException {
        final int code;
        Fail(int code) { super(null, null, false, false); this.code = code; }
    }

    static class Req {
        String method, name;
        Map<String, String> p = new HashMap<String, String>();
        Map<String, byte[]> files = new HashMap<String, byte[]>();
        Account acc;

        String get(String k) { String v = p.get(k); return v == null || v.isEmpty() ? null : v; }
        String need(String k) { String v = get(k); if (v == null) throw new Fail(2); return v; }
        long num(String k, long def) { String v = get(k); return v == null ? def : Long.parseLong(v); }
        int num(String k, int def) { return (int) num(k, (long) def); }
        double dbl(String k) {
            try { return Double.parseDouble(get(k)); } catch (RuntimeException e) { return 0; }
        }
    }

    final Gson gson = new Gson();
    final Random random = new Random();
    HttpServer http;
    ExecutorService pool;
    Seed seed;
    final Map<String, Account> accounts = new LinkedHashMap<String, Account>(); // by mobile
    final Map<String, Account> tokens = new HashMap<String, Account>();
    final Map<String, Shop> shops = new LinkedHashMap<String, Shop>();
    final Map<String, Verify> verifies = new HashMap<String, Verify>(); // "type:mobile" or "delivery_method:shopId"
    final Map<String, byte[]> pics = new HashMap<String, byte[]>();
    final Map<String, String> smsCodes = new HashMap<String, String>(); // "purpose:mobile" -> code
    final Map<String, Long> smsTimes = new HashMap<String, Long>(); // "purpose:mobile" -> last sent
    final List<String[]> smsLog = new ArrayList<String[]>();
    final Map<String, String> captchas = new HashMap<String, String>(); // mobile -> code, while one is wanted
    final List<String[]> feedbacks = new ArrayList<String[]>();
    long lastPaid;

    // ---- public API ----

    /** Starts on 127.0.0.1:port (0 = a free port), seeded from stubs/backend/seed.json in the working directory. */
    public static BackendServer start(int port) {
        if (System.getProperty("java.awt.headless") == null)
            System.setProperty("java.awt.headless", "true");
        BackendServer s = new BackendServer();
        try {
            s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            s.seed = s.gson.fromJson(new String(Files.readAllBytes(Paths.get(SEED)), UTF8), Seed.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (Goods g : s.seed.goods)
            g.pic = s.url() + "/pic/" + g._id;
        s.pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        });
        s.http.setExecutor(s.pool);
        s.http.createContext("/", s::handle);
        s.http.start();
        return s;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Every SMS sent: {mobile, code, text}, oldest first. */
    public synchronized List<String[]> smsLog() {
        return new ArrayList<String[]>(smsLog);
    }

    /** The code of the last SMS sent to mobile, or null. */
    public synchronized String lastSms(String mobile) {
        for (int i = smsLog.size() - 1; i >= 0; i--)
            if (smsLog.get(i)[0].equals(mobile)) return smsLog.get(i)[1];
        return null;
    }

    /** The code the captcha image for mobile shows, or null while no captcha is wanted. */
    public synchronized String captcha(String mobile) {
        return captchas.get(mobile);
    }

    /** Every feedback: {account mobile, message, contact}, oldest first. */
    public synchronized List<String[]> feedbacks() {
        return new ArrayList<String[]>(feedbacks);
    }

    /** A customer pays an order of one item worth itemsPrice; returns the order id. Shop by id or owner's mobile. */
    public String placeOrder(String shop, int itemsPrice) {
        return placeOrder(shop, "李同学", "13900000000", "东区宿舍 3 号楼 201", "", 0, 0, "商品:" + itemsPrice + ":1");
    }

    /** A customer pays an order; goods are "name:price cents:number"; returns the order id (status waiting). */
    public synchronized String placeOrder(String shop, String name, String mobile, String address, String remark,
                                          int deliveryPrice, int discountPrice, String... goods) {
        Shop s = shopFor(shop);
        Order o = new Order();
        o._id = newId();
        o.seq = ++s.seq;
        o.receiving_name = name;
        o.receiving_mobile = o.contact = mobile;
        o.receiving_address = address;
        o.remark = remark;
        o.delivery_method = "courier".equals(s.delivery_method) ? "平台配送" : "商家自送";
        o.delivery_price = deliveryPrice;
        o.discount_price = discountPrice;
        int itemsPrice = 0;
        for (String g : goods) {
            String[] f = g.split(":");
            OrderGoods og = new OrderGoods();
            og._id = newId();
            og.name = f[0];
            og.price = Integer.parseInt(f[1]);
            og.num = Integer.parseInt(f[2]);
            itemsPrice += og.price * og.num;
            o.items.add(og);
        }
        o.total_price = itemsPrice + deliveryPrice - discountPrice;
        o.paid_time = lastPaid = Math.max(System.currentTimeMillis(), lastPaid + 1);
        s.orders.add(0, o);
        return o._id;
    }

    /** The operator passes (shop opens, account normal) or fails (account verify_failed, reason shown) a review. */
    public synchronized void reviewShop(String shop, boolean pass, String reason) {
        Shop s = shopFor(shop);
        Account a = owner(s);
        a.status = pass ? "normal" : "verify_failed";
        s.status = pass ? "open" : "verifying";
        s.reason = pass ? null : reason;
    }

    /**
     * The operator passes or fails a pending change: type bank or alipay keyed by the account's mobile,
     * delivery_method keyed by the shop id (or the owner's mobile). False when there is no pending record.
     */
    public synchronized boolean verify(String type, String key, boolean pass) {
        if ("delivery_method".equals(type)) key = shopFor(key)._id;
        Verify v = verifies.get(type + ":" + key);
        if (v == null || !"verifying".equals(v.status)) return false;
        v.status = pass ? "verified" : "verify_failed";
        if (!pass) return true;
        Map<String, Object> d = v.verify_data;
        if ("delivery_method".equals(type)) {
            shops.get(key).delivery_method = (String) d.get("delivery_method");
        } else if ("bank".equals(type)) {
            accounts.get(key).bank = (Bank) d.get("bank");
        } else {
            accounts.get(key).alipay = (String) d.get("alipay");
            accounts.get(key).alipay_name = (String) d.get("alipay_name");
        }
        return true;
    }

    // ---- HTTP ----

    void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            Req r = parse(ex);
            if (path.startsWith("/pic/")) {
                byte[] b = picture(path.substring(5));
                if (b == null) send(ex, 404, "text/plain", "no picture".getBytes(UTF8));
                else send(ex, 200, b[0] == (byte) 0x89 ? "image/png" : "image/jpeg", b);
            } else if (path.equals("/c.v")) {
                String code = captcha(r.get("i"));
                if (code == null) send(ex, 200, "text/plain", "no captcha".getBytes(UTF8));
                else send(ex, 200, "image/png", png(code, 120, 44));
            } else if (path.equals("/api.invite.user")) {
                send(ex, 200, "text/html; charset=utf-8", invitePage(r).getBytes(UTF8));
            } else {
                r.name = path.startsWith("/api.") ? path.substring(5) : path.substring(1);
                String json;
                synchronized (this) { json = gson.toJson(reply(ex, path, r)); }
                send(ex, 200, "application/json; charset=utf-8", json.getBytes(UTF8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            try { send(ex, 500, "text/plain", new byte[0]); } catch (IOException ignored) { }
        } finally {
            ex.close();
        }
    }

    /** The envelope: code, reason, and data only on success. */
    Map<String, Object> reply(HttpExchange ex, String path, Req r) throws Exception {
        int code;
        Object data = null;
        try {
            checkSig(ex, path, r);
            data = call(r);
            code = 0;
        } catch (Fail f) {
            code = f.code;
        } catch (NumberFormatException | JsonParseException e) {
            code = 2;
        }
        Map<String, Object> env = obj("code", code, "reason", reason(code));
        if (code == 0) env.put("data", data);
        return env;
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head || body.length == 0 ? -1 : body.length);
        if (!head) ex.getResponseBody().write(body);
    }

    /** Query, then the form or multipart body (text parts UTF-8, file parts as bytes). */
    static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        form(ex.getRequestURI().getRawQuery(), r.p);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) multipart(body, type, r);
        else form(new String(body, UTF8), r.p);
        return r;
    }

    static void form(String s, Map<String, String> p) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0)
                p.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"),
                        URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
    }

    static void multipart(byte[] body, String type, Req r) {
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (!b.find()) return;
        String all = new String(body, StandardCharsets.ISO_8859_1); // one char per byte
        for (String part : all.split(Pattern.quote("--" + b.group(1)))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = part.substring(0, h), content = part.substring(h + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            Matcher n = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(head);
            if (!n.find()) continue;
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (head.contains("filename=")) r.files.put(n.group(1), bytes);
            else r.p.put(n.group(1), new String(bytes, UTF8));
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** As ApiParams: HmacSHA1 over METHOD + URL without query + sorted k=v (all params but _sig), lowercase hex. */
    void checkSig(HttpExchange ex, String path, Req r) throws Exception {
        String host = ex.getRequestHeaders().getFirst("Host");
        StringBuilder sb = new StringBuilder(r.method).append("http://")
                .append(host != null ? host : url().substring(7)).append(path);
        for (Map.Entry<String, String> e : new TreeMap<String, String>(r.p).entrySet())
            if (!e.getKey().equals("_sig")) sb.append(e.getKey()).append('=').append(e.getValue());
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(HMAC_KEY.getBytes(), "HmacSHA1"));
        StringBuilder hex = new StringBuilder();
        for (byte x : mac.doFinal(sb.toString().getBytes(UTF8)))
            hex.append(String.format("%02x", x));
        if (!hex.toString().equals(r.p.get("_sig"))) throw new Fail(3);
    }

    static String reason(int code) {
        switch (code) {
            case 0: return "成功";
            case 1: return "资源不存在";
            case 2: return "参数错误";
            case 3: return "签名错误";
            case 5: return "没有认证记录";
            case 10: return "登录已失效，请重新登录";
            case 20: return "手机号或密码错误";
            case 30: return "验证码错误";
            case 40: return "手机号已注册";
            case 50: return "手机号未注册";
            case 70: return "余额不足";
            case 100: return "店铺审核中，不能操作";
            case 1005: return "短信发送太频繁，请稍后再试";
            case 1100: return "商品目录不存在";
            case 1101: return "商品不存在";
            default: return "未知错误";
        }
    }

    // ---- endpoints ----

    Object call(Req r) {
        String m = r.method + " " + r.name;
        switch (m) {
            case "POST c.info": return obj("_s", newId(), "_bbid", newId());
            case "POST c.login": return login(r);
            case "POST c.signup": return signup(r);
            case "POST c.signup.sms": return sms("signup", r);
            case "POST c.reset.password.sms": return sms("reset", r);
            case "POST c.reset.password": return resetPassword(r);
        }
        r.acc = tokens.get(r.get("_at"));
        if (r.acc == null) throw new Fail(10);
        switch (m) {
            case "GET account": return r.acc;
            case "PUT account": return putAccount(r);
            case "GET verify": return getVerify(r);
            case "GET account.bill": return obj("bills", page(r.acc.bills, r));
            case "GET account.withdraw": return obj("withdraws", page(r.acc.withdraws, r));
            case "POST account.withdraw": return withdraw(r);
            case "GET shop": return shop(r, "sid");
            case "POST shop": return createShop(r);
            case "PUT shop": return updateShop(r);
            case "GET shop.type.list": return shopTypes();
            case "GET area.list": return obj("areas", campuses(city(r.get("city"), r)));
            case "GET available.delivery.area": return obj("areas", areas(city(null, r)));
            case "GET shop.stat": return stat(r);
            case "GET order.list": return orders(r);
            case "GET order.detail": return order(shop(r, "sid"), r);
            case "POST order.process": return process(r);
            case "GET item.category.list": return categories(r);
            case "POST item.category": return addCategory(r);
            case "PUT item.category": return renameCategory(r);
            case "DELETE item.category": return deleteCategory(r);
            case "POST item.category.sort": return sortCategories(r);
            case "GET item.list": return itemList(r);
            case "GET item": return item(shop(r, "sid"), r);
            case "POST item": return addItem(r);
            case "PUT item": return updateItem(r);
            case "DELETE item": return deleteItem(r);
            case "POST item.sort": return sortItems(r);
            case "GET repo.item.list": return repoItems(r);
            case "POST feedback": return feedback(r);
        }
        throw new Fail(1);
    }

    // passport

    Object login(Req r) {
        String u = r.get("u"), want = u == null ? null : captchas.get(u);
        if (want != null && !want.equalsIgnoreCase(opt(r, "c"))) {
            captchas.put(u, code(CAPTCHA_CHARS, 4));
            throw new Fail(30);
        }
        Account a = u == null ? null : accounts.get(u);
        if (a == null || !a.password.equalsIgnoreCase(opt(r, "p"))) {
            if (u != null) captchas.put(u, code(CAPTCHA_CHARS, 4));
            throw new Fail(20);
        }
        captchas.remove(u);
        return obj("_at", token(a));
    }

    Object signup(Req r) {
        String u = r.need("u"), p = r.need("p");
        if (accounts.containsKey(u)) throw new Fail(40);
        checkSms("signup", u, r.get("c"));
        Account a = new Account();
        a._id = newId();
        a.name = u;
        a.password = p;
        accounts.put(u, a);
        return obj("_at", token(a));
    }

    Object sms(String purpose, Req r) {
        String m = r.need("m");
        if (purpose.equals("signup") == accounts.containsKey(m)) throw new Fail(purpose.equals("signup") ? 40 : 50);
        long now = System.currentTimeMillis();
        Long last = smsTimes.get(purpose + ":" + m);
        if (last != null && now - last < SMS_INTERVAL) throw new Fail(1005);
        String code = code("0123456789", 6);
        smsCodes.put(purpose + ":" + m, code);
        smsTimes.put(purpose + ":" + m, now);
        smsLog.add(new String[]{m, code, "您的验证码是" + code + "，30分钟内有效，请勿泄露。"});
        return obj();
    }

    void checkSms(String purpose, String mobile, String code) {
        String want = smsCodes.get(purpose + ":" + mobile);
        if (want == null || !want.equals(code)) throw new Fail(30);
        smsCodes.remove(purpose + ":" + mobile);
    }

    Object resetPassword(Req r) {
        String m = r.need("m"), p = r.need("p");
        Account a = accounts.get(m);
        if (a == null) throw new Fail(50);
        checkSms("reset", m, r.get("c"));
        a.password = p;
        tokens.values().removeIf(x -> x == a);
        captchas.remove(m);
        return obj();
    }

    // account

    Object putAccount(Req r) {
        Account a = r.acc;
        if (r.get("realname") != null) a.realname = r.get("realname");
        a.id_card_photo.with_self = pic(r, "id_card_photo_with_self", a.id_card_photo.with_self);
        a.id_card_photo.front_side = pic(r, "id_card_photo_front_side", a.id_card_photo.front_side);
        submit(a);
        if (r.get("bank_card_no") != null) {
            Bank b = new Bank();
            b.name = opt(r, "bank_name");
            b.card_no = opt(r, "bank_card_no");
            b.owner = opt(r, "bank_owner");
            b.province = opt(r, "bank_province");
            b.city = opt(r, "bank_city");
            pending("bank:" + a.name, obj("bank", b));
        }
        if (r.get("alipay") != null || r.get("alipay_name") != null)
            pending("alipay:" + a.name, obj("alipay", opt(r, "alipay"), "alipay_name", opt(r, "alipay_name")));
        return obj();
    }

    /** Shop and real name both given: the account goes (back) to the operator's review. */
    void submit(Account a) {
        Shop s = a.shop_id == null ? null : shops.get(a.shop_id);
        boolean waiting = "wait_user_profile".equals(a.status) || "verify_failed".equals(a.status);
        if (s != null && a.realname != null && waiting) {
            a.status = "verifying";
            s.status = "verifying";
            s.reason = null;
        }
    }

    void pending(String key, Map<String, Object> data) {
        Verify v = new Verify();
        v.verify_data = data;
        verifies.put(key, v);
    }

    Object getVerify(Req r) {
        String type = r.need("type");
        String key = "delivery_method".equals(type) ? shop(r, "id")._id : r.acc.name;
        Verify v = verifies.get(type + ":" + key);
        if (v == null) throw new Fail(5);
        return v;
    }

    Object withdraw(Req r) {
        Account a = normal(r);
        int money = r.num("money", 0);
        if (money <= 0) throw new Fail(2);
        if (money > a.balance) throw new Fail(70);
        a.balance -= money;
        Withdraw w = new Withdraw();
        w.created_time = System.currentTimeMillis();
        w.money = money;
        w.status = "处理中";
        w.method = r.get("method");
        a.withdraws.add(0, w);
        a.bills.add(0, bill(w.created_time, "提现", -money, 0));
        return obj();
    }

    // shop

    Object createShop(Req r) {
        Shop s = new Shop();
        s._id = newId();
        s.owner = r.acc._id;
        applyShop(s, r, true);
        shops.put(s._id, s);
        r.acc.shop_id = s._id;
        submit(r.acc);
        return obj("_id", s._id);
    }

    /** The sign-up form (it has name) while under review, or single fields once the account is normal. */
    Object updateShop(Req r) {
        Shop s = shop(r, "sid");
        boolean review = !"normal".equals(r.acc.status), form = r.get("name") != null;
        if (review && !form) throw new Fail(100);
        boolean only = true;
        for (String k : r.p.keySet())
            if (!k.startsWith("_") && !k.equals("sid") && r.get(k) != null) only = false;
        if (only) s.bulletin_message = ""; // an emptied notice is dropped by the app, so only sid comes
        applyShop(s, r, review);
        if (form) submit(r.acc);
        return obj();
    }

    void applyShop(Shop s, Req r, boolean direct) {
        String v;
        if ((v = r.get("name")) != null) s.name = v;
        if ((v = r.get("province")) != null) s.province = v;
        if ((v = r.get("city")) != null) s.city = v;
        if ((v = r.get("address")) != null) s.address = v;
        if ((v = r.get("description")) != null) s.description = v;
        if ((v = r.get("bulletin_message")) != null) s.bulletin_message = v;
        if ((v = r.get("service_phone_number")) != null) s.service_phone_number = v;
        if ((v = r.get("longitude")) != null) s.longitude = Double.parseDouble(v);
        if ((v = r.get("latitude")) != null) s.latitude = Double.parseDouble(v);
        if ((v = r.get("trigger_price")) != null) s.trigger_price = Integer.parseInt(v);
        if ((v = r.get("send_fees")) != null) s.send_fees = Integer.parseInt(v);
        if ((v = r.get("open_hour")) != null)
            s.open_hour = gson.fromJson(v, new TypeToken<List<List<String>>>() { }.getType());
        if ((v = r.get("status")) != null) {
            if (!v.equals("open") && !v.equals("closed")) throw new Fail(2);
            s.status = v;
        }
        if ((v = r.get("type")) != null) {
            ShopType t = find(seed.shop_types, v, x -> x.type, 2);
            s.type = t.name;
            if (s.categories.isEmpty() && t.categories != null)
                for (String name : t.categories) s.categories.add(newCategory(name));
        }
        if ((v = r.get("belong_area")) != null) {
            Campus c = null;
            for (City city : seed.cities)
                for (Campus x : city.campuses) if (x._id.equals(v)) c = x;
            if (c == null) throw new Fail(2);
            s.belong_area = c.name;
        }
        if ((v = r.get("delivery_area")) != null) {
            s.delivery_area = new ArrayList<Area>();
            for (String id : ids(v))
                s.delivery_area.add(find(areas(null), id, x -> x._id, 2));
        }
        if ((v = r.get("delivery_method")) != null) {
            if (!v.equals("self") && !v.equals("courier")) throw new Fail(2);
            if (direct) s.delivery_method = v;
            else pending("delivery_method:" + s._id, obj("delivery_method", v));
        }
    }

    Object shopTypes() {
        List<Object> l = new ArrayList<Object>();
        for (ShopType t : seed.shop_types) l.add(obj("name", t.name, "type", t.type));
        return obj("types", l);
    }

    /** The seed city named like name (either contains the other), else the nearest one. */
    City city(String name, Req r) {
        double lng = r.dbl("longitude"), lat = r.dbl("latitude");
        City best = null;
        for (City c : seed.cities) {
            if (name != null && (name.contains(c.name) || c.name.contains(name))) return c;
            if (best == null || dist(c, lng, lat) < dist(best, lng, lat)) best = c;
        }
        return best;
    }

    static double dist(City c, double lng, double lat) {
        return (c.longitude - lng) * (c.longitude - lng) + (c.latitude - lat) * (c.latitude - lat);
    }

    static List<Area> campuses(City c) {
        List<Area> l = new ArrayList<Area>();
        for (Campus x : c.campuses) l.add(new Area(x._id, x.name));
        return l;
    }

    /** The delivery areas of a city's campuses, or of every city when c is null. */
    List<Area> areas(City c) {
        List<Area> l = new ArrayList<Area>();
        for (City city : seed.cities)
            if (c == null || city == c)
                for (Campus x : city.campuses) l.addAll(x.areas);
        return l;
    }

    Object stat(Req r) {
        Shop s = shop(r, "sid");
        String date = r.get("date");
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        Calendar day = Calendar.getInstance();
        try {
            day.setTime(date == null ? f.parse(f.format(new Date())) : f.parse(date));
        } catch (ParseException e) {
            throw new Fail(2);
        }
        long from = day.getTimeInMillis();
        day.add(Calendar.DAY_OF_MONTH, 1);
        Stat all = new Stat();
        all.unconfirmed = new Stat();
        for (Order o : s.orders)
            if (o.paid_time >= from && o.paid_time < day.getTimeInMillis()) {
                count(all, o);
                if (o.processed_time == 0) count(all.unconfirmed, o);
            }
        return all;
    }

    static void count(Stat st, Order o) {
        st.count++;
        st.total += o.total_price;
        st.delivery_price += o.delivery_price;
        st.discount_price += o.discount_price;
        for (OrderGoods g : o.items) st.items_price += g.price * g.num;
    }

    // orders

    Object orders(Req r) {
        Shop s = shop(r, "sid");
        String status = r.get("status"), op = r.get("op");
        long t = r.num("paid_time", 0L);
        List<Order> l = new ArrayList<Order>();
        for (Order o : s.orders)
            if ((status == null || status.equals(o.processed_time > 0 ? "processed" : "waiting"))
                    && ("lt".equals(op) ? o.paid_time < t : !"gt".equals(op) || o.paid_time > t)) l.add(o);
        return obj("orders", page(l, r));
    }

    static Order order(Shop s, Req r) {
        return find(s.orders, r.get("oid"), o -> o._id, 1);
    }

    /** Marks the order processed and pays its money less the platform fee into the balance. */
    Object process(Req r) {
        Account a = normal(r);
        Order o = order(shop(r, "sid"), r);
        if (o.processed_time > 0) return obj();
        o.processed_time = System.currentTimeMillis();
        o.status = "已处理";
        int fee = (o.total_price * FEE_PERCENT + 50) / 100;
        a.balance += o.total_price - fee;
        a.bills.add(0, bill(o.processed_time, "订单收入", o.total_price - fee, fee));
        return obj();
    }

    // goods

    Object categories(Req r) {
        Shop s = shop(r, "sid");
        for (Category c : s.categories) c.num = c.items.size();
        return obj("categories", s.categories, "allow_modify", !CONVENIENCE.equals(s.type)); // a 便利店 keeps the platform's categories
    }

    Object addCategory(Req r) {
        Category c = newCategory(r.need("name"));
        editable(r).categories.add(c);
        return obj("_id", c._id);
    }

    Object renameCategory(Req r) {
        category(editable(r), r).name = r.need("name");
        return obj();
    }

    Object deleteCategory(Req r) {
        Shop s = editable(r);
        s.categories.remove(category(s, r));
        return obj();
    }

    Object sortCategories(Req r) {
        reorder(editable(r).categories, ids(r.need("categories")), c -> c._id);
        return obj();
    }

    Object itemList(Req r) {
        Shop s = shop(r, "sid");
        return obj("items", category(s, r).items, "item_source", CONVENIENCE.equals(s.type) ? "repo" : "self");
    }

    /** Copies catalogue goods (ids) or adds the merchant's own item (name, price, stock, description, pic). */
    Object addItem(Req r) {
        Category c = category(editable(r), r);
        if (r.get("ids") != null) {
            for (String id : ids(r.get("ids"))) {
                Goods g = find(seed.goods, id, x -> x._id, 1101);
                if (!repoIds(c).contains(g._id)) c.items.add(copy(g));
            }
            return obj();
        }
        Goods it = new Goods();
        it._id = newId();
        it.name = r.need("name");
        it.price = r.num("price", 0);
        it.stock = r.num("stock", 0);
        it.description = r.get("description");
        it.pic = pic(r, "pic", it.pic);
        c.items.add(it);
        return obj("_id", it._id);
    }

    Object updateItem(Req r) {
        Goods it = item(editable(r), r);
        String v;
        if ((v = r.get("name")) != null) it.name = v;
        if ((v = r.get("description")) != null) it.description = v;
        if ((v = r.get("price")) != null) it.price = Integer.parseInt(v);
        if ((v = r.get("stock")) != null) it.stock = Integer.parseInt(v);
        it.pic = pic(r, "pic", it.pic);
        return obj();
    }

    Object deleteItem(Req r) {
        Shop s = editable(r);
        Goods it = item(s, r);
        for (Category c : s.categories) c.items.remove(it);
        return obj();
    }

    Object sortItems(Req r) {
        reorder(category(editable(r), r).items, ids(r.need("items")), x -> x._id);
        return obj();
    }

    Object repoItems(Req r) {
        List<String> held = repoIds(category(shop(r, "sid"), r));
        List<Goods> l = new ArrayList<Goods>();
        for (Goods g : seed.goods) if (!held.contains(g._id)) l.add(g);
        return obj("items", l);
    }

    static List<String> repoIds(Category c) {
        List<String> l = new ArrayList<String>();
        for (Goods it : c.items) if (it.repo != null) l.add(it.repo);
        return l;
    }

    Category category(Shop s, Req r) {
        for (Category c : s.categories) if (c._id.equals(r.get("cid"))) return c;
        throw new Fail(1100);
    }

    /** The item iid, in category cid when it is given. */
    Goods item(Shop s, Req r) {
        List<Category> in = new ArrayList<Category>(s.categories);
        if (r.get("cid") != null) { in.clear(); in.add(category(s, r)); }
        for (Category c : in)
            for (Goods it : c.items) if (it._id.equals(r.get("iid"))) return it;
        throw new Fail(1101);
    }

    Category newCategory(String name) {
        Category c = new Category();
        c._id = c.id = newId();
        c.name = name;
        return c;
    }

    Object feedback(Req r) {
        feedbacks.add(new String[]{r.acc.name, r.need("message"), r.get("contact")});
        return obj();
    }

    String invitePage(Req r) {
        Account a;
        synchronized (this) { a = tokens.get(r.get("_at")); }
        String say = a == null ? "请先登录" : "请把邀请码 " + a.name + " 分享给好友";
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>邀请用户</title></head>"
                + "<body><h3>邀请用户</h3><p>邀请同学下载并下单。</p>"
                + "<button id=\"invite\" onclick=\"alert('" + say + "')\">邀请好友</button></body></html>";
    }

    // ---- helpers ----

    /** The requested shop (param k, else the account's own shop); code 1 when it is missing or not the caller's. */
    Shop shop(Req r, String k) {
        String id = r.get(k) != null ? r.get(k) : r.acc.shop_id;
        Shop s = id == null ? null : shops.get(id);
        if (s == null || !s.owner.equals(r.acc._id)) throw new Fail(1);
        return s;
    }

    /** The caller's shop for a change of goods or categories: only once the review passed (else code 100). */
    Shop editable(Req r) {
        normal(r);
        return shop(r, "sid");
    }

    static Account normal(Req r) {
        if (!"normal".equals(r.acc.status)) throw new Fail(100);
        return r.acc;
    }

    Shop shopFor(String key) {
        Shop s = shops.get(key);
        if (s == null && accounts.containsKey(key)) s = shops.get(accounts.get(key).shop_id);
        if (s == null) throw new IllegalArgumentException("no shop " + key);
        return s;
    }

    Account owner(Shop s) {
        for (Account a : accounts.values()) if (a._id.equals(s.owner)) return a;
        throw new IllegalStateException("no owner of " + s._id);
    }

    /** The element whose key is id, else the error code. */
    static <T> T find(List<T> l, String id, Function<T, String> key, int code) {
        for (T t : l) if (key.apply(t).equals(id)) return t;
        throw new Fail(code);
    }

    static <T> void reorder(List<T> l, List<String> ids, Function<T, String> key) {
        List<T> sorted = new ArrayList<T>();
        for (String id : ids)
            for (T t : l) if (key.apply(t).equals(id) && !sorted.contains(t)) sorted.add(t);
        for (T t : l) if (!sorted.contains(t)) sorted.add(t);
        l.clear();
        l.addAll(sorted);
    }

    List<String> ids(String json) {
        List<String> l = gson.fromJson(json, new TypeToken<List<String>>() { }.getType());
        if (l == null) throw new Fail(2);
        return l;
    }

    static <T> List<T> page(List<T> l, Req r) {
        int skip = Math.min(r.num("skip", 0), l.size());
        return new ArrayList<T>(l.subList(skip, Math.min(l.size(), skip + r.num("limit", l.size()))));
    }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Bill bill(long time, String type, int money, int fee) {
        Bill b = new Bill();
        b.created_time = time;
        b.type = type;
        b.money = money;
        b.fee = fee;
        return b;
    }

    Goods copy(Goods g) {
        Goods it = gson.fromJson(gson.toJson(g), Goods.class);
        it._id = newId();
        it.repo = g._id;
        return it;
    }

    static String opt(Req r, String k) {
        return r.get(k) == null ? "" : r.get(k);
    }

    String token(Account a) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, a);
        return t;
    }

    static String newId() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 24);
    }

    String code(String chars, int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(chars.charAt(random.nextInt(chars.length())));
        return sb.toString();
    }

    /** The URL of the uploaded file part k, kept to be served back; old when there is none. */
    String pic(Req r, String k, String old) {
        if (!r.files.containsKey(k)) return old;
        String id = newId();
        pics.put(id, r.files.get(k));
        return url() + "/pic/" + id;
    }

    /** An uploaded picture, or a drawn one for a catalogue good. */
    synchronized byte[] picture(String id) throws IOException {
        if (pics.containsKey(id)) return pics.get(id);
        for (Goods g : seed.goods)
            if (g._id.equals(id)) // the name when a font here has its glyphs, else the price
                return png(new Font(Font.SANS_SERIF, Font.PLAIN, 12).canDisplayUpTo(g.name) < 0 ? g.name
                        : String.format("¥%.2f", g.price / 100.0), 160, 160);
        return null;
    }

    /** A PNG showing text, drawn headless. */
    static byte[] png(String text, int w, int h) throws IOException {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xEEF2F7));
        g.fillRect(0, 0, w, h);
        g.setColor(new Color(0x1F4E79));
        Font f = new Font(Font.SANS_SERIF, Font.BOLD, Math.min(h / 2, 36));
        g.setFont(f);
        while (g.getFontMetrics().stringWidth(text) > w - 8) g.setFont(f = f.deriveFont(f.getSize2D() - 1));
        FontMetrics fm = g.getFontMetrics();
        g.drawString(text, (w - fm.stringWidth(text)) / 2, (h + fm.getAscent() - fm.getDescent()) / 2);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
