/*
 * Stand-in for the merchant server: a small HTTP server on loopback with its state in memory,
 * seeded from merchant-seed.json (stubs/data). It serves every path the app calls (JSON posted as
 * the form field "data", replies {"error", "message", "data"}; error "101" asks to log in again),
 * the merchant pages the app opens, the captcha images and the uploaded photos.
 * Run: java stubserver.MerchantServer [port]; SMS and captcha codes it "sends" are printed.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * Answers every request from one State object that reset loads from the seed, and handle runs each
 * request while holding the server instance's lock, so requests never interleave. A request
 * without a KT-GUID cookie is given one, and that id keys the image code that sendSms issues and
 * captcha draws. The SMS, version, protocol, registration and login paths need no token; every
 * other API path needs a KT-BIZ_TOKEN cookie found in state.tokens, which login and registration
 * fill. Any runtime failure while handling, such as an unknown path or an upload index out of
 * range, is answered with a 404.
 */
public class MerchantServer {
    /** Within this time after an SMS to a number, each further one needs the image code first. */
    static final long SMS_INTERVAL_MS = 10 * 60_000;

    public static class Account {
        public String mobile;
        public String passwd;
    }

    public static class Shop {
        public String shop_title;
        public String face;
        public String kefu_phone;
        public String yy_status;
        public String msg;
    }

    public static class Order {
        public String order_id;
        /** receive, send, take, refund, reservation, completed or cancel */
        public String status;
        public String contact;
        public String mobile;
        public String addr;
        public String amount;
        /** pick-up or coupon code, used at most once */
        public String code;
        public boolean used;
        public String redirect_url;
        /** the rider of a third-party delivery, once one has taken it */
        public String rider;
        /** "1" while a customer's reminder waits for the reply */
        public String cui;
        public String reply;
        public String cancel_reason;
        public int days_ago;
    }

    public static class Reason {
        public String code;
        public String desc;
    }

    /** Everything the server knows; tests may read and change it. */
    public static class State {
        public List<Account> accounts;
        public Shop shop;
        public String version;
        public String download;
        public String min_pei;
        public List<Order> orders;
        public List<Map<String, String>> addrs;
        public List<Reason> reasons;
        public List<Reason> rider_reasons;
        public Map<String, String> pages;
        public Map<String, String> tokens = new HashMap<>();
        public Map<String, String> smsCodes = new HashMap<>();
        public Map<String, Long> smsSentAt = new HashMap<>();
        public Map<String, String> captchas = new HashMap<>();
        public List<Map<String, String>> deliveries = new ArrayList<>();
        public List<Map<String, String>> payments = new ArrayList<>();
        public List<byte[]> uploads = new ArrayList<>();
    }

    private static final Map<String, String> STATUS_LABELS = new HashMap<>();
    private static final Map<Integer, String> TYPE_STATUS = new HashMap<>();

    static {
        String[][] kinds = {{"18", "receive", "待接单"}, {"19", "send", "配送中"}, {"20", "take", "待自提"},
                {"22", "refund", "退款中"}, {"23", "reservation", "预订单"}, {"30", "completed", "已完成"},
                {"31", "cancel", "已取消"}};
        for (String[] kind : kinds) {
            TYPE_STATUS.put(Integer.parseInt(kind[0]), kind[1]);
            STATUS_LABELS.put(kind[1], kind[2]);
        }
    }

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer server;
    public State state;

    public MerchantServer(int port) throws IOException {
        reset();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        MerchantServer server = new MerchantServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("merchant server on 127.0.0.1:" + server.port());
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Back to the seed data. */
    public synchronized void reset() {
        state = gson.fromJson(new InputStreamReader(MerchantServer.class.getResourceAsStream("/merchant-seed.json"),
                StandardCharsets.UTF_8), State.class);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> cookies = new HashMap<>();
        for (String header : exchange.getRequestHeaders().getOrDefault("Cookie", new ArrayList<>())) {
            for (String pair : header.split(";")) {
                String[] kv = pair.trim().split("=", 2);
                cookies.put(kv[0], kv.length > 1 ? kv[1] : "");
            }
        }
        String guid = cookies.get("KT-GUID");
        if (guid == null) {
            guid = UUID.randomUUID().toString();
            exchange.getResponseHeaders().add("Set-Cookie", "KT-GUID=" + guid + "; Path=/");
        }
        String path = exchange.getRequestURI().getPath().substring(1);
        String host = "http://" + exchange.getRequestHeaders().getFirst("Host");
        byte[] body = exchange.getRequestBody().readAllBytes();
        try {
            synchronized (this) {
                if (path.startsWith("page/")) {
                    page(exchange, path.substring(5).trim().replace(".html", ""));
                } else if (path.equals("magic/captcha")) {
                    send(exchange, 200, "image/png", captcha(guid));
                } else if (path.startsWith("upload/")) {
                    int index = Integer.parseInt(path.substring(7).replace(".jpg", ""));
                    send(exchange, 200, "image/jpeg", state.uploads.get(index));
                } else {
                    String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
                    Object reply = contentType != null && contentType.startsWith("multipart/")
                            ? upload(body, contentType, host)
                            : api(path, form(new String(body, StandardCharsets.UTF_8)), cookies.get("KT-BIZ_TOKEN"), guid, host);
                    send(exchange, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
                }
            }
        } catch (RuntimeException e) {
            send(exchange, 404, "text/plain", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static JsonObject form(String body) {
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv[0].equals("data") && kv.length > 1) {
                JsonElement json = JsonParser.parseString(URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
                return json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
            }
        }
        return new JsonObject();
    }

    private static String text(JsonObject json, String key) {
        JsonElement value = json.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString().trim();
    }

    private static Map<String, Object> reply(String error, String message, Map<String, Object> data) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("error", error);
        reply.put("message", message);
        reply.put("data", data);
        return reply;
    }

    private static Map<String, Object> ok(String message, Object... pairs) {
        Map<String, Object> data = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            data.put((String) pairs[i], pairs[i + 1]);
        }
        return reply("0", message, data);
    }

    private static Map<String, Object> refuse(String message) {
        return reply("1", message, null);
    }

    private Object api(String path, JsonObject in, String token, String guid, String host) {
        switch (path) {
            case "magic/sendsms":
                return sendSms(text(in, "mobile"), in.has("img_code") ? text(in, "img_code") : null, guid);
            case "magic/version":
                return ok("", "version", state.version, "download", state.download);
            case "magic/protocol":
                return ok("", "privacy_protocol", host + "/page/privacy_protocol",
                        "privacy_policy", host + "/page/privacy_policy", "protocol", host + "/page/user_protocol");
            case "biz/account/setmobile":
                return register(text(in, "mobile"), text(in, "passwd"), text(in, "sms"));
            case "biz/account/login":
                for (Account account : state.accounts) {
                    if (account.mobile.equals(text(in, "mobile")) && account.passwd.equals(text(in, "passwd"))) {
                        return ok("登录成功", "token", newToken(account.mobile));
                    }
                }
                return refuse("手机号或密码错误");
            default:
        }
        if (token == null || !state.tokens.containsKey(token)) {
            return reply("101", "请先登录", null);
        }
        switch (path) {
            case "biz/account/logout":
                state.tokens.remove(token);
                return ok("已退出登录");
            case "biz/shop/shop/info":
                Shop shop = state.shop;
                return ok("", "shop_title", shop.shop_title, "face", shop.face, "kefu_phone", shop.kefu_phone,
                        "yy_status", shop.yy_status, "msg", shop.msg);
            case "biz/shop/shop/close_shop":
                String status = text(in, "yy_status");
                if (!status.equals("0") && !status.equals("1")) {
                    return refuse("营业状态不正确");
                }
                state.shop.yy_status = status;
                return ok("修改成功");
            case "biz/shop/shop/today":
                double turnover = 0;
                int count = 0;
                for (Order order : state.orders) {
                    if (order.days_ago == 0 && !order.status.equals("cancel")) {
                        turnover += Double.parseDouble(order.amount);
                        count++;
                    }
                }
                return ok("", "turnover", String.valueOf(turnover), "order_count", String.valueOf(count));
            case "biz/waimai/order/items":
                return orders(in.has("type") ? in.get("type").getAsInt() : 0, host);
            case "biz/waimai/order/cui_reply":
                return cuiReply(find(text(in, "order_id")), text(in, "reply"));
            case "biz/waimai/order/cancel":
                return cancel(find(text(in, "order_id")), text(in, "reason"));
            case "biz/quan/get":
                return quan(text(in, "code"), host);
            case "biz/sanfang/amount":
                return ok("", "min_pei", state.min_pei);
            case "biz/sanfang/addr":
                return ok("", "addrs", state.addrs);
            case "biz/sanfang/fadan":
                return fadan(in);
            case "biz/sanfang/cancel_reason":
                Order order = find(text(in, "order_id"));
                if (order == null) {
                    return refuse("订单不存在");
                }
                List<Reason> reasons = new ArrayList<>(state.reasons);
                if (order.rider != null) {
                    reasons.addAll(state.rider_reasons);
                }
                return ok("", "reason_list", reasons);
            case "biz/payment/create":
                return pay(find(text(in, "order_id")), text(in, "return_url"), host);
            default:
                throw new IllegalArgumentException(path);
        }
    }

    private String newToken(String mobile) {
        String token = UUID.randomUUID().toString().replace("-", "");
        state.tokens.put(token, mobile);
        return token;
    }

    private Order find(String orderId) {
        for (Order order : state.orders) {
            if (order.order_id.equals(orderId)) {
                return order;
            }
        }
        return null;
    }

    private Map<String, Object> sendSms(String mobile, String imageCode, String guid) {
        if (!mobile.matches("1[3-9]\\d{9}")) {
            return refuse("手机号格式不正确");
        }
        Long sentAt = state.smsSentAt.get(mobile);
        if (sentAt != null && System.currentTimeMillis() - sentAt < SMS_INTERVAL_MS) {
            String captcha = state.captchas.get(guid);
            if (captcha == null || imageCode == null) {
                state.captchas.put(guid, digits(4));
                System.out.println("[captcha] " + guid + ": " + state.captchas.get(guid));
                return ok("请输入图形验证码", "sms_code", "1");
            }
            state.captchas.remove(guid); // one try per image code
            if (!captcha.equalsIgnoreCase(imageCode)) {
                return refuse("图形验证码错误");
            }
        }
        String code = digits(6);
        state.smsCodes.put(mobile, code);
        state.smsSentAt.put(mobile, System.currentTimeMillis());
        System.out.println("[sms] " + mobile + ": " + code);
        return ok("验证码已发送", "sms_code", "0");
    }

    private String digits(int length) {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < length; i++) {
            code.append(random.nextInt(10));
        }
        return code.toString();
    }

    private Map<String, Object> register(String mobile, String passwd, String sms) {
        for (Account account : state.accounts) {
            if (account.mobile.equals(mobile)) {
                return refuse("该手机号已注册");
            }
        }
        if (!sms.equals(state.smsCodes.get(mobile))) {
            return refuse("短信验证码错误");
        }
        if (passwd.length() < 6) {
            return refuse("密码不小于6位");
        }
        state.smsCodes.remove(mobile);
        Account account = new Account();
        account.mobile = mobile;
        account.passwd = passwd;
        state.accounts.add(account);
        return ok("注册成功", "token", newToken(mobile));
    }

    private Map<String, Object> orderData(Order order, String host) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("order_id", order.order_id);
        data.put("status", STATUS_LABELS.get(order.status));
        data.put("contact", order.contact);
        data.put("mobile", order.mobile);
        data.put("addr", order.addr);
        data.put("amount", order.amount);
        data.put("code", order.code);
        data.put("reply", order.reply);
        if (order.redirect_url != null) {
            data.put("redirect_url", host + order.redirect_url);
        }
        return data;
    }

    private Map<String, Object> orders(int type, String host) {
        List<Object> items = new ArrayList<>();
        Map<String, Integer> counts = new LinkedHashMap<>();
        String[][] countKeys = {{"wait_jiedan", "receive"}, {"wait_pei", "send"}, {"wait_ziti", "take"},
                {"refund", "refund"}, {"yuding", "reservation"}};
        counts.put("cui", 0);
        for (String[] key : countKeys) {
            counts.put(key[0], 0);
        }
        for (Order order : state.orders) {
            boolean reminder = "1".equals(order.cui);
            if (type == 21 ? reminder : order.status.equals(TYPE_STATUS.get(type))) {
                items.add(orderData(order, host));
            }
            for (String[] key : countKeys) {
                if (order.status.equals(key[1])) {
                    counts.merge(key[0], 1, Integer::sum);
                }
            }
            if (reminder) {
                counts.merge("cui", 1, Integer::sum);
            }
        }
        Map<String, String> count = new LinkedHashMap<>();
        counts.forEach((key, value) -> count.put(key, String.valueOf(value)));
        return ok("", "items", items, "count", count);
    }

    private Map<String, Object> cuiReply(Order order, String reply) {
        if (order == null) {
            return refuse("订单不存在");
        }
        if (reply.isEmpty()) {
            return refuse("回复内容不能为空");
        }
        order.reply = reply;
        order.cui = "0";
        return ok("回复成功");
    }

    private Map<String, Object> cancel(Order order, String reason) {
        if (order == null || !(order.status.equals("receive") || order.status.equals("send"))) {
            return refuse("该订单不能取消");
        }
        if (reason.isEmpty()) {
            return refuse("请选择取消原因");
        }
        order.status = "cancel";
        order.cancel_reason = reason;
        order.cui = "0";
        return ok("订单已取消");
    }

    private Map<String, Object> quan(String code, String host) {
        for (Order order : state.orders) {
            if (!code.isEmpty() && code.equals(order.code)) {
                if (order.used) {
                    return refuse("该券码已使用");
                }
                order.used = true;
                return reply("0", "验证成功", orderData(order, host));
            }
        }
        return refuse("券码不存在");
    }

    private Map<String, Object> fadan(JsonObject in) {
        if (text(in, "contact").isEmpty() || text(in, "addr").isEmpty()) {
            return refuse("请填写收货人和地址");
        }
        if (!text(in, "mobile").matches("1[3-9]\\d{9}")) {
            return refuse("收货人电话不正确");
        }
        if (text(in, "lat").isEmpty() || text(in, "lng").isEmpty()) {
            return refuse("请选择收货地址");
        }
        double tip;
        try {
            tip = Double.parseDouble(text(in, "tip"));
        } catch (NumberFormatException e) {
            tip = -1;
        }
        if (tip < 0) {
            return refuse("小费不正确");
        }
        Map<String, String> delivery = new LinkedHashMap<>();
        for (String key : new String[]{"contact", "mobile", "addr", "lat", "lng", "intro"}) {
            delivery.put(key, text(in, key));
        }
        delivery.put("fee", state.min_pei);
        delivery.put("tip", String.valueOf(tip));
        state.deliveries.add(delivery);
        return ok("发单成功");
    }

    private Map<String, Object> pay(Order order, String returnUrl, String host) {
        if (order == null) {
            return refuse("订单不存在");
        }
        Map<String, String> payment = new LinkedHashMap<>();
        payment.put("out_trade_no", "P" + (state.payments.size() + 1));
        payment.put("order_id", order.order_id);
        payment.put("total_amount", order.amount);
        payment.put("status", "created");
        state.payments.add(payment);
        String payInfo = "out_trade_no=" + payment.get("out_trade_no") + "&total_amount=" + order.amount
                + "&subject=order " + order.order_id;
        return ok("", "pay_info", payInfo, "return_url", returnUrl.isEmpty() ? host + "/page/pay_result" : returnUrl);
    }

    /** Stores the part named "photo" of a multipart upload and answers its address. */
    private Map<String, Object> upload(byte[] body, String contentType, String host) {
        byte[] boundary = ("--" + contentType.substring(contentType.indexOf("boundary=") + 9)).getBytes(StandardCharsets.ISO_8859_1);
        String raw = new String(body, StandardCharsets.ISO_8859_1);
        int part = raw.indexOf("name=\"photo\"");
        if (part < 0) {
            return refuse("没有上传图片");
        }
        int start = raw.indexOf("\r\n\r\n", part) + 4;
        int end = raw.indexOf("\r\n" + new String(boundary, StandardCharsets.ISO_8859_1), start);
        state.uploads.add(raw.substring(start, end).getBytes(StandardCharsets.ISO_8859_1));
        return ok("上传成功", "photo", host + "/upload/" + (state.uploads.size() - 1) + ".jpg");
    }

    private void page(HttpExchange exchange, String name) throws IOException {
        String title = state.pages.get(name);
        if (title == null) {
            throw new IllegalArgumentException(name);
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1><p>" + state.shop.shop_title + "</p></body></html>";
        send(exchange, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** The session's image code as a picture: its digits in a 3x5 dot font, drawn without fonts. */
    private byte[] captcha(String guid) throws IOException {
        String code = state.captchas.computeIfAbsent(guid, g -> digits(4));
        String[] glyphs = {"111101101101111", "010110010010111", "111001111100111", "111001111001111", "101101111001001",
                "111100111001111", "111100111101111", "111001001001001", "111101111101111", "111101111001111"};
        int scale = 6;
        BufferedImage image = new BufferedImage(120, 40, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 120; x++) {
            for (int y = 0; y < 40; y++) {
                image.setRGB(x, y, 0xF0F0F0);
            }
        }
        for (int i = 0; i < code.length(); i++) {
            String glyph = glyphs[code.charAt(i) - '0'];
            for (int dot = 0; dot < 15; dot++) {
                if (glyph.charAt(dot) == '1') {
                    for (int dx = 0; dx < scale; dx++) {
                        for (int dy = 0; dy < scale; dy++) {
                            image.setRGB(8 + i * 28 + dot % 3 * scale + dx, 5 + dot / 3 * scale + dy, 0x1E3A8A);
                        }
                    }
                }
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
