/*
 * Replacement for the app's API server (stubs/, not the real service). It answers every call that
 * NetWorkRequest makes and the version check that MainActivity posts, on 127.0.0.1, computing each
 * answer from the request, from data.json and from what it was told while running. A user's VIP end
 * time changes only through setVipEndTime, which only a test calls.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class ApiServer {
    public static final int NOT_SIGNED_IN = 1003;
    public static final int NEEDS_VIP = 1004;
    public static final int BAD_REQUEST = 1001;
    public static final int NOT_FOUND = 1404;

    private final HttpServer http;
    private final JsonObject data;
    private final Map<Long, JsonObject> users = new HashMap<>();
    public final List<JsonObject> behaviors = new ArrayList<>();
    public final List<JsonObject> feedbacks = new ArrayList<>();
    public final List<JsonObject> orders = new ArrayList<>();
    private final Map<String, String> weChatTokens = new HashMap<>();
    private long nextUserId = 10001;

    public ApiServer(int port) throws IOException {
        this(port, "stubs/server/data.json");
    }

    public ApiServer(int port, String dataFile) throws IOException {
        data = new JsonParser().parse(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8)).getAsJsonObject();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** For tests: the one way a user's VIP end time (ms, or null) changes. */
    public synchronized void setVipEndTime(long userId, Long endTime) {
        users.get(userId).add("vipEndTime", endTime == null ? JsonNull.INSTANCE : new JsonPrimitive(endTime));
    }

    private static class Refusal extends Exception {
        final int code;

        Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), form);
        parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), form);
        String path = exchange.getRequestURI().getPath().substring(1);
        if (path.startsWith("files/")) {
            sendFile(exchange, path);
            return;
        }
        JsonObject answer = new JsonObject();
        synchronized (this) {
            try {
                if (path.equals("checkAppVersion")) {
                    answer = versionCheck(form);
                } else if (path.startsWith("sns/")) {
                    answer = weChatApi(path, form);
                } else {
                    answer.add("result", route(path, form));
                }
            } catch (Refusal refusal) {
                JsonObject error = new JsonObject();
                error.addProperty("code", refusal.code);
                error.addProperty("message", refusal.getMessage());
                answer.add("error", error);
            }
        }
        byte[] body = answer.toString().replace("{base}", baseUrl()).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * An album's video: bytes made from its name (384 KiB); anything else is not here (404).
     */
    private void sendFile(HttpExchange exchange, String path) throws IOException {
        boolean video = false;
        for (JsonElement album : data.getAsJsonArray("albums")) {
            video |= album.getAsJsonObject().get("videoUrl").getAsString().equals("{base}" + path) && path.matches("files/album_\\d+\\.mp4");
        }
        byte[] body = new byte[video ? 384 * 1024 : 0];
        for (int i = 0; i < body.length; i++) {
            body[i] = (byte) (path.hashCode() * 31 + i);
        }
        exchange.getResponseHeaders().set("Content-Type", "video/mp4");
        exchange.sendResponseHeaders(video ? 200 : 404, video ? body.length : -1);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private JsonElement route(String path, Map<String, String> form) throws Refusal {
        switch (path) {
            case "config/get":
                return data.get("config");
            case "app/update":
                if (!data.has("update")) throw new Refusal(NOT_FOUND, "已是最新版本");
                return data.get("update");
            case "user/login":
                return wrap("data", login(form));
            case "user/autoLogin":
                return wrap("data", user(number(form, "userId")));
            case "user/get":
                return wrap("userVo", user(number(form, "userId")));
            case "banner/list": {
                JsonArray banners = new JsonArray();
                for (JsonElement banner : data.getAsJsonArray("banners")) {
                    if (banner.getAsJsonObject().get("status").getAsLong() == number(form, "status")) banners.add(banner);
                }
                return wrap("data", banners);
            }
            case "information/list":
                return wrap("data", page(data.getAsJsonArray("information"), form, "size"));
            case "information/detail":
                return wrap("data", find("information", "id", number(form, "id"), "资讯不存在"));
            case "column/list":
                return wrap("data", data.get("columns"));
            case "album/list": {
                JsonArray albums = new JsonArray();
                for (JsonElement album : data.getAsJsonArray("albums")) {
                    if (album.getAsJsonObject().get("columnId").getAsLong() == number(form, "columnId")) {
                        JsonObject listed = album.getAsJsonObject().deepCopy();
                        listed.remove("videoUrl");
                        albums.add(listed);
                    }
                }
                return wrap("data", page(albums, form, "pageSize"));
            }
            case "album/detail":
                return wrap("data", find("albums", "id", number(form, "albumId"), "课程不存在"));
            case "album/verify":
                return verify(form);
            case "behavior/add":
                behaviors.add(record(form, "businessId", "behaviorType", "objectId", "content"));
                return wrap("count", new JsonPrimitive(behaviors.size()));
            case "feedback/add":
                if (isEmpty(form.get("content"))) throw new Refusal(BAD_REQUEST, "请填写反馈内容");
                feedbacks.add(record(form, "content", "contact"));
                return wrap("count", new JsonPrimitive(feedbacks.size()));
            case "vip/items":
                return wrap("data", data.get("vipItems"));
            case "vip/checkout":
                return checkout(form);
            default:
                throw new Refusal(NOT_FOUND, "没有这个接口: " + path);
        }
    }

    private JsonObject login(Map<String, String> form) throws Refusal {
        String wechat = form.get("wechat");
        String qq = form.get("qq");
        if (isEmpty(wechat) && isEmpty(qq)) throw new Refusal(BAD_REQUEST, "登录信息不完整");
        String key = isEmpty(wechat) ? "qq" : "wechat";
        String account = form.get(key);
        for (JsonObject user : users.values()) {
            if (user.has(key) && user.get(key).getAsString().equals(account)) return user;
        }
        JsonObject user = new JsonObject();
        user.addProperty("userId", nextUserId++);
        user.addProperty(key, account);
        user.addProperty("userName", form.get("nickname"));
        user.addProperty("face", form.get("face"));
        user.addProperty("sex", form.get("sex"));
        user.addProperty("token", UUID.randomUUID().toString());
        users.put(user.get("userId").getAsLong(), user);
        return user;
    }

    private JsonObject user(long userId) throws Refusal {
        JsonObject user = users.get(userId);
        if (user == null) throw new Refusal(NOT_FOUND, "用户不存在");
        return user;
    }

    private JsonElement verify(Map<String, String> form) throws Refusal {
        JsonObject user = null;
        for (JsonObject known : users.values()) {
            if (known.get("token").getAsString().equals(form.get("token"))) user = known;
        }
        if (user == null) throw new Refusal(NOT_SIGNED_IN, "请先登录");
        JsonObject album = find("albums", "id", number(form, "albumId"), "课程不存在");
        boolean vip = user.has("vipEndTime") && !user.get("vipEndTime").isJsonNull()
                && user.get("vipEndTime").getAsLong() > System.currentTimeMillis();
        if (album.get("vip").getAsBoolean() && !vip) throw new Refusal(NEEDS_VIP, "开通VIP会员后才能观看");
        return wrap("albumId", album.get("id"));
    }

    private JsonElement checkout(Map<String, String> form) throws Refusal {
        JsonObject user = user(number(form, "userId"));
        JsonObject item = find("vipItems", "itemId", number(form, "itemId"), "套餐不存在");
        long payType = number(form, "payType");
        if (payType != 0 && payType != 1) throw new Refusal(BAD_REQUEST, "不支持的支付方式");
        String orderNo = String.format("VIP%08d", orders.size() + 1);
        BigDecimal amount = item.get("rmb").getAsBigDecimal().multiply(BigDecimal.valueOf(number(form, "quantity")));
        JsonObject order = record(form, "payType", "deviceType");
        order.addProperty("orderNo", orderNo);
        order.add("userId", user.get("userId"));
        order.add("itemId", item.get("itemId"));
        order.addProperty("amount", amount);
        order.addProperty("status", "unpaid");
        orders.add(order);
        if (payType == 0) {
            String requestUrl = "app_id=" + data.get("alipayAppId").getAsString() + "&method=alipay.trade.app.pay"
                    + "&out_trade_no=" + orderNo + "&total_amount=" + amount + "&subject=" + item.get("remark").getAsString();
            return wrap("requestUrl", new JsonPrimitive(requestUrl + "&sign=" + sha256(requestUrl)));
        }
        JsonObject payReq = new JsonObject();
        payReq.add("appId", data.getAsJsonObject("config").get("wechatAppId"));
        payReq.add("partnerId", data.get("wechatPartnerId"));
        payReq.addProperty("prepayId", "wx" + orderNo);
        payReq.addProperty("packageValue", "Sign=WXPay");
        payReq.addProperty("nonceStr", UUID.randomUUID().toString().replace("-", ""));
        payReq.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
        payReq.addProperty("sign", sha256(payReq.toString()));
        return wrap("payReq", payReq);
    }

    /** Version check: {"code":1000,"data":{...}}; app_channel_status "2" when app_version is older. */
    private JsonObject versionCheck(Map<String, String> form) {
        JsonObject answer = new JsonObject();
        JsonObject app = data.getAsJsonObject("apps").getAsJsonObject(String.valueOf(form.get("app_name")));
        if (app == null || isEmpty(form.get("app_version"))) {
            answer.addProperty("code", 1001);
            answer.addProperty("msg", "未知应用");
            return answer;
        }
        JsonObject info = app.deepCopy();
        boolean older = compareVersions(form.get("app_version"), app.get("version").getAsString()) < 0;
        info.addProperty("app_channel_status", older ? "2" : "1");
        info.addProperty("app_channel", form.get("app_channel"));
        answer.addProperty("code", 1000);
        answer.add("data", info);
        return answer;
    }

    /**
     * WeChat's web API: a sign-in's code (its first 32 characters name the account) for a token,
     * then the token for the profile.
     */
    private JsonObject weChatApi(String path, Map<String, String> form) {
        JsonObject config = data.getAsJsonObject("config");
        JsonObject answer = new JsonObject();
        String code = form.getOrDefault("code", "");
        if (path.equals("sns/oauth2/access_token")) {
            if (!config.get("wechatAppId").getAsString().equals(form.get("appid"))
                    || !config.get("wechatAppSecret").getAsString().equals(form.get("secret"))) {
                answer.addProperty("errcode", 40125);
                answer.addProperty("errmsg", "invalid appsecret");
            } else if (!code.matches("[0-9a-f]{32,}")) {
                answer.addProperty("errcode", 40029);
                answer.addProperty("errmsg", "invalid code");
            } else {
                String token = UUID.randomUUID().toString().replace("-", "");
                // Unlike WeChat's access_token endpoint, grant_type is not checked and the answer
                // has no refresh_token or scope. The openid is "o" plus the code's first 27
                // characters, so one code always names the same account, e.g. a code starting
                // "3fa9…" gives "o3fa9…".
                weChatTokens.put(token, "o" + code.substring(0, 27));
                answer.addProperty("access_token", token);
                answer.addProperty("openid", weChatTokens.get(token));
                // expires_in says 7200 seconds, but the token stays in weChatTokens for as long as
                // the server runs and never lapses, unlike a WeChat token.
                answer.addProperty("expires_in", 7200);
            }
        } else if (path.equals("sns/userinfo") && form.getOrDefault("openid", "").equals(weChatTokens.get(form.get("access_token")))) {
            String openid = form.get("openid");
            answer.addProperty("openid", openid);
            answer.addProperty("nickname", "微信用户" + openid.substring(1, 5));
            // charAt(1) is the code's first hex digit, so sex is always 1 or 2 here, whereas
            // WeChat can also give 0 for unknown. WeChat's userinfo also returns province, city,
            // country and privilege, which this answer leaves out.
            answer.addProperty("sex", openid.charAt(1) % 2 + 1);
            answer.addProperty("headimgurl", "");
        } else {
            answer.addProperty("errcode", 40001);
            answer.addProperty("errmsg", "invalid credential");
        }
        return answer;
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i].replaceAll("\\D", "0")) : 0;
            int q = i < y.length ? Integer.parseInt(y[i].replaceAll("\\D", "0")) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    /** page is 1-based. */
    private JsonArray page(JsonArray all, Map<String, String> form, String sizeField) throws Refusal {
        long page = number(form, "page"), size = number(form, sizeField);
        if (page < 1 || size < 1) throw new Refusal(BAD_REQUEST, "分页参数错误");
        JsonArray slice = new JsonArray();
        for (long i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) slice.add(all.get((int) i));
        return slice;
    }

    private JsonObject find(String list, String key, long id, String missing) throws Refusal {
        for (JsonElement element : data.getAsJsonArray(list)) {
            if (element.getAsJsonObject().get(key).getAsLong() == id) return element.getAsJsonObject();
        }
        throw new Refusal(NOT_FOUND, missing);
    }

    private static long number(Map<String, String> form, String name) throws Refusal {
        try {
            return Long.parseLong(form.get(name));
        } catch (NumberFormatException e) {
            throw new Refusal(BAD_REQUEST, "参数错误: " + name);
        }
    }

    private static JsonObject record(Map<String, String> form, String... names) {
        JsonObject record = new JsonObject();
        for (String name : names) record.addProperty(name, form.get(name));
        return record;
    }

    private static JsonObject wrap(String name, JsonElement value) {
        JsonObject object = new JsonObject();
        object.add(name, value);
        return object;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String sha256(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void parseForm(String raw, Map<String, String> form) throws IOException {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    public static void main(String[] args) throws IOException {
        ApiServer server = new ApiServer(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("API server replacement at " + server.baseUrl());
    }
}
