package app.net.standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Stands in for the app's backend, the API server behind app.net.client.ApiService, which can't be had here.
 * A JDK HTTP server on loopback with in-memory state seeded from stubs/server-data.json (rooms, anchors, tabs,
 * banners, gifts, tips, missions). It serves every path ApiService declares, plus base/getCodeYzm_test (the
 * issued SMS code of a number), base/captcha_test (the digits of its last captcha) and user/avatar (uploaded head images).
 * Replies: {"code":"200","message":..,"data":..}; "1008611" when the token or user is missing or wrong; "2001"
 * when a request is refused.
 * Start: java app.net.standin.StandInServer [port] [data file]; tests: StandInServer.start(0).
 */
public final class StandInServer {

    private static final long DAY = 24L * 3600 * 1000;
    private static final String[] DIGITS = {"111101101101111", "010110010010111", "111001111100111", "111001111001111",
            "101101111001001", "111100111001111", "111100111101111", "111001001001001", "111101111101111", "111101111001111"};

    private final HttpServer http;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final JsonObject data;
    private final JsonObject conf;
    private final List<JsonObject> rooms, gifts, experts, tips, missions;

    private final Map<String, Account> byId = new LinkedHashMap<>(), byPhone = new HashMap<>(), byToken = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>(), captchas = new HashMap<>();
    private final Map<String, Set<String>> managers = new HashMap<>();
    private final Map<String, Map<String, Long>> mutes = new HashMap<>();
    private final List<Object[]> giftOrders = new ArrayList<>();
    private final List<Map<String, Object>> feedbacks = new ArrayList<>();
    private final List<Map<String, Object>> payOrders = new ArrayList<>();
    private boolean youthOn;
    private String youthPassword;
    private int seq = 10000;

    static final class Account {
        String id, phone, password, nick, head, brand, imei, regDate, token, freeDay;
        int gold, jewel, exp, nickChanges, freeGifts;
        boolean phoneVerified;
        byte[] avatar;
        final Set<String> subscriptions = new LinkedHashSet<>();
        final Map<String, Long> bought = new LinkedHashMap<>();
        final Map<String, List<Long>> events = new HashMap<>();
        final Map<String, String> claimed = new HashMap<>();
    }

    /** A finished reply thrown from deep inside a handler. */
    private static final class Reply extends RuntimeException {
        final Object body;

        Reply(Object body) {
            super(null, null, false, false);
            this.body = body;
        }
    }

    private StandInServer(int port, Reader dataFile) throws IOException {
        data = new JsonParser().parse(dataFile).getAsJsonObject();
        conf = data.getAsJsonObject("account");
        rooms = list("rooms");
        gifts = list("gifts");
        experts = list("experts");
        tips = list("tips");
        missions = list("missions");
        for (JsonObject room : rooms) {
            Set<String> phones = new LinkedHashSet<>();
            for (JsonElement e : room.getAsJsonArray("managers")) phones.add(e.getAsString());
            managers.put(str(room, "roomId"), phones);
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool());
    }

    public static StandInServer start(int port) throws IOException {
        return start(port, System.getProperty("standin.data", "stubs/server-data.json"));
    }

    public static StandInServer start(int port, String dataPath) throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get(dataPath), StandardCharsets.UTF_8)) {
            StandInServer server = new StandInServer(port, reader);
            server.http.start();
            return server;
        }
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The feedback received so far: userid, problem, contact, time. */
    public synchronized List<Map<String, Object>> feedbacks() {
        return new ArrayList<>(feedbacks);
    }

    /** The recharge orders created so far: ordernumber, userid, cexchangeid, iwayid, type, state. */
    public synchronized List<Map<String, Object>> payOrders() {
        return new ArrayList<>(payOrders);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StandInServer server = args.length > 1 ? start(port, args[1]) : start(port);
        System.out.println(server.url());
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            byte[] body = readAll(ex.getRequestBody());
            Map<String, String> p = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), p);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.contains("x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8), p);
            }
            String path = ex.getRequestURI().getPath().replaceAll("^/+", "");
            Object reply;
            synchronized (this) {
                try {
                    reply = route(path, p, body, type, "http://" + ex.getRequestHeaders().getFirst("Host") + "/");
                } catch (Reply r) {
                    reply = r.body;
                }
            }
            if (reply instanceof byte[]) {
                send(ex, 200, path.equals("base/captcha") ? "image/png" : "image/jpeg", (byte[]) reply);
            } else if (reply == null) {
                send(ex, 404, "text/plain", ("no such path: " + path).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/json;charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void parseForm(String text, Map<String, String> into) throws IOException {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    // ---------------------------------------------------------------- routes

    private Object route(String path, Map<String, String> p, byte[] body, String contentType, String base) {
        switch (path) {
            case "app/version": return ok(data.get("version"));
            case "app/score": return ok(data.get("score"));
            case "home/tabs": return ok(data.get("tabs"));
            case "banner/list": return banners(p.get("id"));
            case "live/list": return liveList(p);
            case "live/search": return search(p.get("keyword"));
            case "device/check": return checkDevice(p);
            case "device/youthPassword": return setYouthPassword(p);
            case "device/youthMode": return setYouthMode(p);
            case "base/captcha": return captcha(need(p, "mobileNo"));
            case "base/getCodeYzm": return sendCode(p, true);
            case "base/sendCode": return sendCode(p, false);
            case "base/getCodeYzm_test": return issuedCode(need(p, "mobileNo"));
            case "base/captcha_test": return ok(captchas.get(need(p, "mobileNo")));
            case "base/registerBySms": return registerBySms(p);
            case "login/password": return passwordLogin(p);
            case "login/setPassword": return setPassword(p);
            case "login/report": return reportLogin(p);
            case "user/forgetPassword": return forgetPassword(p);
            case "user/detail": return ok(detail(user(p, "userid")));
            case "user/balance": return ok(balance(user(p, "userid")));
            case "user/info": return ok(balance(user(p, "token")));
            case "user/uploadImage": return uploadImage(user(p, "userid"), body, contentType, base);
            case "user/avatar": return avatar(p.get("userid"));
            case "user/changePassword": return changePassword(p);
            case "user/verifyPhone": return verifyPhone(p);
            case "user/changePhone": return changePhone(p);
            case "user/nickname/prepare": return prepareNickname(user(p, "token"));
            case "user/nickname": return submitNickname(p);
            case "user/feedback": return feedback(p);
            case "user/level": return ok(level(user(p, "userid")));
            case "mission/list": return ok(missions(user(p, "userid"), p.get("scene")));
            case "mission/notClaimed": return notClaimed(user(p, "userid"));
            case "mission/claim": return claimMission(user(p, "userid"), p.get("missionType"));
            case "follow/list": return followList(user(p, "userid"), p);
            case "silkbag/experts": return ok(expertList());
            case "silkbag/list": return tipList(p);
            case "silkbag/detail": return tipDetail(p);
            case "silkbag/buy": return buyTip(user(p, "token"), need(p, "projid"));
            case "silkbag/records": return records(p);
            case "room/anchor": return ok(anchor(room(p.get("roomId"))));
            case "room/contribution": return contribution(room(p.get("roomId")), p.get("type"));
            case "room/subscribeStatus": return subscribeStatus(user(p, "token"), room(p.get("roomId")));
            case "room/subscribe": return subscribe(user(p, "token"), room(p.get("roomId")), true);
            case "room/unsubscribe": return subscribe(user(p, "token"), room(p.get("roomId")), false);
            case "room/isManager": return isManager(user(p, "token"), room(p.get("roomId")));
            case "room/setManager": return setManager(user(p, "token"), room(p.get("roomId")), p.get("userId"));
            case "room/forbid": return forbid(user(p, "token"), room(p.get("roomId")), p.get("userId"), p.get("did"));
            case "room/fsUrl": return fsUrl(base);
            case "room/fsJump": return fsJump(p.get("id"));
            case "im/visitorSig": return ok(map("userid", "guest" + (++seq), "userSig", hex(16)));
            case "gift/list": return ok(map("array", gifts));
            case "gift/count": return giftCount(user(p, "token"));
            case "gift/order": return giftOrder(user(p, "token"), room(p.get("roomId")), need(p, "giftId"), p.get("giftType"));
            case "pay/exchangeList": user(p, "token"); return exchangeList(p.get("rechargType"));
            case "pay/payWays": user(p, "token"); return ok(list("payWays"));
            case "pay/order": return payOrder(user(p, "token"), p);
            default: return null;
        }
    }

    // ---------------------------------------------------------------- replies and lookups

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static Map<String, Object> ok(Object data) {
        return map("code", "200", "message", "操作成功", "data", data);
    }

    private static Map<String, Object> done(String message) {
        return map("code", "200", "message", message);
    }

    private static Reply refuse(String message) {
        return new Reply(map("code", "2001", "message", message));
    }

    private static String need(Map<String, String> p, String key) {
        String value = p.get(key);
        if (value == null || value.trim().isEmpty()) throw refuse("缺少参数" + key);
        return value.trim();
    }

    /** The account named by a token or a user id; replies 1008611 when there is none. */
    private Account user(Map<String, String> p, String key) {
        String value = p.get(key);
        Account account = value == null ? null : byToken.containsKey(value) ? byToken.get(value) : byId.get(value);
        if (account == null) throw new Reply(map("code", "1008611", "message", "请先登录"));
        return account;
    }

    private JsonObject room(String roomId) {
        for (JsonObject room : rooms) if (str(room, "roomId").equals(roomId)) return room;
        throw refuse("直播间不存在");
    }

    private JsonObject tip(String projid) {
        for (JsonObject tip : tips) if (str(tip, "cprojid").equals(projid)) return tip;
        throw refuse("锦囊不存在");
    }

    private List<JsonObject> list(String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(key)) out.add(e.getAsJsonObject());
        return out;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsString() : "";
    }

    private static int num(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsInt() : 0;
    }

    private static int intParam(Map<String, String> p, String key, int fallback) {
        try {
            return Integer.parseInt(p.get(key));
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static <T> List<T> page(List<T> all, Map<String, String> p) {
        int size = Math.max(1, intParam(p, "pageSize", 10));
        int from = (Math.max(1, intParam(p, "pageNo", 1)) - 1) * size;
        return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(all.size(), from + size)));
    }

    private String hex(int bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes; i++) sb.append(String.format("%02x", random.nextInt(256)));
        return sb.toString();
    }

    private static String today() {
        return LocalDate.now().toString();
    }

    private static String date(long millis) {
        return LocalDateTime.ofInstant(java.time.Instant.ofEpochMilli(millis), ZoneId.systemDefault()).toLocalDate().toString();
    }

    // ---------------------------------------------------------------- home

    private Object banners(String tabId) {
        boolean knownTab = false;
        for (JsonElement tab : data.getAsJsonArray("tabs")) knownTab |= str(tab.getAsJsonObject(), "id").equals(tabId);
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("banners")) {
            if (str(e.getAsJsonObject(), "tab").equals(knownTab ? tabId : "0")) out.add(e.getAsJsonObject());
        }
        return ok(out);
    }

    private JsonObject roomJson(JsonObject room) {
        JsonObject out = room.deepCopy();
        out.remove("managers");
        out.remove("fans");
        out.addProperty("focusNum", fans(room));
        return out;
    }

    private int fans(JsonObject room) {
        int count = num(room, "fans");
        for (Account a : byId.values()) if (a.subscriptions.contains(str(room, "roomId"))) count++;
        return count;
    }

    private List<JsonObject> roomsByHeat() {
        List<JsonObject> sorted = new ArrayList<>(rooms);
        sorted.sort((a, b) -> num(b, "istate") != num(a, "istate") ? num(b, "istate") - num(a, "istate") : num(b, "hotNum") - num(a, "hotNum"));
        return sorted;
    }

    /** Rooms of one type ("0": all), live ones first, hottest first, one page. */
    private Object liveList(Map<String, String> p) {
        String type = p.containsKey("type") ? p.get("type") : "0";
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject room : roomsByHeat()) {
            if (type.equals("0") || str(room, "type").equals(type)) out.add(roomJson(room));
        }
        return ok(page(out, p));
    }

    private Object search(String keyword) {
        if (keyword == null || keyword.trim().isEmpty()) throw refuse("请输入搜索内容");
        String k = keyword.trim().toLowerCase();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject room : roomsByHeat()) {
            String text = (str(room, "roomName") + " " + str(room, "roomTitle") + " " + str(room, "nickName") + " "
                    + str(room, "typeName") + " " + str(room, "roomId")).toLowerCase();
            if (text.contains(k)) out.add(roomJson(room));
        }
        return ok(out);
    }

    // ---------------------------------------------------------------- youth mode (one device)

    private Object checkDevice(Map<String, String> p) {
        need(p, "phoneid");
        return youthOn ? map("code", "2001", "message", "青少年模式已开启") : done("青少年模式未开启");
    }

    private Object setYouthPassword(Map<String, String> p) {
        String password = need(p, "phoneid");
        if (!password.matches("\\d{4}")) throw refuse("请输入4位数字密码");
        youthPassword = password;
        youthOn = true;
        return done("青少年模式已开启");
    }

    private Object setYouthMode(Map<String, String> p) {
        need(p, "phoneid");
        boolean on = "1".equals(need(p, "code"));
        if (on && youthPassword == null) throw refuse("请先设置青少年模式密码");
        if (on == youthOn) throw refuse(on ? "青少年模式已开启" : "青少年模式未开启");
        youthOn = on;
        return done(on ? "青少年模式已开启" : "青少年模式已关闭");
    }

    // ---------------------------------------------------------------- codes, accounts, log-in

    private byte[] captcha(String phone) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 4; i++) text.append(random.nextInt(10));
        captchas.put(phone, text.toString());
        int scale = 6, w = 4 * 4 * scale + scale, h = 7 * scale;
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < w; x++) for (int y = 0; y < h; y++) image.setRGB(x, y, random.nextInt(8) == 0 ? 0xb0b0b0 : 0xffffff);
        for (int d = 0; d < 4; d++) {
            String glyph = DIGITS[text.charAt(d) - '0'];
            for (int i = 0; i < 15; i++) {
                if (glyph.charAt(i) != '1') continue;
                for (int dx = 0; dx < scale; dx++) for (int dy = 0; dy < scale; dy++) {
                    image.setRGB(scale + d * 4 * scale + (i % 3) * scale + dx, scale + (i / 3) * scale + dy, 0x203080);
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /**
     * Issues a 6-digit SMS code for a number; with a captcha the one last drawn for that number must be given.
     * Scenes: 1, 2, 4 need a registered number, 3 (the new number of a phone change) an unused one.
     */
    private Object sendCode(Map<String, String> p, boolean withCaptcha) {
        String phone = need(p, "mobileNo");
        if (!phone.matches("1\\d{10}")) throw refuse("手机号格式不正确");
        if (withCaptcha) {
            String expected = captchas.remove(phone);
            if (expected == null || !expected.equals(p.get("captcha"))) throw refuse("图形验证码错误");
        }
        String scene = String.valueOf(p.get("sceneType"));
        if (scene.matches("[124]") && !byPhone.containsKey(phone)) throw refuse("该手机号未注册");
        if (scene.equals("3") && byPhone.containsKey(phone)) throw refuse("该手机号已被绑定");
        smsCodes.put(phone, String.format("%06d", random.nextInt(1000000)));
        return done("验证码已发送");
    }

    private Object issuedCode(String phone) {
        if (!smsCodes.containsKey(phone)) throw refuse("该手机号没有待用的验证码");
        return ok(smsCodes.get(phone));
    }

    private void checkCode(String phone, String code) {
        if (code == null || !code.equals(smsCodes.get(phone))) throw refuse("验证码错误");
        smsCodes.remove(phone);
    }

    private Map<String, Object> session(Account a, int isRegister) {
        byToken.remove(a.token);
        a.token = hex(16);
        byToken.put(a.token, a);
        event(a, "login");
        return map("isRegister", isRegister, "examine", 0, "userid", a.id, "token", a.token, "mobileNo", a.phone,
                "SDKAPPID", num(conf, "sdkAppId"), "EXPIRETIME", System.currentTimeMillis() / 1000 + num(conf, "sigSeconds"),
                "userSig", hex(24));
    }

    /** Logs in by SMS code, creating the account on first use (isRegister 0 then, 1 for an existing account). */
    private Object registerBySms(Map<String, String> p) {
        String phone = need(p, "mobileNo");
        checkCode(phone, p.get("code"));
        Account a = byPhone.get(phone);
        int isRegister = 1;
        if (a == null) {
            a = new Account();
            a.id = String.valueOf(++seq);
            a.phone = phone;
            a.nick = "用户" + phone.substring(7);
            a.head = "";
            a.gold = num(conf, "gold");
            a.jewel = num(conf, "jewel");
            a.regDate = today();
            byId.put(a.id, a);
            byPhone.put(phone, a);
            isRegister = 0;
        }
        a.brand = p.get("brand");
        a.imei = p.get("imei");
        return map("code", "200", "message", isRegister == 0 ? "注册成功" : "登录成功", "data", session(a, isRegister));
    }

    private Object passwordLogin(Map<String, String> p) {
        Account a = byPhone.get(need(p, "mobileNo"));
        if (a == null || a.password == null || !a.password.equals(p.get("password"))) throw refuse("手机号或密码错误");
        a.brand = p.get("brand");
        a.imei = p.get("imei");
        return map("code", "200", "message", "登录成功", "data", session(a, 1));
    }

    private static void checkPassword(String password) {
        if (password == null || password.length() < 6 || password.length() > 16) throw refuse("密码为6-16位");
    }

    /** Sets the first password of an account made by SMS code; once one is set it must match. */
    private Object setPassword(Map<String, String> p) {
        Account a = byPhone.get(need(p, "mobileNo"));
        if (a == null) throw refuse("该手机号未注册");
        String password = p.get("password");
        if (a.password == null) {
            checkPassword(password);
            a.password = password;
            return done("密码设置成功");
        }
        if (!a.password.equals(password)) throw refuse("密码错误");
        return done("登录成功");
    }

    private Object reportLogin(Map<String, String> p) {
        Account a = byPhone.get(need(p, "mobileNo"));
        if (a == null) throw refuse("该手机号未注册");
        a.brand = p.get("brand");
        a.imei = p.get("imei");
        return done("已记录");
    }

    private Object forgetPassword(Map<String, String> p) {
        String phone = need(p, "mobileNo");
        Account a = byPhone.get(phone);
        if (a == null) throw refuse("该手机号未注册");
        checkPassword(p.get("password"));
        checkCode(phone, p.get("code"));
        a.password = p.get("password");
        return done("密码已重置");
    }

    private Object changePassword(Map<String, String> p) {
        Account a = user(p, "token");
        if (!a.phone.equals(p.get("mobileNo"))) throw refuse("手机号与当前账号不符");
        checkPassword(p.get("password"));
        checkCode(a.phone, p.get("code"));
        a.password = p.get("password");
        return done("密码修改成功");
    }

    private Object verifyPhone(Map<String, String> p) {
        Account a = user(p, "token");
        checkCode(a.phone, p.get("code"));
        a.phoneVerified = true;
        return done("验证成功");
    }

    private Object changePhone(Map<String, String> p) {
        Account a = user(p, "token");
        if (!a.phoneVerified) throw refuse("请先验证当前手机");
        String phone = need(p, "mobileNo");
        if (byPhone.containsKey(phone)) throw refuse("该手机号已被绑定");
        checkCode(phone, p.get("code"));
        byPhone.remove(a.phone);
        a.phone = phone;
        a.phoneVerified = false;
        byPhone.put(phone, a);
        return done("手机号修改成功");
    }

    // ---------------------------------------------------------------- profile

    private Map<String, Object> balance(Account a) {
        return map("goldCoin", a.gold, "jewel", a.jewel);
    }

    private Map<String, Object> detail(Account a) {
        return map("userId", a.id, "nickName", a.nick, "mobileNo", a.phone, "head", a.head, "addDate", a.regDate,
                "vipLevel", String.valueOf(level(a).get("ilevel")), "state", "10", "osname", a.brand,
                "userAcct", map("userId", a.id, "goldCoin", String.valueOf(a.gold), "jewel", String.valueOf(a.jewel)));
    }

    private Object uploadImage(Account a, byte[] body, String contentType, String base) {
        int at = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (at < 0) throw refuse("请上传图片");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + Pattern.quote(contentType.substring(at + 9).replace("\"", "")))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0 || !part.substring(0, head).contains("name=\"file\"")) continue;
            a.avatar = part.substring(head + 4, part.lastIndexOf("\r\n")).getBytes(StandardCharsets.ISO_8859_1);
            if (a.avatar.length == 0) break;
            a.head = base + "user/avatar?userid=" + a.id + "&v=" + (++seq);
            return map("code", "200", "message", "头像上传成功", "data", a.head);
        }
        throw refuse("请上传图片");
    }

    private Object avatar(String userId) {
        Account a = byId.get(userId);
        if (a == null || a.avatar == null) throw refuse("没有头像");
        return a.avatar;
    }

    private Object prepareNickname(Account a) {
        return ok(map("nickName", a.nick, "spendMoney", String.valueOf(a.nickChanges == 0 ? 0 : num(conf, "nickCost"))));
    }

    /** Free the first time, then nickCost gold; needs an SMS code of the account's number. */
    private Object submitNickname(Map<String, String> p) {
        Account a = user(p, "token");
        String nick = need(p, "nickName");
        if (nick.length() > 12) throw refuse("昵称最多12个字");
        for (Account other : byId.values()) if (other != a && nick.equals(other.nick)) throw refuse("昵称已被使用");
        int cost = a.nickChanges == 0 ? 0 : num(conf, "nickCost");
        if (a.gold < cost) throw refuse("金币不足");
        checkCode(a.phone, p.get("code"));
        a.gold -= cost;
        a.nick = nick;
        a.nickChanges++;
        event(a, "nickname");
        return done("昵称修改成功");
    }

    private Object feedback(Map<String, String> p) {
        Account a = user(p, "userid");
        feedbacks.add(map("userid", a.id, "problem", need(p, "problem"), "contact", need(p, "contact"), "time", System.currentTimeMillis()));
        return done("感谢您的反馈");
    }

    // ---------------------------------------------------------------- level and missions

    private Map<String, Object> level(Account a) {
        JsonArray levels = data.getAsJsonArray("levels");
        int level = 1;
        while (level < levels.size() && a.exp >= levels.get(level).getAsInt()) level++;
        boolean top = level == levels.size();
        return map("userId", a.id, "ilevel", level, "nextLevel", top ? level : level + 1, "exp", a.exp,
                "ivalue", levels.get(top ? level - 1 : level).getAsInt());
    }

    private void event(Account a, String name) {
        List<Long> times = a.events.get(name);
        if (times == null) a.events.put(name, times = new ArrayList<>());
        times.add(System.currentTimeMillis());
    }

    /** Progress of a mission: scene 1 (daily) counts today's events and claims, the others all of them. */
    private Map<String, Object> mission(Account a, JsonObject m) {
        boolean daily = str(m, "scene").equals("1");
        int hits = 0;
        List<Long> times = a.events.get(str(m, "event"));
        if (times != null) for (long t : times) if (!daily || date(t).equals(today())) hits++;
        int all = num(m, "ialltask");
        String claimedOn = a.claimed.get(str(m, "type"));
        boolean claimed = claimedOn != null && (!daily || claimedOn.equals(today()));
        return map("type", num(m, "type"), "taskname", str(m, "taskname"), "experience", str(m, "experience"),
                "ialltask", all, "ihittask", Math.min(hits, all), "imgurl", str(m, "imgurl"), "vicename", str(m, "vicename"),
                "receive", claimed ? 2 : hits >= all ? 1 : 0);
    }

    private List<Map<String, Object>> missions(Account a, String scene) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonObject m : missions) if (str(m, "scene").equals(scene)) out.add(mission(a, m));
        return out;
    }

    private Object notClaimed(Account a) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (int mode = 0; mode < 3; mode++) {
            int count = 0;
            for (Map<String, Object> m : missions(a, String.valueOf(mode))) if (Integer.valueOf(1).equals(m.get("receive"))) count++;
            out.add(map("mode", mode, "rnum", count));
        }
        return ok(out);
    }

    private Object claimMission(Account a, String type) {
        for (JsonObject m : missions) {
            if (!str(m, "type").equals(type)) continue;
            Object receive = mission(a, m).get("receive");
            if (Integer.valueOf(2).equals(receive)) throw refuse("奖励已领取");
            if (!Integer.valueOf(1).equals(receive)) throw refuse("任务未完成");
            a.claimed.put(type, today());
            a.exp += num(m, "experience");
            return done("领取成功，经验+" + num(m, "experience"));
        }
        throw refuse("任务不存在");
    }

    // ---------------------------------------------------------------- follows (room subscriptions)

    private Object followList(Account a, Map<String, String> p) {
        String state = p.containsKey("state") ? p.get("state") : "1";
        List<Map<String, Object>> all = new ArrayList<>();
        for (String roomId : a.subscriptions) {
            JsonObject r = room(roomId);
            if (!str(r, "istate").equals(state)) continue;
            all.add(map("roomId", str(r, "roomId"), "roomName", str(r, "roomName"), "roomTitle", str(r, "roomTitle"),
                    "pullUrl", str(r, "pullUrl"), "imgUrl", str(r, "imgUrl"), "typeName", str(r, "typeName"),
                    "headImg", str(r, "headImg"), "nickName", str(r, "nickName"), "hotNum", str(r, "hotNum"),
                    "focusNum", String.valueOf(fans(r)), "state", str(r, "istate")));
        }
        return ok(map("total", all.size(), "array", page(all, p)));
    }

    private Object subscribeStatus(Account a, JsonObject room) {
        return ok(map("isSubscribe", a.subscriptions.contains(str(room, "roomId")) ? 1 : 0));
    }

    private Object subscribe(Account a, JsonObject room, boolean on) {
        String roomId = str(room, "roomId");
        if (on ? !a.subscriptions.add(roomId) : !a.subscriptions.remove(roomId)) throw refuse(on ? "已订阅" : "尚未订阅");
        if (on) event(a, "subscribe");
        return done(on ? "订阅成功" : "已取消订阅");
    }

    // ---------------------------------------------------------------- tips (silk bags)

    private List<JsonObject> endedTips(String expertId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : tips) if (str(t, "cuserid").equals(expertId) && num(t, "isEndGame") == 2) out.add(t);
        out.sort((x, y) -> str(y, "begintime").compareTo(str(x, "begintime")));
        return out;
    }

    /** Record of an expert worked out from the ended tips: totals, hits, streak and the last seven results. */
    private Map<String, Object> expert(JsonObject e) {
        List<JsonObject> ended = endedTips(str(e, "cuserid"));
        int hits = 0, streak = 0;
        boolean inStreak = true;
        StringBuilder recent = new StringBuilder();
        for (int i = 0; i < ended.size(); i++) {
            boolean hit = num(ended.get(i), "cwon") == 1;
            if (hit) hits++;
            inStreak &= hit;
            if (inStreak) streak++;
            if (i < 7) recent.append(recent.length() > 0 ? "," : "").append(hit ? "1" : "0");
        }
        return map("cuserid", str(e, "cuserid"), "cusername", str(e, "cusername"), "cheadimlurl", str(e, "cheadimlurl"),
                "csummary", str(e, "csummary"), "profit", num(e, "profit"), "allnum", ended.size(), "hitnum", hits,
                "lznum", streak, "lzdesc", recent.toString());
    }

    private List<Map<String, Object>> expertList() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonObject e : experts) out.add(expert(e));
        return out;
    }

    private JsonObject expertOf(JsonObject tip) {
        for (JsonObject e : experts) if (str(e, "cuserid").equals(str(tip, "cuserid"))) return e;
        throw refuse("专家不存在");
    }

    private Map<String, Object> tipSummary(JsonObject t) {
        return map("cprojid", str(t, "cprojid"), "cuserid", str(t, "cuserid"), "title", str(t, "title"),
                "leaguename", str(t, "leaguename"), "begintime", str(t, "begintime"), "itypegid", num(t, "itypegid"),
                "salepeice", num(t, "salepeice"), "ibuyersnum", num(t, "ibuyersnum"), "cwon", num(t, "cwon"),
                "cmscore", str(t, "cmscore"), "csscore", str(t, "csscore"), "cmicon", str(t, "cmicon"), "csicon", str(t, "csicon"),
                "padddate", str(t, "padddate"), "isEndGame", num(t, "isEndGame"), "cmatchresult", t.has("cmatchresult") ? str(t, "cmatchresult") : null);
    }

    /** type 1: games not over yet (today's picks), 2: games over (past picks). */
    private Object tipList(Map<String, String> p) {
        boolean past = "2".equals(p.get("type"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonObject t : tips) if ((num(t, "isEndGame") == 2) == past) out.add(tipSummary(t));
        return ok(page(out, p));
    }

    /** The paid part (betting, reasons) only for a buyer, or for anyone once the game is over. */
    private Object tipDetail(Map<String, String> p) {
        JsonObject t = tip(need(p, "projid"));
        Account a = byToken.get(p.get("token"));
        boolean see = num(t, "isEndGame") == 2 || (a != null && a.bought.containsKey(str(t, "cprojid")));
        Map<String, Object> out = tipSummary(t);
        Map<String, Object> e = expert(expertOf(t));
        out.put("tile", out.remove("title"));
        out.put("cmImgurl", out.remove("cmicon"));
        out.put("csImgurl", out.remove("csicon"));
        out.put("cusername", e.get("cusername"));
        out.put("cheadimlurl", e.get("cheadimlurl"));
        out.put("allnum", e.get("allnum"));
        out.put("hitnum", e.get("hitnum"));
        out.put("iprofit", e.get("profit"));
        out.put("ireddishnum", num(expertOf(t), "ireddishnum"));
        out.put("cprofitrate", num(expertOf(t), "cprofitrate"));
        out.put("isSee", see ? 1 : 0);
        if (see) {
            out.put("description", str(t, "description"));
            out.put("cbetting", gson.toJson(t.get("cbetting")));
        }
        return ok(out);
    }

    private Object buyTip(Account a, String projid) {
        JsonObject t = tip(projid);
        if (a.bought.containsKey(projid)) throw refuse("您已购买过该锦囊");
        if (num(t, "isEndGame") != 0) throw refuse("比赛已开始，无法购买");
        int price = num(t, "salepeice");
        if (a.gold < price) throw refuse("余额不足，请先充值");
        a.gold -= price;
        a.bought.put(projid, System.currentTimeMillis());
        t.addProperty("ibuyersnum", num(t, "ibuyersnum") + 1);
        event(a, "buyTip");
        return done("购买成功");
    }

    /**
     * Bought tips, newest first. type 1/3/2: game not started/in play/over; timeType 1/2/3: bought today/in 7/in
     * 30 days; itypegid: category; startTime/endTime: bought between these dates (yyyy-MM-dd).
     */
    private Object records(Map<String, String> p) {
        Account a = user(p, p.containsKey("token") ? "token" : "userid");
        String type = p.get("type"), timeType = p.get("timeType"), gid = p.get("itypegid");
        String start = p.get("startTime"), end = p.get("endTime");
        int[] days = {0, 1, 7, 30};
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map.Entry<String, Long> b : a.bought.entrySet()) {
            JsonObject t = tip(b.getKey());
            int state = num(t, "isEndGame");
            if (type != null && !type.isEmpty() && !type.equals(state == 0 ? "1" : state == 1 ? "3" : "2")) continue;
            if (gid != null && !gid.isEmpty() && !gid.equals(str(t, "itypegid"))) continue;
            if (timeType != null && timeType.matches("[123]")
                    && date(b.getValue()).compareTo(LocalDate.now().minusDays(days[Integer.parseInt(timeType)] - 1).toString()) < 0) continue;
            if (start != null && !start.isEmpty() && date(b.getValue()).compareTo(start) < 0) continue;
            if (end != null && !end.isEmpty() && date(b.getValue()).compareTo(end) > 0) continue;
            Map<String, Object> row = tipSummary(t);
            row.put("ibuyersnum", String.valueOf(num(t, "ibuyersnum")));
            all.add(0, row);
        }
        return ok(page(all, p));
    }

    // ---------------------------------------------------------------- rooms

    private Map<String, Object> anchor(JsonObject r) {
        return map("roomId", str(r, "roomId"), "roomTitle", str(r, "roomTitle"), "nickName", str(r, "nickName"),
                "headImg", str(r, "headImg"), "domainName", str(r, "domainName"), "hotNum", str(r, "hotNum"),
                "userNum", str(r, "userNum"), "focusNum", String.valueOf(fans(r)), "gonggao", str(r, "gongGao"),
                "lastdate", str(r, "lastdate"));
    }

    /** Gift value each user gave in a room, type 1: today, 2: the last 7 days; biggest first. */
    private Object contribution(JsonObject room, String type) {
        String since = LocalDate.now().minusDays("2".equals(type) ? 6 : 0).toString();
        Map<Account, Integer> sums = new LinkedHashMap<>();
        for (Object[] order : giftOrders) {
            if (!order[1].equals(str(room, "roomId")) || date((Long) order[3]).compareTo(since) < 0) continue;
            Account a = (Account) order[0];
            sums.put(a, (sums.containsKey(a) ? sums.get(a) : 0) + (Integer) order[2]);
        }
        List<Map.Entry<Account, Integer>> sorted = new ArrayList<>(sums.entrySet());
        sorted.sort((x, y) -> y.getValue() - x.getValue());
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map.Entry<Account, Integer> e : sorted) {
            out.add(map("userId", e.getKey().id, "head", e.getKey().head, "nickname", e.getKey().nick, "giftprice", String.valueOf(e.getValue())));
        }
        return ok(out);
    }

    private boolean manages(Account a, JsonObject room) {
        return managers.get(str(room, "roomId")).contains(a.phone);
    }

    private Object isManager(Account a, JsonObject room) {
        return ok(map("isManager", manages(a, room) ? 1 : 0));
    }

    /** Only the room's owner (user id = room id) appoints; the owner and the managers mute. */
    private Object setManager(Account a, JsonObject room, String userId) {
        if (!a.id.equals(str(room, "roomId"))) throw refuse("只有主播可以任命房管");
        Account other = byId.get(userId);
        if (other == null) throw refuse("用户不存在");
        if (!managers.get(str(room, "roomId")).add(other.phone)) throw refuse("该用户已是房管");
        return done("任命成功");
    }

    /** did 1: muted for an hour, 2: for good. */
    private Object forbid(Account a, JsonObject room, String userId, String did) {
        if (!a.id.equals(str(room, "roomId")) && !manages(a, room)) throw refuse("您不是本房间房管");
        Account other = byId.get(userId);
        if (other == null) throw refuse("用户不存在");
        if (manages(other, room)) throw refuse("不能禁言房管");
        if (!"1".equals(did) && !"2".equals(did)) throw refuse("禁言类型错误");
        Map<String, Long> roomMutes = mutes.get(str(room, "roomId"));
        if (roomMutes == null) mutes.put(str(room, "roomId"), roomMutes = new HashMap<>());
        Long until = roomMutes.get(other.id);
        if (until != null && until > System.currentTimeMillis()) throw refuse("该用户已被禁言");
        roomMutes.put(other.id, "1".equals(did) ? System.currentTimeMillis() + 3600_000L : Long.MAX_VALUE);
        return done("1".equals(did) ? "已禁言一小时" : "已永久禁言");
    }

    private Object fsUrl(String base) {
        JsonObject fs = data.getAsJsonArray("fs").get(0).getAsJsonObject();
        return ok(map("itype", num(fs, "itype"), "url", base + "room/fsJump?id=" + str(fs, "id")));
    }

    private Object fsJump(String id) {
        for (JsonElement e : data.getAsJsonArray("fs")) {
            if (str(e.getAsJsonObject(), "id").equals(id)) return map("status", "_0000", "data", str(e.getAsJsonObject(), "target"));
        }
        return map("status", "_0001", "message", "链接已失效");
    }

    // ---------------------------------------------------------------- gifts

    private int freeGifts(Account a) {
        if (!today().equals(a.freeDay)) {
            a.freeDay = today();
            a.freeGifts = num(conf, "freeGifts");
        }
        return a.freeGifts;
    }

    private Object giftCount(Account a) {
        List<Object> counts = new ArrayList<>();
        counts.add(map("itype", "1", "giftId", str(conf, "freeGiftId"), "giftCount", String.valueOf(freeGifts(a))));
        return ok(counts);
    }

    /** The day's free gift, or a paid one taken off the gold balance; paid ones count in the room's ranking. */
    private Object giftOrder(Account a, JsonObject room, String giftId, String giftType) {
        String orderNo = "";
        if (giftId.equals(str(conf, "freeGiftId"))) {
            if (freeGifts(a) == 0) throw refuse("暂时没有免费礼物哦");
            a.freeGifts--;
        } else {
            JsonObject gift = null;
            for (JsonObject g : gifts) if (str(g, "giftId").equals(giftId)) gift = g;
            if (gift == null) throw refuse("礼物不存在");
            int price = num(gift, "price");
            if (a.gold < price) throw refuse("余额不足，请先充值");
            a.gold -= price;
            room.addProperty("hotNum", num(room, "hotNum") + price);
            giftOrders.add(new Object[]{a, str(room, "roomId"), price, System.currentTimeMillis(), giftType});
            orderNo = "G" + System.currentTimeMillis() + (++seq);
        }
        event(a, "gift");
        return map("code", "200", "message", "赠送成功", "data", map("tradeOrderNo", orderNo));
    }

    // ---------------------------------------------------------------- recharge

    /** The exchange options of a currency: "1" gold coins, any other value diamonds, as the app's adapters read it. */
    private Object exchangeList(String rechargType) {
        String currency = "1".equals(rechargType) ? "1" : "0";
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : list("exchanges")) if (str(e, "currency").equals(currency)) out.add(e);
        return ok(out);
    }

    private JsonObject pick(String list, String key, String value, String missing) {
        for (JsonObject o : list(list)) if (str(o, key).equals(value)) return o;
        throw refuse(missing);
    }

    /**
     * An order for an exchange option and a pay way, with what that way's payment needs (WeChat: the PayReq fields;
     * Alipay: the order string). No payment service answers here, so the order stays unpaid and no balance rises.
     */
    private Object payOrder(Account a, Map<String, String> p) {
        JsonObject exchange = pick("exchanges", "cexchangeid", p.get("cexchangeid"), "请选择充值金额");
        JsonObject way = pick("payWays", "iwayid", p.get("iwayid"), "请选择支付方式");
        String orderNo = "R" + System.currentTimeMillis() + (++seq);
        String prepayInfo = "wxpay".equals(str(way, "cbankid"))
                ? gson.toJson(map("appid", str(conf, "wxAppId"), "partnerid", str(conf, "wxPartnerId"), "prepayid", "wx" + orderNo,
                        "noncestr", hex(8), "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "package", "Sign=WXPay", "sign", hex(16)))
                : "app_id=" + str(conf, "alipayAppId") + "&method=alipay.trade.app.pay&out_trade_no=" + orderNo
                        + "&total_amount=" + str(exchange, "iexchangemoney") + "&sign=" + hex(16);
        payOrders.add(map("ordernumber", orderNo, "userid", a.id, "cexchangeid", str(exchange, "cexchangeid"),
                "iwayid", str(way, "iwayid"), "type", p.get("type"), "state", "unpaid"));
        return ok(map("ordernumber", orderNo, "prepayInfo", prepayInfo));
    }
}
