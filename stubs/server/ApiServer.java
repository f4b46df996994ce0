/*
 * Stand-in for the app's own REST server (app.network.ApiService, base "https://app.example/api/")
 * and for WeChat's OAuth endpoints (sns/oauth2/access_token and sns/userinfo, which
 * ApiClient.AuthInterceptor sends the "wxgettoken" and "wxgetUserInfo" calls to). Neither can be
 * reached here. It keeps everything in memory, starting from seed.json next to this file, and
 * serves the ApiService paths under /api/, WeChat's under /sns/ and stored files under /files/.
 *
 * - Authorization: the header carries the token exactly as v1/login answers it, "Bearer <token>".
 *   A missing or unknown one gets 401. The seeded users' tokens are PLAIN_TOKEN, SALES_TOKEN and
 *   MANAGER_TOKEN.
 * - v1/sms/send makes a six-digit code per mobile and prints it instead of sending an SMS
 *   (smsCodes holds the last one); v1/login takes it once.
 * - WeChat: an auth code equal to a seeded WeChat user's "code" ("wx-code-seed") signs in as that
 *   user, whose open id an app user is bound to. Any other non-empty code is a new WeChat user with
 *   open id "o-" + code, unknown to the app server, so v1/wechat/app/oauth answers code 200 with
 *   status "error" (go on to phone login, whose user_info then binds that open id).
 * - Billing: v1/pay/* only answer payment requests; they never mark an order paid.
 * - The server's own review of an order, which the app can't make: POST /admin/review?order=HASH_ID
 *   with custom_status=1 (custom price approved) or 2 (refused), or offline_pay_status=1 (offline
 *   payment confirmed, the order paid). Saved orders' hash ids are printed.
 * - start() runs it in-process on a free port of 127.0.0.1 and sets the system properties fskn.api
 *   and fskn.wechat; main(port) runs it alone, after mvn -o -q compile:
 *   java -cp target/classes:$HOME/.m2/repository/com/google/code/gson/gson/2.8.9/gson-2.8.9.jar server.ApiServer 8080
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public final class ApiServer implements HttpHandler {
    /** The seeded users' Authorization values, as in seed.json. */
    public static final String PLAIN_TOKEN = "Bearer seed-plain-user";
    public static final String SALES_TOKEN = "Bearer seed-sales-user";
    public static final String MANAGER_TOKEN = "Bearer seed-manager-user";
    public static final int PER_PAGE = 5;
    /** The server start() runs, or null. */
    public static ApiServer running;

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /** Order detail fields that ViewContractDetailsBean reads as int. */
    static final Set<String> INT_FIELDS = new HashSet<>(Arrays.asList("buy_sex", "buy_idtype", "buy_age",
            "same_buy", "use_sex", "use_idtype", "use_age", "executor_idtype", "emer_contact_idtype"));

    public final HttpServer http;
    /** "http://127.0.0.1:PORT"; "{host}" in the seed's strings stands for it. */
    public final String host;
    public JsonObject seed;
    /** Last SMS code per mobile. */
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    public final List<User> users = new CopyOnWriteArrayList<>();
    /** Every user's orders, oldest first; Order.user tells whose. */
    public final List<Order> orders = new CopyOnWriteArrayList<>();
    /** Served under /files/: the seed's files and uploaded ones. */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /**
     * For tests: API routes (as "GET v1/user") answered with this HTTP status and an error body, or
     * for 0 with a body of another shape, which the app takes as a failed call.
     */
    public final Map<String, Integer> failing = new ConcurrentHashMap<>();
    final Map<String, String> wxAccessTokens = new ConcurrentHashMap<>();
    final Map<String, JsonObject> wxUsers = new ConcurrentHashMap<>();
    final Random random = new Random();
    int count;

    public static final class User {
        public String token, mobile, name, avatar_url, birthdate, address, email, user_tag, sales_id;
        public String wx_openid, business_email;
        public int status = 1, gender, is_sales, is_manager, bind_wx, is_real_name_auth;
    }

    public static final class Upload {
        public final String field, filename, contentType;
        public final byte[] data;
        public String url;

        Upload(String field, String filename, String contentType, byte[] data) {
            this.field = field;
            this.filename = filename;
            this.contentType = contentType;
            this.data = data;
        }
    }

    public static final class Order {
        public User user;
        public String hash_id, order_number, sign_date;
        public boolean custom;
        /** The form's text fields as sent; files holds its files. */
        public Map<String, String> fields;
        public final List<Upload> files = new ArrayList<>();
        /**
         * pay_status 0 is unpaid, 1 paid (by review only); custom_status 0 waits for review (custom
         * orders), 1 may be paid, 2 refused; an offline payment sets is_offline_pay 1,
         * offline_pay_status 0 (waiting for review) and pay_channel 3.
         */
        public int pay_status, custom_status, is_offline_pay, offline_pay_status, pay_channel;
        /** The offline payment's fields (offline_payer, offline_pay_account, offline_amount, ...) and proofs. */
        public Map<String, String> offline;
        public final List<Upload> offlineFiles = new ArrayList<>();
    }

    static final class Failure extends RuntimeException {
        final int status;

        Failure(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    ApiServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        host = "http://127.0.0.1:" + http.getAddress().getPort();
        reset();
        http.createContext("/", this);
        http.start();
    }

    /** Starts the server in this process on a free port, once, and points the app at it. */
    public static synchronized ApiServer start() throws IOException {
        if (running == null) {
            running = new ApiServer(0);
            System.setProperty("fskn.api", running.host + "/api/");
            // WeChat under another host name of this machine, so the app can tell its calls apart.
            System.setProperty("fskn.wechat", running.host.replace("127.0.0.1", "localhost") + "/");
        }
        return running;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running = null;
        }
    }

    public static void main(String[] args) throws IOException {
        ApiServer server = new ApiServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("[server] app API " + server.host + "/api/, WeChat " + server.host + "/sns/");
    }

    /** Back to the seed's state. */
    public synchronized void reset() {
        try (Reader reader = new InputStreamReader(ApiServer.class.getResourceAsStream("seed.json"), UTF_8)) {
            seed = JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        smsCodes.clear();
        failing.clear();
        orders.clear();
        wxAccessTokens.clear();
        users.clear();
        users.addAll(GSON.<List<User>>fromJson(seed.get("users"), new TypeToken<List<User>>() {}.getType()));
        wxUsers.clear();
        for (JsonElement w : seed.getAsJsonArray("wechat_users")) {
            wxUsers.put(str(w, "openid"), w.getAsJsonObject());
        }
        files.clear();
        for (Map.Entry<String, JsonElement> f : seed.getAsJsonObject("files").entrySet()) {
            files.put(f.getKey(), Base64.getDecoder().decode(f.getValue().getAsString()));
        }
    }

    public User user(String token) {
        for (User u : users) {
            if (token != null && token.equals(u.token)) return u;
        }
        return null;
    }

    @Override
    public synchronized void handle(HttpExchange ex) throws IOException {
        URI uri = ex.getRequestURI();
        String path = uri.getPath();
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] out;
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            Map<String, String> q = query(uri.getRawQuery());
            if (path.startsWith("/files/") && files.containsKey(path.substring(7))) {
                out = files.get(path.substring(7));
                String guess = URLConnection.guessContentTypeFromName(path);
                type = guess != null ? guess : "application/octet-stream";
            } else {
                JsonElement answer;
                if (path.startsWith("/sns/")) answer = wechat(path, q);
                else if (path.startsWith("/api/")) answer = api(ex, path.substring(5), q, body);
                else if (path.equals("/admin/review")) answer = review(q);
                else throw new Failure(404, "Not found.");
                out = GSON.toJson(answer).replace("{host}", host).getBytes(UTF_8);
            }
        } catch (Failure f) {
            status = f.status;
            out = GSON.toJson(result(f.status, "error", f.getMessage())).getBytes(UTF_8);
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            out = GSON.toJson(result(500, "error", String.valueOf(e))).getBytes(UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    JsonElement api(HttpExchange ex, String path, Map<String, String> q, byte[] body) {
        String route = ex.getRequestMethod() + " " + path;
        Integer fail = failing.get(route);
        if (fail != null && fail == 0) return new JsonPrimitive("no such answer");
        if (fail != null) throw new Failure(fail, "Server Error");
        switch (route) {
            case "POST v1/sms/send": return sendSms(q.get("mobile"));
            case "POST v1/login": return login(json(body));
            case "POST v1/wechat/app/oauth": return wechatOauth(json(body));
            case "GET v1/slides": return ok(seed.get("slides"));
            case "GET v1/elmevo_news/main_categories": return ok(seed.get("categories"));
            case "GET v1/elmevo_news": return news(q);
            case "GET v1/elmevo_news/detail": {
                JsonObject news = found("news", "id", q.get("id"));
                news.addProperty("read_count", news.get("read_count").getAsInt() + 1);
                return ok(news);
            }
            case "GET v1/page": return ok(found("pages", "permalink", q.get("permalink")));
        }
        User user = user(ex.getRequestHeaders().getFirst("Authorization"));
        if (user == null) throw new Failure(401, "Unauthenticated.");
        String contentType = ex.getRequestHeaders().getFirst("Content-Type");
        switch (route) {
            case "GET v1/notices": return ok(seed.get("notices"));
            case "GET v1/user": return ok(userJson(user));
            case "POST v1/user": return updateUser(user, json(body));
            case "POST v1/user/bind_business_user": return bind(user, q.get("email"), q.get("password"));
            case "POST v1/user/unbind_business_user": return unbind(user);
            case "GET v1/product/districts": return ok(seed.get("districts"));
            case "GET v1/product/companies": return ok(byDistrict("companies", q.get("district_id")));
            case "GET v1/products": return ok(byDistrict("products", q.get("district_id")));
            case "POST v1/order/save": return saveOrder(user, multipart(contentType, body), false);
            case "POST v1/order/save_custom": return saveOrder(user, multipart(contentType, body), true);
            case "POST v1/order/offline_pay": return offlinePay(user, multipart(contentType, body));
            case "GET v1/orders": return orderList(user, q);
            case "POST v1/pay/wx_pay":
            case "POST v1/pay/wx_pay_scan":
            case "POST v1/pay/ali_pay":
            case "POST v1/pay/ali_pay_scan":
                return pay(path.substring(7), order(user, q.get("order_hash_id")));
        }
        if (path.startsWith("v1/orders/")) {
            Order order = order(user, path.substring(10));
            if (route.startsWith("GET ")) return ok(detail(order));
            if (route.startsWith("DELETE ")) {
                orders.remove(order);
                return result(200, "success", "删除成功");
            }
        }
        throw new Failure(404, "Not found.");
    }

    JsonElement sendSms(String mobile) {
        if (mobile == null || !mobile.matches("1\\d{10}")) throw new Failure(422, "手机号码格式错误");
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        System.out.println("[server] SMS code for " + mobile + ": " + code);
        return ok(new JsonPrimitive("验证码已发送"));
    }

    JsonElement login(JsonObject body) {
        String mobile = str(body, "mobile");
        if (mobile.isEmpty() || !str(body, "code").equals(smsCodes.get(mobile))) throw new Failure(400, "验证码错误");
        smsCodes.remove(mobile);
        User user = null;
        for (User u : users) {
            if (mobile.equals(u.mobile)) user = u;
        }
        if (user == null) {
            user = new User();
            user.mobile = mobile;
            users.add(user);
        }
        if (body.get("user_info") instanceof JsonObject) {
            JsonObject wx = body.getAsJsonObject("user_info");
            user.wx_openid = str(wx, "openid");
            user.bind_wx = 1;
            if (user.name == null) user.name = str(wx, "nickname");
            if (user.avatar_url == null) user.avatar_url = str(wx, "headimgurl");
        }
        return signedIn(user);
    }

    JsonElement wechatOauth(JsonObject body) {
        String openid = str(body.get("user_info"), "openid");
        for (User u : users) {
            if (!openid.isEmpty() && openid.equals(u.wx_openid)) return signedIn(u);
        }
        return result(200, "error", "未找到用户，请先注册绑定");
    }

    JsonObject signedIn(User user) {
        if (user.token == null) user.token = "Bearer " + hex(40);
        JsonObject brief = new JsonObject();
        brief.addProperty("name", user.name);
        brief.addProperty("avatar_url", user.avatar_url);
        brief.addProperty("is_manager", user.is_manager);
        brief.addProperty("is_sales", user.is_sales);
        JsonObject data = new JsonObject();
        data.addProperty("token", user.token);
        data.add("user", brief);
        JsonObject answer = result(200, "success", "登录成功");
        answer.add("data", data);
        return answer;
    }

    JsonObject userJson(User user) {
        JsonObject o = GSON.toJsonTree(user).getAsJsonObject();
        o.remove("token");
        o.remove("wx_openid");
        o.remove("business_email");
        return o;
    }

    JsonElement updateUser(User user, JsonObject body) {
        if (body.has("mobile")) user.mobile = str(body, "mobile");
        if (body.has("name")) user.name = str(body, "name");
        if (body.has("address")) user.address = str(body, "address");
        if (body.has("birthdate")) user.birthdate = str(body, "birthdate");
        if (body.has("email")) user.email = str(body, "email");
        if (body.has("gender")) user.gender = body.get("gender").getAsInt();
        return ok(new JsonPrimitive("更新成功"));
    }

    JsonElement bind(User user, String email, String password) {
        for (JsonElement a : seed.getAsJsonArray("business_accounts")) {
            if (str(a, "email").equals(email) && str(a, "password").equals(password)) {
                user.is_manager = 1;
                user.user_tag = str(a, "user_tag");
                user.business_email = email;
                return result(200, "success", "绑定成功");
            }
        }
        return result(400, "error", "企业账号或密码错误");
    }

    JsonElement unbind(User user) {
        if (user.is_manager == 0) return result(400, "error", "未绑定企业账号");
        user.is_manager = 0;
        user.user_tag = null;
        user.business_email = null;
        return result(200, "success", "解绑成功");
    }

    JsonArray byDistrict(String kind, String district) {
        JsonArray list = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray(kind)) {
            if (district == null || district.equals(str(e, "district_id"))) list.add(e);
        }
        return list;
    }

    JsonElement news(Map<String, String> q) {
        String category = q.get("main_category"), keyword = q.get("keyword");
        List<JsonElement> list = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("news")) {
            if (category != null && !category.equals(str(e, "main_category"))) continue;
            if (keyword != null && !(str(e, "title") + " " + str(e, "description")).toLowerCase()
                    .contains(keyword.toLowerCase())) continue;
            JsonObject item = e.getAsJsonObject().deepCopy();
            item.remove("content");
            list.add(item);
        }
        return paged(list, q.get("page"));
    }

    JsonElement saveOrder(User user, Form form, boolean custom) {
        Order order = new Order();
        order.user = user;
        order.hash_id = hex(16);
        order.custom = custom;
        order.sign_date = LocalDate.now().toString();
        order.order_number = "FSKN" + order.sign_date.replace("-", "") + String.format("%04d", ++count);
        order.fields = form.fields;
        order.custom_status = custom ? 0 : 1;
        keep(order, form.files, order.files);
        orders.add(order);
        System.out.println("[server] order saved: " + order.hash_id + " (" + order.order_number + ")");
        JsonObject data = new JsonObject();
        data.addProperty("hash_id", order.hash_id);
        return ok(data);
    }

    JsonElement offlinePay(User user, Form form) {
        Order order = order(user, form.fields.get("order_hash_id"));
        order.offline = form.fields;
        order.offlineFiles.clear();
        keep(order, form.files, order.offlineFiles);
        order.is_offline_pay = 1;
        order.offline_pay_status = 0;
        order.pay_channel = 3;
        return result(200, "success", "提交成功，等待审核");
    }

    JsonElement review(Map<String, String> q) {
        for (Order order : orders) {
            if (!order.hash_id.equals(q.get("order"))) continue;
            if (q.containsKey("custom_status")) order.custom_status = Integer.parseInt(q.get("custom_status"));
            if ("1".equals(q.get("offline_pay_status")) && order.is_offline_pay == 1) {
                order.offline_pay_status = 1;
                order.pay_status = 1;
            }
            return ok(detail(order));
        }
        throw new Failure(404, "契约不存在");
    }

    void keep(Order order, List<Upload> from, List<Upload> to) {
        for (Upload u : from) {
            String key = "orders/" + order.hash_id + "/" + (++count) + "-" + u.filename.replaceAll("[^\\w.-]", "_");
            files.put(key, u.data);
            u.url = host + "/files/" + key;
            to.add(u);
        }
    }

    Order order(User user, String hashId) {
        for (Order o : orders) {
            if (o.user == user && o.hash_id.equals(hashId)) return o;
        }
        throw new Failure(404, "契约不存在");
    }

    JsonElement orderList(User user, Map<String, String> q) {
        String payStatus = q.get("pay_status");
        List<JsonElement> list = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            Order o = orders.get(i);
            if (o.user == user && (payStatus == null || payStatus.equals(o.pay_status + ""))) list.add(detail(o));
        }
        return paged(list, q.get("page"));
    }

    /** The order as ViewContractDetailsBean reads it (the list items read a part of it). */
    JsonObject detail(Order o) {
        JsonObject d = new JsonObject();
        Map<String, String> fields = new LinkedHashMap<>(o.fields);
        if (o.offline != null) fields.putAll(o.offline);
        for (Map.Entry<String, String> f : fields.entrySet()) {
            String v = f.getValue();
            if (!v.isEmpty() && (!INT_FIELDS.contains(f.getKey()) || v.matches("-?\\d+"))) d.addProperty(f.getKey(), v);
        }
        JsonObject product = find("products", "hash_id", o.fields.get("product_id"));
        if (product != null) {
            if (!d.has("product_name")) d.addProperty("product_name", str(product, "name"));
            if (!d.has("product_price")) d.addProperty("product_price", str(product, "money"));
            d.addProperty("deposit_discount_price", str(product, "deposit_discount_money"));
        }
        // An ordinary order's price, as DiscountActivity computes it: total - marketing + supplement.
        if (!d.has("act_price")) d.addProperty("act_price", product == null ? str(d, "product_price")
                : number(str(product, "total_price")).subtract(number(str(d, "sale_discount_price")))
                .add(number(str(d, "supplemental_amount"))).stripTrailingZeros().toPlainString());
        d.addProperty("discount_price", number(str(d, "deposit_discount_price"))
                .add(number(str(d, "sale_discount_price"))).stripTrailingZeros().toPlainString());
        JsonObject company = find("companies", "hash_id", d.has("company_id") ? str(d, "company_id") : str(product, "company_id"));
        if (company != null) {
            d.add("company", idName(company));
            d.addProperty("sign_unit", str(company, "name"));
        }
        JsonObject district = find("districts", "hash_id", d.has("district_id") ? str(d, "district_id") : str(product, "district_id"));
        if (district != null) d.add("district", idName(district));
        d.addProperty("hash_id", o.hash_id);
        d.addProperty("order_number", o.order_number);
        d.addProperty("sign_date", o.sign_date);
        d.addProperty("is_custom", o.custom ? 1 : 0);
        d.addProperty("custom_status", o.custom_status);
        d.addProperty("audit_status", o.custom_status);
        d.addProperty("pay_status", o.pay_status);
        d.addProperty("product_status", o.pay_status);
        d.addProperty("product_status_text", o.pay_status == 1 ? "已支付"
                : o.is_offline_pay == 1 && o.offline_pay_status == 0 ? "线下支付审核中"
                : o.custom_status == 0 ? "待审核" : o.custom_status == 2 ? "审核未通过" : "待支付");
        d.addProperty("pay_channel", o.pay_channel);
        d.addProperty("is_offline_pay", o.is_offline_pay);
        d.addProperty("offline_pay_status", o.offline_pay_status);
        JsonArray attachments = new JsonArray();
        for (Upload u : o.files) {
            if (u.field.equals("contract_file")) {
                d.addProperty("contract_file", u.url);
            } else {
                JsonObject a = new JsonObject();
                a.addProperty("url", u.url);
                a.addProperty("original_name", u.filename);
                attachments.add(a);
            }
        }
        d.add("attachments", attachments);
        return d;
    }

    /** A payment request for the order; the order stays unpaid. */
    JsonElement pay(String kind, Order order) {
        JsonObject data = new JsonObject();
        String nonce = hex(32);
        if (kind.equals("wx_pay")) {
            data.addProperty("appid", "wx-stand-in-app");
            data.addProperty("partnerid", "1900000001");
            data.addProperty("prepayid", "wx" + hex(30));
            data.addProperty("package", "Sign=WXPay");
            data.addProperty("noncestr", nonce);
            data.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            // The sign is random hex, not a signature computed from the other parameters as WeChat
            // Pay requires, so the real WeChat app would refuse these parameters.
            data.addProperty("sign", hex(32).toUpperCase());
            return ok(data);
        }
        if (kind.equals("ali_pay")) {
            JsonObject detail = detail(order), biz = new JsonObject();
            biz.addProperty("out_trade_no", order.order_number);
            biz.addProperty("total_amount", str(detail, "act_price"));
            biz.addProperty("subject", str(detail, "product_name"));
            // The order string's sign is random hex, not an RSA signature over the parameters. The
            // string also lacks sign_type, timestamp and version, which Alipay's app-pay order
            // strings need. The PayTask stub ignores the string it is given and answers from its
            // own status.
            return ok(new JsonPrimitive("app_id=2021000000000000&biz_content=" + URLEncoder.encode(biz.toString(), UTF_8)
                    + "&charset=utf-8&method=alipay.trade.app.pay&nonce=" + nonce + "&sign=" + hex(64)));
        }
        JsonObject qrcode = new JsonObject();
        String prefix = kind.equals("wx_pay_scan") ? "weixin://wxpay/bizpayurl?pr=" : "alipay-stand-in://qr/";
        qrcode.addProperty("prefix", prefix);
        qrcode.addProperty("content", prefix + order.order_number + "-" + hex(8));
        data.add("qrcode", qrcode);
        return ok(data);
    }

    /** WeChat's sns/oauth2/access_token and sns/userinfo. */
    JsonElement wechat(String path, Map<String, String> q) {
        if (path.equals("/sns/oauth2/access_token")) {
            // WeChat's endpoint also requires appid, secret and grant_type and accepts each code
            // only once; this stub reads only code. The same code can be exchanged any number of
            // times and always gives the same open id: a seeded code is found by its "code" field,
            // and a new one is stored with that field and found the same way next time.
            String code = q.get("code");
            if (code == null || code.isEmpty()) return wxError(40029, "invalid code");
            JsonObject wx = null;
            for (JsonObject w : wxUsers.values()) {
                if (code.equals(str(w, "code"))) wx = w;
            }
            if (wx == null) {
                wx = new JsonObject();
                wx.addProperty("code", code);
                wx.addProperty("openid", "o-" + code);
                wx.addProperty("nickname", "微信用户");
                // sex is sent as the string "0", where WeChat's userinfo sends a number. A new
                // user here also gets no headimgurl, province, city or country, fields WeChat's
                // userinfo carries.
                wx.addProperty("sex", "0");
                wx.add("privilege", new JsonArray());
                wx.addProperty("unionid", "u-" + code);
                wxUsers.put("o-" + code, wx);
            }
            // WeChat's access tokens lapse after expires_in seconds, but entries in wxAccessTokens
            // are never removed here, so a token keeps working until reset() clears the map.
            String accessToken = hex(32);
            wxAccessTokens.put(accessToken, str(wx, "openid"));
            JsonObject answer = new JsonObject();
            answer.addProperty("access_token", accessToken);
            answer.addProperty("expires_in", 7200);
            // The refresh token is random and stored nowhere, and no oauth2/refresh_token path is
            // served, so refreshing, which WeChat supports, ends in the 404 below.
            answer.addProperty("refresh_token", hex(32));
            answer.addProperty("openid", str(wx, "openid"));
            answer.addProperty("scope", "snsapi_userinfo");
            answer.addProperty("unionid", str(wx, "unionid"));
            return answer;
        }
        if (path.equals("/sns/userinfo")) {
            String openid = wxAccessTokens.get(String.valueOf(q.get("access_token")));
            // Only access_token and openid are checked; WeChat's optional lang parameter, which
            // chooses the language of the place names, is ignored.
            if (openid == null || !openid.equals(q.get("openid"))) return wxError(40001, "invalid credential, access_token is invalid or not latest");
            JsonObject info = wxUsers.get(openid).deepCopy();
            info.remove("code");
            return info;
        }
        throw new Failure(404, "Not found.");
    }

    static JsonObject wxError(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("errcode", code);
        o.addProperty("errmsg", message);
        return o;
    }

    JsonObject paged(List<JsonElement> all, String page) {
        int current = page == null ? 1 : Math.max(1, Integer.parseInt(page));
        int from = Math.min((current - 1) * PER_PAGE, all.size()), to = Math.min(from + PER_PAGE, all.size());
        JsonArray data = new JsonArray();
        for (JsonElement e : all.subList(from, to)) data.add(e);
        JsonObject meta = new JsonObject();
        meta.addProperty("current_page", current);
        meta.addProperty("last_page", Math.max(1, (all.size() + PER_PAGE - 1) / PER_PAGE));
        meta.addProperty("per_page", PER_PAGE);
        meta.addProperty("total", all.size());
        JsonObject answer = ok(data);
        answer.add("meta", meta);
        return answer;
    }

    JsonObject found(String kind, String key, String value) {
        JsonObject found = find(kind, key, value);
        if (found == null) throw new Failure(404, "Not found.");
        return found;
    }

    JsonObject find(String kind, String key, String value) {
        for (JsonElement e : seed.getAsJsonArray(kind)) {
            if (value != null && !value.isEmpty() && value.equals(str(e, key))) return e.getAsJsonObject();
        }
        return null;
    }

    /** One multipart form: text fields, and files (the parts with a file name). */
    static final class Form {
        final Map<String, String> fields = new LinkedHashMap<>();
        final List<Upload> files = new ArrayList<>();
    }

    static Form multipart(String contentType, byte[] body) {
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(String.valueOf(contentType));
        if (!boundary.find()) throw new Failure(400, "multipart form expected");
        Form form = new Form();
        // ISO-8859-1 maps each byte to one char, so file bytes come back unchanged.
        for (String part : new String(body, ISO_8859_1).split(Pattern.quote("--" + boundary.group(1)))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String content = part.substring(split + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            String name = group(head, "[;\\s]name=\"([^\"]*)\"");
            String filename = group(head, "filename=\"([^\"]*)\"");
            filename = filename == null ? null : URLDecoder.decode(filename, java.nio.charset.StandardCharsets.UTF_8);
            if (name == null) continue;
            if (filename != null) {
                form.files.add(new Upload(name.replaceAll("\\[.*]$", ""), filename,
                        group(head, "(?i)content-type:\\s*([^\\r\\n;]+)"), content.getBytes(ISO_8859_1)));
            } else {
                form.fields.put(name, new String(content.getBytes(ISO_8859_1), UTF_8));
            }
        }
        return form;
    }

    static String group(String text, String regex) {
        Matcher m = Pattern.compile(regex).matcher(text);
        return m.find() ? m.group(1) : null;
    }

    static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) q.put(URLDecoder.decode(pair.substring(0, i), UTF_8), URLDecoder.decode(pair.substring(i + 1), UTF_8));
        }
        return q;
    }

    static JsonObject json(byte[] body) {
        JsonElement e = JsonParser.parseString(new String(body, UTF_8));
        if (!e.isJsonObject()) throw new Failure(400, "JSON body expected");
        return e.getAsJsonObject();
    }

    static String str(JsonElement o, String key) {
        JsonElement e = o instanceof JsonObject ? ((JsonObject) o).get(key) : null;
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static BigDecimal number(String s) {
        return s.matches("-?\\d+(\\.\\d+)?") ? new BigDecimal(s) : BigDecimal.ZERO;
    }

    static JsonObject idName(JsonObject o) {
        JsonObject idName = new JsonObject();
        idName.addProperty("hash_id", str(o, "hash_id"));
        idName.addProperty("name", str(o, "name"));
        return idName;
    }

    static JsonObject result(int code, String status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("status", status);
        o.addProperty("message", message);
        return o;
    }

    static JsonObject ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 200);
        o.addProperty("status", "success");
        o.add("data", data);
        return o;
    }

    String hex(int length) {
        StringBuilder s = new StringBuilder();
        while (s.length() < length) s.append(Integer.toHexString(random.nextInt(16)));
        return s.toString();
    }
}
