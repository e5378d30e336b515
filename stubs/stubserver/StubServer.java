// Stand-in for the platform's API server, which can't be had: a small local HTTP server written for
// this project. It answers every path of common/api/DataApi and net/RequestURL in the JSON shapes the
// app reads ({"error":0,"msg":"","content":...}), keeps its state in memory seeded from seed.json
// beside this file, and serves placeholder images and generated APK files. Nothing is ever paid.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class StubServer {
    static final int OK = 0, ERR = 100, UN_LOGIN = 101, NO_SCORE = 106;
    static final int PAGE_SIZE = 10;
    static final String COOKIE = "BOXSESSID";

    interface Handler {
        Object handle(Req r) throws ApiError;
    }

    static class ApiError extends Exception {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request: method, path, query + body params, and the logged-in user if any. */
    static class Req {
        String method, path;
        Map<String, String> p = new HashMap<>();
        JsonObject user;
        String setCookie;
        String message = "success";
        /** An answer that carries content under another code than OK (e.g. 103: packet already grabbed, with its detail). */
        int error = OK;
        /** What the old generation's screens read under data where it differs from content. */
        JsonObject data;

        String s(String k) {
            return p.containsKey(k) ? p.get(k) : "";
        }

        int i(String k, int def) {
            try {
                return Integer.parseInt(s(k).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        JsonObject user() throws ApiError {
            if (user == null) throw new ApiError(UN_LOGIN, "请先登录");
            return user;
        }
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Path dir;
    private JsonObject db;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, Integer> sessions = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Random random = new Random();
    private volatile String lastSmsCode, lastSmsMobile;
    private static volatile int pageSize = PAGE_SIZE;
    private HttpServer http;
    private byte[] apk;

    private StubServer(Path dir) throws IOException {
        this.dir = dir;
        reset();
        routes();
    }

    /** Back to the seed: every user, listing, order and session made since is forgotten. */
    public synchronized void reset() throws IOException {
        db = dates(JsonParser.parseString(new String(Files.readAllBytes(dir.resolve("seed.json")), StandardCharsets.UTF_8))).getAsJsonObject();
        sessions.clear();
        smsCodes.clear();
        uploads.clear();
        pageSize = PAGE_SIZE;
    }

    /** Seed dates are written relative to today: "@-1 12:00:00" is yesterday at noon, "@2" the day after tomorrow. */
    private static JsonElement dates(JsonElement e) {
        if (e.isJsonObject()) for (Map.Entry<String, JsonElement> kv : e.getAsJsonObject().entrySet()) kv.setValue(dates(kv.getValue()));
        if (e.isJsonArray()) for (int i = 0; i < e.getAsJsonArray().size(); i++) e.getAsJsonArray().set(i, dates(e.getAsJsonArray().get(i)));
        if (e.isJsonPrimitive() && e.getAsString().matches("@-?\\d+( .*)?")) {
            String v = e.getAsString();
            int sp = v.indexOf(' ');
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DAY_OF_MONTH, Integer.parseInt(v.substring(1, sp < 0 ? v.length() : sp)));
            return new JsonPrimitive(new SimpleDateFormat("yyyy-MM-dd").format(c.getTime()) + (sp < 0 ? "" : v.substring(sp)));
        }
        return e;
    }

    /** Starts the server on the port (0 = a free one); seed.json is read from yxhz.stub.dir or stubs/stubserver. */
    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer(Paths.get(System.getProperty("yxhz.stub.dir", "stubs/stubserver")));
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.http.createContext("/", s::serve);
        s.http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        s.http.start();
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
    }

    /** The last SMS code the server "sent", and the phone it went to. */
    public String lastSmsCode() {
        return lastSmsCode;
    }

    public String lastSmsMobile() {
        return lastSmsMobile;
    }

    /** Test hook: the seed's app version entry (version_code, forced, url, content); change it under the server's lock. */
    public JsonObject version() {
        return db.getAsJsonObject("version");
    }

    /** Test hook: the seed's games (id, gamename, ...); change them under the server's lock. */
    public JsonArray games() {
        return arr("games");
    }

    /** Test hook: the seed's game news (id, game_id, title, type, content); change them under the server's lock. */
    public JsonArray news() {
        return arr("news");
    }

    /** Test hook: the page size of lists when the app sends no pageSize (back to 10 on reset). */
    public void pageSize(int size) {
        pageSize = size;
    }

    /** The last order a payment created (orderid, kind, money, paytype, status unpaid or canceled), or null. */
    public synchronized JsonObject lastOrder() {
        JsonArray orders = arr("orders");
        return orders.size() == 0 ? null : copy(orders.get(orders.size() - 1).getAsJsonObject());
    }

    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.baseUrl());
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                serveFile(ex, path);
                return;
            }
            Req r = new Req();
            r.method = ex.getRequestMethod();
            r.path = path;
            parseForm(ex.getRequestURI().getRawQuery(), r.p);
            readBody(ex, r.p);
            String sid = cookie(ex.getRequestHeaders().getFirst("Cookie"));
            synchronized (this) {
                Integer uid = sid == null ? null : sessions.get(sid);
                r.user = uid == null ? null : find(arr("users"), "userid", uid);
                JsonObject res = new JsonObject();
                Handler h = routes.get(r.method + " " + path);
                if (h == null) h = routes.get(path);
                if (h == null) {
                    reply(ex, 404, "{\"error\":404,\"msg\":\"not found\"}", null);
                    return;
                }
                try {
                    Object content = h.handle(r);
                    res.addProperty("error", r.error);
                    res.addProperty("msg", r.message);
                    res.add("content", absolute(gson.toJsonTree(content)));
                    // the old generation's screens read the same answer as {"code":1,"message":...,"data":...}
                    res.addProperty("code", 1);
                    res.addProperty("message", r.message);
                    res.add("data", r.data != null ? absolute(r.data) : res.get("content"));
                } catch (ApiError e) {
                    res.addProperty("error", e.code);
                    res.addProperty("msg", e.getMessage());
                    res.addProperty("code", 0);
                    res.addProperty("message", e.getMessage());
                }
                reply(ex, 200, gson.toJson(res), r.setCookie);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply(ex, 500, "{\"error\":500,\"msg\":\"" + e + "\"}", null);
        }
    }

    private void reply(HttpExchange ex, int status, String json, String setCookie) throws IOException {
        byte[] b = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        if (setCookie != null) ex.getResponseHeaders().set("Set-Cookie", setCookie);
        ex.sendResponseHeaders(status, b.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(b);
        }
    }

    private static String cookie(String header) {
        if (header == null) return null;
        for (String part : header.split("[;,]")) {
            part = part.trim();
            if (part.startsWith(COOKIE + "=")) return part.substring(COOKIE.length() + 1);
        }
        return null;
    }

    private static void parseForm(String s, Map<String, String> into) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int eq = kv.indexOf('=');
            String k = eq < 0 ? kv : kv.substring(0, eq);
            into.put(URLDecoder.decode(k, "UTF-8"), eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
        }
    }

    /** Form-urlencoded, JSON or multipart bodies all end up as plain string params. */
    private void readBody(HttpExchange ex, Map<String, String> into) throws IOException {
        byte[] body = readAll(ex.getRequestBody());
        if (body.length == 0) return;
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String text = new String(body, StandardCharsets.UTF_8);
        if (type.contains("json") || text.startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet())
                into.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
        } else if (type.contains("multipart")) {
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
            String latin = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : latin.split(java.util.regex.Pattern.quote(boundary))) {
                int head = part.indexOf("\r\n\r\n");
                int name = part.indexOf("name=\"");
                if (head < 0 || name < 0) continue;
                String key = part.substring(name + 6, part.indexOf('"', name + 6));
                byte[] value = part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
                into.put(key, part.substring(0, head).contains("filename=")
                        ? Base64.getEncoder().encodeToString(value) : new String(value, StandardCharsets.UTF_8));
            }
        } else {
            parseForm(text, into);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** Relative /files/ URLs in answers are made absolute with this server's base URL. */
    private JsonElement absolute(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> kv : e.getAsJsonObject().entrySet())
                if (!kv.getKey().startsWith("_")) o.add(kv.getKey(), absolute(kv.getValue()));
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(absolute(x));
            return a;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("/files/"))
            return new JsonPrimitive(baseUrl() + e.getAsString());
        return e;
    }

    /**
     * A game's H5 page: one product, bought through the app's JavaScript bridge "MOX" (checkOrder opens the
     * app's GM pay screen with the order; OPENPAY and WXPay are the page's own Alipay and WeChat buttons).
     */
    private static String h5Page(String path, String query) {
        String user = query != null && query.startsWith("username=") ? query.substring(9).replaceAll("[^\\w]", "") : "";
        String order = "{\"username\":\"" + user + "\",\"pro_name\":\"60元宝\",\"pro_desc\":\"首充礼包\",\"money\":\"6\"}";
        return "<html><body><h3>" + path + "</h3><p>60元宝 6元</p>"
                + "<button onclick='MOX.checkOrder(JSON.stringify(" + order + "))'>购买</button>"
                + "<button onclick='MOX.OPENPAY(\"alipays://platformapi/startapp?appId=20000067\")'>支付宝</button>"
                + "<button onclick='MOX.WXPay(\"wx0|1900000000|wx_prepay|Sign=WXPay|nonce|0|SIGN\")'>微信</button>"
                + "</body></html>";
    }

    /** /files/img/KIND.png, /files/up/NAME (uploads), /files/apk/NAME.apk (generated, Range supported). */
    private void serveFile(HttpExchange ex, String path) throws IOException {
        byte[] data;
        String type = "image/png";
        if (path.startsWith("/files/img/")) {
            Path f = dir.resolve(path.substring(11).replaceAll("[^a-z]", "").replace("png", "") + ".png");
            data = Files.exists(f) ? Files.readAllBytes(f) : null;
        } else if (path.startsWith("/files/apk/")) {
            data = apk();
            type = "application/vnd.android.package-archive";
        } else if (path.startsWith("/files/h5/")) {
            data = h5Page(path, ex.getRequestURI().getQuery()).getBytes(StandardCharsets.UTF_8);
            type = "text/html; charset=utf-8";
        } else if (path.startsWith("/files/share/")) {
            data = ("<html><body><h3>" + path + "</h3></body></html>").getBytes(StandardCharsets.UTF_8);
            type = "text/html; charset=utf-8";
        } else {
            synchronized (this) {
                data = uploads.get(path);
            }
            type = "image/jpeg";
        }
        if (data == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        long from = 0, to = data.length - 1;
        String range = ex.getRequestHeaders().getFirst("Range");
        int status = 200;
        if (range != null && range.startsWith("bytes=")) {
            String[] se = range.substring(6).split("-", -1);
            from = Long.parseLong(se[0]);
            if (se.length > 1 && !se[1].isEmpty()) to = Math.min(to, Long.parseLong(se[1]));
            status = 206;
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + data.length);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head ? -1 : to - from + 1);
        try (OutputStream o = ex.getResponseBody()) {
            if (!head && type.endsWith("archive")) {
                // APKs come at about 1.6 MB/s, as over a network, so a download shows progress.
                for (long at = from; at <= to; at += 65536) {
                    o.write(data, (int) at, (int) Math.min(65536, to - at + 1));
                    o.flush();
                    try {
                        Thread.sleep(40);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            } else if (!head) o.write(data, (int) from, (int) (to - from + 1));
        }
    }

    /** A ZIP of about 3 MB (one stored entry of pseudo-random bytes), built once. */
    private synchronized byte[] apk() throws IOException {
        if (apk == null) {
            byte[] payload = new byte[3 * 1024 * 1024];
            new Random(7).nextBytes(payload);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                ZipEntry e = new ZipEntry("assets/game.bin");
                e.setMethod(ZipEntry.STORED);
                e.setSize(payload.length);
                CRC32 crc = new CRC32();
                crc.update(payload);
                e.setCrc(crc.getValue());
                zip.putNextEntry(e);
                zip.write(payload);
                zip.closeEntry();
            }
            apk = out.toByteArray();
        }
        return apk;
    }

    // ---------------------------------------------------------------- data helpers

    private JsonArray arr(String key) {
        return db.getAsJsonArray(key);
    }

    private static JsonArray arr(JsonObject o, String key) {
        if (!o.has(key)) o.add(key, new JsonArray());
        return o.getAsJsonArray(key);
    }

    private static JsonObject find(JsonArray a, String key, Object value) {
        for (JsonElement e : a) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && o.get(key).getAsString().equals(String.valueOf(value))) return o;
        }
        return null;
    }

    private static JsonObject need(JsonArray a, String key, Object value, String what) throws ApiError {
        JsonObject o = find(a, key, value);
        if (o == null) throw new ApiError(ERR, what + "不存在");
        return o;
    }

    private static boolean contains(JsonArray a, String value) {
        for (JsonElement e : a) if (e.getAsString().equals(value)) return true;
        return false;
    }

    private static void remove(JsonArray a, String value) {
        for (int i = a.size() - 1; i >= 0; i--) if (a.get(i).getAsString().equals(value)) a.remove(i);
    }

    private static int num(JsonObject o, String key) {
        return o.has(key) ? (int) Math.round(o.get(key).getAsDouble()) : 0;
    }

    private static void add(JsonObject o, String key, int delta) {
        o.addProperty(key, num(o, key) + delta);
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement) o.add((String) kv[i], (JsonElement) v);
            else if (v instanceof Number) o.addProperty((String) kv[i], (Number) v);
            else if (v instanceof Boolean) o.addProperty((String) kv[i], (Boolean) v);
            else o.addProperty((String) kv[i], v == null ? null : String.valueOf(v));
        }
        return o;
    }

    private static JsonObject copy(JsonObject o) {
        return o.deepCopy();
    }

    /** A page of a list as the list beans read it: data, end (1 = last page), totalPage, total. */
    private static JsonObject page(List<JsonObject> all, Req r) {
        int page = Math.max(1, r.i("page", 1));
        int size = Math.max(1, r.i("pageSize", pageSize));
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) data.add(all.get(i));
        int totalPage = (all.size() + size - 1) / size;
        return obj("data", data, "end", page >= totalPage ? 1 : 0, "totalPage", totalPage, "page", page, "total", all.size());
    }

    private static List<JsonObject> list(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : a) l.add(e.getAsJsonObject());
        return l;
    }

    /** "yyyy-MM-dd HH:mm:ss" as seconds since 1970, the form the app's Util.parseDate reads. */
    private static String secs(String time) {
        try {
            return String.valueOf(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime() / 1000);
        } catch (java.text.ParseException e) {
            return time;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Copies of the rows with the named date fields as seconds-since-epoch text. */
    private static List<JsonObject> withSecs(List<JsonObject> rows, String... keys) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : rows) {
            JsonObject v = copy(o);
            for (String k : keys) if (o.has(k)) v.addProperty(k, secs(str(o, k)));
            out.add(v);
        }
        return out;
    }

    private static JsonObject grabShown(JsonObject g) {
        JsonObject v = copy(g);
        v.addProperty("create_time", secs(str(g, "create_time")));
        return v;
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    private int nextId(String key) {
        JsonObject ids = db.getAsJsonObject("next_ids");
        add(ids, key, 1);
        return num(ids, key);
    }

    private JsonObject game(String id) throws ApiError {
        return need(arr("games"), "id", id, "游戏");
    }

    private void checkCode(String mobile, String code) throws ApiError {
        if (code.isEmpty() || !code.equals(smsCodes.get(mobile))) throw new ApiError(ERR, "验证码错误");
    }

    private byte[] decodeImage(String base64) {
        try {
            return Base64.getMimeDecoder().decode(base64);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** Stores a Base64 image sent by the app and answers its relative URL; URLs pass through. */
    private String storeImage(String name, String value) {
        if (value.startsWith("http") || value.startsWith("/files/")) return value.replace(baseUrl(), "");
        byte[] b = decodeImage(value);
        if (b == null) return "/files/img/shot.png";
        uploads.put("/files/up/" + name, b);
        return "/files/up/" + name;
    }

    private JsonObject login(Req r, JsonObject u) {
        String sid = UUID.randomUUID().toString().replace("-", "");
        sessions.put(sid, num(u, "userid"));
        r.setCookie = COOKIE + "=" + sid + "; Path=/";
        r.message = "登录成功";
        return userInfo(u);
    }

    /** The user as UserInfo / UserBaseInfo read it (no password, no server-only lists). */
    private JsonObject userInfo(JsonObject u) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"userid", "username", "nickname", "avatar", "mobile", "realname", "id_card",
                "isAuth", "game_coin", "game_point", "bind_coin", "qq", "sex", "agentid", "invite_code", "vip", "vip_end"})
            if (u.has(k)) o.add(k, u.get(k));
        o.add("id", u.get("userid"));
        return o;
    }

    // ---------------------------------------------------------------- routes

    private void on(String method, String path, Handler h) {
        routes.put(method == null ? path : method + " " + path, h);
    }

    private void routes() {
        // ---- home, version, service
        on(null, "/sdk/gameversion", r -> {
            JsonObject v = db.getAsJsonObject("version");
            if (r.i("version", 0) >= num(v, "version_code")) throw new ApiError(ERR, "已是最新版本");
            return v;
        });
        on(null, "/home/banner", r -> arr("banners"));
        on(null, "/home/advert", r -> db.get("advert"));
        on(null, "/home/activity", r -> {
            JsonObject a = copy(db.getAsJsonObject("activity"));
            if (r.user != null && contains(arr(r.user, "_activity"), str(a, "type"))) a.addProperty("exist", false);
            return a;
        });
        on(null, "/home/receive", r -> {
            JsonObject u = r.user(), a = db.getAsJsonObject("activity");
            if (str(u, "mobile").isEmpty()) throw new ApiError(ERR, "请先绑定手机");
            if (contains(arr(u, "_activity"), r.s("type"))) throw new ApiError(ERR, "已领取过该活动奖励");
            arr(u, "_activity").add(r.s("type"));
            add(u, "game_point", num(a, "reward_point"));
            r.message = "领取成功，获得" + num(a, "reward_point") + "积分";
            return null;
        });
        on(null, "/sdk/customer-service", r -> db.get("service"));
        on(null, "/task/box-log", r -> null);

        // ---- account
        on(null, "/member/login", r -> {
            JsonObject u = find(arr("users"), "username", r.s("username"));
            if (u == null) u = find(arr("users"), "mobile", r.s("username"));
            if (r.i("type", 2) == 1) {
                if (u == null) throw new ApiError(ERR, "该手机号未注册");
                checkCode(str(u, "mobile"), r.s("verifyCode"));
            } else {
                if (u == null) throw new ApiError(ERR, "用户名不存在");
                if (!str(u, "_password").equals(r.s("password"))) throw new ApiError(ERR, "密码错误");
            }
            return login(r, u);
        });
        Handler noThirdParty = r -> {
            throw new ApiError(ERR, "授权登录失败");
        };
        on(null, "/member/third-login", noThirdParty);
        on(null, "/member/ali", noThirdParty);
        // The Alipay auth string answered here carries no sign or sign_type parameter, so the
        // Alipay SDK cannot use it; a real Alipay auth request has to be signed by the server with
        // the merchant's key.
        on(null, "/member/ali-gen-sign", r -> "apiname=com.alipay.account.auth&app_id=0&auth_type=AUTHACCOUNT&target_id=" + System.currentTimeMillis());
        on(null, "/member/logout", r -> {
            sessions.values().removeIf(id -> r.user != null && id == num(r.user, "userid"));
            r.setCookie = COOKIE + "=; Path=/";
            r.message = "退出成功";
            return null;
        });
        on(null, "/member/reg", r -> {
            boolean byMobile = r.i("type", 2) == 1;
            String name = byMobile ? r.s("mobile") : r.s("username");
            if (name.isEmpty() || r.s("password").length() < 6) throw new ApiError(ERR, "账号或密码格式不正确");
            if (byMobile) {
                if (find(arr("users"), "mobile", name) != null) throw new ApiError(ERR, "该手机号已注册");
                checkCode(name, r.s("verifyCode"));
            }
            if (find(arr("users"), "username", name) != null) throw new ApiError(ERR, "用户名已存在");
            JsonObject u = obj("userid", nextId("user"), "username", name, "_password", r.s("password"), "nickname", name,
                    "avatar", "/files/img/avatar.png", "mobile", byMobile ? name : "", "realname", "", "id_card", "",
                    "isAuth", 0, "game_coin", "0", "game_point", "0", "bind_coin", "0", "qq", "", "sex", "0",
                    "agentid", str(db, "agent"), "reg_time", now());
            arr("users").add(u);
            login(r, u);
            r.message = "注册成功";
            return userInfo(u);
        });
        on(null, "/common/sendverifycode", r -> {
            String mobile = r.s("mobile").isEmpty() ? r.s("phone") : r.s("mobile");
            if (mobile.isEmpty() && r.user != null) mobile = str(r.user, "mobile");
            if (!mobile.matches("1\\d{10}")) throw new ApiError(ERR, "手机号格式不正确");
            // The code is only printed to standard output and kept for lastSmsCode and
            // lastSmsMobile here; no text message is sent to the phone, whereas a real
            // verification service delivers the code by SMS.
            String code = String.format("%06d", random.nextInt(1000000));
            smsCodes.put(mobile, code);
            lastSmsCode = code;
            lastSmsMobile = mobile;
            System.out.println("[stub-server] SMS code for " + mobile + ": " + code);
            r.message = "验证码已发送";
            return null;
        });
        on(null, "/member/phone", r -> {
            boolean used = find(arr("users"), "mobile", r.s("phone")) != null;
            if (r.i("type", 2) == 1 && !used) throw new ApiError(ERR, "该手机号未注册");
            if (r.i("type", 2) != 1 && used) throw new ApiError(ERR, "该手机号已被使用");
            return null;
        });
        on(null, "/sdk/validate-phone", r -> {
            r.user();
            checkCode(r.s("phone"), r.s("verifyCode"));
            r.message = "验证成功";
            return null;
        });
        on(null, "/sdk/binding-phone", r -> {
            JsonObject u = r.user();
            JsonObject other = find(arr("users"), "mobile", r.s("phone"));
            if (other != null && other != u) throw new ApiError(ERR, "该手机号已被使用");
            checkCode(r.s("phone"), r.s("verifyCode"));
            u.addProperty("mobile", r.s("phone"));
            r.message = "绑定成功";
            return null;
        });
        on(null, "/sdk/retrieve-password", r -> {
            JsonObject u = find(arr("users"), "mobile", r.s("phone"));
            if (u == null) throw new ApiError(ERR, "该手机号未注册");
            checkCode(r.s("phone"), r.s("code"));
            u.addProperty("_password", r.s("password_new"));
            r.message = "密码已重置";
            return obj("username", str(u, "username"));
        });
        on(null, "/sdk/edit-password", r -> {
            JsonObject u = r.user();
            if (!str(u, "_password").equals(r.s("password"))) throw new ApiError(ERR, "原密码错误");
            u.addProperty("_password", r.s("password_new"));
            r.message = "修改成功";
            return null;
        });
        on(null, "/sdk/auth", r -> {
            JsonObject u = r.user();
            if (!r.s("idCard").matches("\\d{17}[\\dXx]") || r.s("realName").isEmpty()) throw new ApiError(ERR, "身份信息不正确");
            u.addProperty("realname", r.s("realName"));
            u.addProperty("id_card", r.s("idCard"));
            u.addProperty("isAuth", 1);
            r.message = "认证成功";
            return null;
        });
        on(null, "/user/user-info", r -> r.user == null ? obj("userid", 0, "username", "") : userInfo(r.user));
        on(null, "/user/user-info-edit", r -> {
            JsonObject u = r.user();
            String value = null;
            for (String k : new String[]{"nickname", "qq", "sex", "email", "birthday"})
                if (r.p.containsKey(k)) u.addProperty(k, value = r.s(k));
            if (value == null) throw new ApiError(ERR, "没有可修改的信息");
            r.message = "修改成功";
            return value;
        });
        on(null, "/user/avatar", r -> {
            JsonObject u = r.user();
            String url = storeImage("avatar-" + num(u, "userid") + "-" + System.currentTimeMillis() + "." + r.s("suffix"), r.s("avatar"));
            u.addProperty("avatar", url);
            r.message = "上传成功";
            return url;
        });

        // ---- games
        on(null, "/game/game-category", r -> db.get("categories"));
        on(null, "/game/game-list", r -> {
            List<JsonObject> out = new ArrayList<>();
            int type = r.i("type", 0);
            for (JsonObject g : list(arr("games"))) {
                if (type > 0 && type != 5 && !contains(arr(g, "_lists"), String.valueOf(type))) continue;
                if (!r.s("typeId").isEmpty() && !r.s("typeId").equals(str(g, "_category"))) continue;
                if (!r.s("themeId").isEmpty() && !r.s("themeId").equals(str(g, "_theme"))) continue;
                if (!r.s("keywords").isEmpty() && !str(g, "gamename").contains(r.s("keywords"))) continue;
                if (r.p.containsKey("game_version") && !r.s("game_version").equals(str(g, "game_version"))) continue;
                out.add(g);
            }
            if (type == 5) out.sort((a, b) -> num(b, "number") - num(a, "number"));
            JsonObject p = page(out, r);
            // the old generation's game lists read a game as game_id, game_name, game_size, game_download
            r.data = copy(p);
            for (JsonElement e : r.data.getAsJsonArray("data")) oldGame(e.getAsJsonObject());
            return p;
        });
        on(null, "/game/game-detail", r -> {
            JsonObject g = copy(game(r.s("gameId")));
            g.addProperty("is_collection", r.user != null && contains(arr(r.user, "_games"), str(g, "id")) ? 1 : 0);
            JsonArray gifts = new JsonArray();
            for (JsonObject gift : list(arr("gifts"))) {
                if (!str(gift, "game_id").equals(str(g, "id"))) continue;
                gifts.add(giftView(gift, r.user));
            }
            g.add("game_gift", gifts);
            JsonArray pictures = new JsonArray();
            for (JsonElement p : arr(g, "pictures")) {
                JsonObject pic = new JsonObject();
                pic.add("url", p);
                pictures.add(pic);
            }
            // the old generation's screens read the pictures under data as plain addresses
            r.data = copy(g);
            g.add("pictures", pictures);
            int tran = 0;
            for (JsonObject d : list(arr("deals"))) if (str(d, "game_id").equals(str(g, "id")) && num(d, "status") == 4) tran++;
            g.addProperty("tran", tran);
            // the header reads type as the category and number as the comment count (lists keep the row kind and popularity)
            g.add("type", g.get("game_type"));
            int comments = 0;
            for (JsonObject c : list(arr("comments"))) if (gameComment(c, str(g, "id"))) comments++;
            g.addProperty("number", String.valueOf(comments));
            for (JsonObject o : list(arr(g, "game_open"))) o.addProperty("start_time", secs(str(o, "start_time")));
            return g;
        });
        on(null, "/game/down", r -> "/files/apk/" + game(r.s("game_id")).get("id").getAsString() + ".apk");
        on(null, "/user/collection", r -> {
            JsonObject u = r.user();
            game(r.s("game_id"));
            if (!contains(arr(u, "_games"), r.s("game_id"))) arr(u, "_games").add(r.s("game_id"));
            r.message = "收藏成功";
            return null;
        });
        on(null, "/user/cancel-collection", r -> {
            remove(arr(r.user(), "_games"), r.s("game_id"));
            r.message = "已取消收藏";
            return null;
        });
        on(null, "/user/my-collection", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement id : arr(r.user(), "_games")) out.add(game(id.getAsString()));
            return page(out, r);
        });
        on(null, "/home/open-service", r -> {
            List<JsonObject> out = new ArrayList<>();
            String today = today();
            for (JsonObject o : list(arr("open_service"))) {
                int type = r.i("type", 0);
                int cmp = str(o, "start_time").substring(0, 10).compareTo(today);
                if (type == 1 && cmp != 0 || type == 2 && cmp <= 0 || type == 3 && cmp >= 0) continue;
                JsonObject g = game(str(o, "gameid"));
                JsonObject v = copy(o);
                v.add("gamename", g.get("gamename"));
                v.add("game_icon", g.get("game_icon"));
                v.add("welfare", g.get("welfare"));
                v.addProperty("start_time", secs(str(o, "start_time")));
                out.add(v);
            }
            return page(out, r);
        });

        // ---- gifts
        Handler receiveGift = r -> {
            JsonObject u = r.user();
            JsonObject gift = need(arr("gifts"), "id", r.s("gift_id"), "礼包");
            JsonObject mine = find(arr(u, "_gifts"), "gift_id", str(gift, "id"));
            if (mine != null) throw new ApiError(ERR, "您已领取过该礼包");
            JsonArray codes = arr(gift, "_codes");
            if (codes.size() == 0) throw new ApiError(ERR, "礼包已领完");
            String key = codes.remove(0).getAsString();
            arr(u, "_gifts").add(obj("gift_id", str(gift, "id"), "key", key, "time", now()));
            r.message = "领取成功";
            return obj("key", key, "remainder", codes.size());
        };
        on(null, "/sdk/receivegift", receiveGift);
        on(null, "/user/my-package", r -> {
            List<JsonObject> out = new ArrayList<>();
            JsonArray claimed = new JsonArray(), recommend = new JsonArray();
            for (JsonObject mine : list(arr(r.user(), "_gifts"))) {
                JsonObject gift = find(arr("gifts"), "id", str(mine, "gift_id"));
                JsonObject g = game(str(gift, "game_id"));
                out.add(obj("name", str(g, "gamename") + " " + str(gift, "giftname"), "game_id", str(g, "id"), "key", str(mine, "key"),
                        "start_time", secs(str(gift, "start_time")), "end_time", secs(str(gift, "end_time")), "url", str(g, "game_icon")));
                claimed.add(oldGift(gift, r.user));
            }
            // the old generation's my-gifts screen reads {mypackage, recommendpackage (gifts not claimed yet)} under data
            for (JsonObject gift : list(arr("gifts")))
                if (find(arr(r.user, "_gifts"), "gift_id", str(gift, "id")) == null) recommend.add(oldGift(gift, r.user));
            r.data = obj("mypackage", claimed, "recommendpackage", recommend);
            return page(out, r);
        });

        // ---- comments
        on(null, "/comment/list", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : list(arr("comments"))) {
                if (!r.s("id").isEmpty() ? !str(c, "id").equals(r.s("id"))
                        : !gameComment(c, r.s("gameId"))) continue;
                out.add(commentView(c, r.user));
            }
            out.sort((a, b) -> str(b, "created_at").compareTo(str(a, "created_at")));
            return page(out, r);
        });
        on(null, "/comment/add", r -> {
            JsonObject u = r.user();
            if (r.s("content").trim().isEmpty()) throw new ApiError(ERR, "请输入评论内容");
            String pid = r.s("pid").isEmpty() ? "0" : r.s("pid");
            if (!"0".equals(pid)) need(arr("comments"), "id", pid, "评论");
            arr("comments").add(obj("id", String.valueOf(nextId("comment")), "con_id", r.s("con_id"), "pid", pid,
                    "userid", num(u, "userid"), "username", str(u, "nickname"), "avatar", str(u, "avatar"),
                    "content", r.s("content"), "created_at", now(), "by_userid", r.s("by_userid"), "_likes", new JsonArray()));
            add(u, "_comments", 1);
            r.message = "评论成功";
            return null;
        });
        on("POST", "/game/like", r -> {
            JsonObject u = r.user();
            JsonArray likes = arr(need(arr("comments"), "id", r.s("comment_id"), "评论"), "_likes");
            if (contains(likes, str(u, "userid"))) throw new ApiError(ERR, "您已经点过赞了");
            likes.add(str(u, "userid"));
            r.message = "点赞成功";
            return null;
        });
        on("DELETE", "/game/like", r -> {
            JsonObject u = r.user();
            remove(arr(need(arr("comments"), "id", r.s("comment_id"), "评论"), "_likes"), str(u, "userid"));
            r.message = "已取消点赞";
            return null;
        });

        // ---- deals (status: 1 review, 2 taken down, 3 rejected, 4 on sale, 5 sold, 6 bought)
        on(null, "/tran/list", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject d : list(arr("deals"))) {
                if (num(d, "status") != 4) continue;
                if (!r.s("gameid").isEmpty() && !r.s("gameid").equals(str(d, "game_id"))) continue;
                if (!r.s("exclude").isEmpty() && r.s("exclude").equals(str(d, "t_id"))) continue;
                if (!r.s("keywords").isEmpty() && !(str(d, "name") + str(d, "title")).contains(r.s("keywords"))) continue;
                out.add(dealView(d, r.user));
            }
            int type = r.i("type", 0);
            if (type == 2) out.sort((a, b) -> Double.compare(Double.parseDouble(str(a, "price")), Double.parseDouble(str(b, "price"))));
            else if (type == 3) out.sort((a, b) -> Double.compare(Double.parseDouble(str(b, "price")), Double.parseDouble(str(a, "price"))));
            else out.sort((a, b) -> str(b, "create_time").compareTo(str(a, "create_time")));
            return page(out, r);
        });
        on(null, "/tran/details", r -> dealView(need(arr("deals"), "t_id", r.s("t_id"), "商品"), r.user));
        on(null, "/tran/dynamic", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject d : list(arr("deals"))) if (num(d, "status") == 5) out.add(dealView(d, r.user));
            return page(out, r);
        });
        on(null, "/tran/small-game", r -> {
            Map<String, JsonObject> out = new LinkedHashMap<>();
            for (JsonObject a : list(arr(r.user(), "_accounts"))) {
                JsonObject g = game(str(a, "game_id"));
                out.put(str(g, "id"), obj("gameid", str(g, "id"), "name", str(g, "gamename"), "game_icon", str(g, "game_icon")));
            }
            return page(new ArrayList<>(out.values()), r);
        });
        Handler accounts = r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : list(arr(r.user(), "_accounts"))) {
                if (!r.s("gameid").isEmpty() && !r.s("gameid").equals(str(a, "game_id"))) continue;
                JsonObject g = game(str(a, "game_id"));
                out.add(obj("username", str(a, "small_username"), "gamename", str(g, "gamename"), "recharge", str(a, "recharge"),
                        "url", str(g, "_h5_url") + "?username=" + str(a, "small_username"), "id", str(g, "id"), "game_icon", str(g, "game_icon")));
            }
            return page(out, r);
        };
        on(null, "/tran/small-list", accounts);
        on(null, "/gm-game/small-list", accounts);
        on(null, "/tran/verif", r -> {
            checkCode(str(r.user(), "mobile"), r.s("verifyCode"));
            return null;
        });
        on("POST", "/tran/sell-number", r -> saveDeal(r, null));
        on(null, "/tran/edit-sell", r -> {
            JsonObject data = JsonParser.parseString(r.s("data")).getAsJsonObject();
            return saveDeal(r, mine(r, str(data, "t_id")));
        });
        on(null, "/tran/my-collection", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement id : arr(r.user(), "_deals")) {
                JsonObject d = find(arr("deals"), "t_id", id.getAsString());
                int status = r.i("status", 0);
                if (d == null || status == 4 && num(d, "status") != 4 || status == 6 && num(d, "status") != 5
                        || status == 7 && num(d, "status") != 2) continue;
                out.add(dealView(d, r.user));
            }
            return page(out, r);
        });
        on(null, "/tran/collection", r -> {
            need(arr("deals"), "t_id", r.s("t_id"), "商品");
            if (!contains(arr(r.user(), "_deals"), r.s("t_id"))) arr(r.user, "_deals").add(r.s("t_id"));
            r.message = "收藏成功";
            return null;
        });
        on(null, "/tran/cancel-collection", r -> {
            remove(arr(r.user(), "_deals"), r.s("t_id"));
            r.message = "已取消收藏";
            return null;
        });
        on(null, "/tran/tran-record", r -> {
            JsonObject u = r.user();
            List<JsonObject> out = new ArrayList<>();
            int status = r.i("status", 0);
            for (JsonObject d : list(arr("deals"))) {
                JsonObject v = dealView(d, u);
                if (str(d, "buyer").equals(str(u, "userid")) && num(d, "_bought_deleted") == 0) v.addProperty("status", 6);
                else if (!str(d, "create_user").equals(str(u, "userid")) || num(d, "_deleted") == 1) continue;
                int s = num(v, "status");
                if (status == 2 ? s != 1 && s != 4 : status == 3 ? s != 5 : status != 0 && s != status) continue;
                out.add(v);
            }
            return page(out, r);
        });
        on(null, "/tran/delete-sell", r -> {
            JsonObject d = need(arr("deals"), "t_id", r.s("t_id"), "商品");
            // the buyer's delete takes the record off his own list; the seller keeps his
            if (str(d, "buyer").equals(str(r.user(), "userid"))) {
                d.addProperty("_bought_deleted", 1);
                r.message = "已删除";
                return null;
            }
            d = mine(r, r.s("t_id"));
            int s = num(d, "status");
            if (s == 1 || s == 4) {
                d.addProperty("status", 2);
                r.message = "已下架";
            } else {
                d.addProperty("_deleted", 1);
                r.message = "已删除";
            }
            d.addProperty("update_time", now());
            return null;
        });
        on(null, "/tran/obtained-sell", r -> {
            JsonObject d = need(arr("deals"), "t_id", r.s("t_id"), "商品");
            // the seller's take-down (record list "下架"): in review or on sale -> taken down
            if (str(d, "create_user").equals(str(r.user(), "userid")) && (num(d, "status") == 1 || num(d, "status") == 4)) {
                d.addProperty("status", 2);
                d.addProperty("update_time", now());
                r.message = "已下架";
                return null;
            }
            if (!str(d, "buyer").equals(str(r.user(), "userid"))) throw new ApiError(ERR, "不是您购买的商品");
            d.addProperty("obtained", 1);
            r.message = "已确认收货";
            return null;
        });
        on(null, "/tran/balance", r -> obj("amount", str(r.user(), "amount"), "freeze_amount", str(r.user, "freeze_amount")));
        on(null, "/tran/log", r -> {
            List<JsonObject> out = new ArrayList<>();
            double income = 0, outlay = 0;
            for (JsonObject l : list(arr(r.user(), "_log"))) {
                if (!r.s("date").isEmpty() && !str(l, "create_time").startsWith(r.s("date"))) continue;
                if (r.i("type", 0) != 0 && r.i("type", 0) != num(l, "_kind")) continue;
                double n = Double.parseDouble(str(l, "number"));
                if (num(l, "genre") == 2) income += n;
                else outlay += n;
                JsonObject v = copy(l);
                v.addProperty("create_time", secs(str(l, "create_time")));
                out.add(0, v);
            }
            JsonObject p = page(out, r);
            p.add("sum", obj("income", String.format("%.2f", income), "outlay", String.format("%.2f", outlay)));
            return p;
        });
        on(null, "/tran/exchange", r -> {
            JsonObject u = r.user();
            double n, amount = Double.parseDouble(str(u, "amount"));
            try {
                n = Double.parseDouble(r.s("number"));
            } catch (NumberFormatException e) {
                throw new ApiError(ERR, "请输入兑换数量");
            }
            if (n <= 0 || n > amount) throw new ApiError(ERR, "余额不足");
            u.addProperty("amount", String.format("%.2f", amount - n));
            add(u, "game_coin", (int) Math.round(n * 10));
            log(u, 17, 3, n, "兑换" + Math.round(n * 10) + "平台币");
            log(u, 2, 2, Math.round(n * 10), "余额兑换" + Math.round(n * 10) + "平台币");
            r.message = "兑换成功";
            return null;
        });
        on(null, "/tran-pay/index", r -> {
            JsonObject d = need(arr("deals"), "t_id", r.s("t_id"), "商品");
            if (num(d, "status") != 4) throw new ApiError(ERR, "该商品已下架或已售出");
            if (str(d, "create_user").equals(str(r.user(), "userid"))) throw new ApiError(ERR, "不能购买自己出售的商品");
            return order(r, "tran", str(d, "price"), r.s("paytype"));
        });
        on(null, "/tran-pay/cancel-pay", r -> {
            JsonObject o = need(arr("orders"), "orderid", r.s("orderid"), "订单");
            o.addProperty("status", "canceled");
            r.message = "订单已取消";
            return null;
        });

        // ---- tasks, sign-in, invite, share, lucky draw
        on(null, "/task/type", r -> {
            JsonArray types = new JsonArray();
            for (JsonObject t : list(arr("task_types"))) {
                JsonObject v = copy(t);
                boolean done = r.user != null;
                for (JsonObject task : list(arr("tasks")))
                    if (str(task, "_type").equals(str(t, "id")) && (r.user == null || num(taskView(task, r.user), "is_finish") != 2)) done = false;
                if (num(t, "id") == 2) done = r.user != null && contains(arr(r.user, "_signs"), today());
                v.addProperty("is_finish", done ? 1 : 0);
                types.add(v);
            }
            return obj("data", types, "game_point", r.user == null ? "0" : str(r.user, "game_point"));
        });
        on(null, "/task/list", r -> {
            JsonObject u = r.user();
            JsonArray out = new JsonArray();
            for (JsonObject t : list(arr("tasks"))) if (str(t, "_type").equals(r.s("id"))) out.add(taskView(t, u));
            return obj("data", out, "game_point", str(u, "game_point"));
        });
        on(null, "/task/receive", r -> {
            JsonObject u = r.user();
            JsonObject gift = find(db.getAsJsonObject("sign").getAsJsonArray("successive"), "id", r.s("id"));
            if (gift != null) {
                if (contains(arr(u, "_tasks"), str(gift, "id"))) throw new ApiError(ERR, "奖励已领取");
                if (continuous(u) < num(gift, "num")) throw new ApiError(ERR, "连续签到天数不足");
                arr(u, "_tasks").add(str(gift, "id"));
                add(u, "game_point", num(gift, "coin_num"));
                r.message = "领取成功，获得" + num(gift, "coin_num") + "积分";
                return null;
            }
            JsonObject t = need(arr("tasks"), "id", r.s("id"), "任务");
            int state = num(taskView(t, u), "is_finish");
            if (state == 2) throw new ApiError(ERR, "奖励已领取");
            if (state == 0) throw new ApiError(ERR, "任务未完成");
            arr(u, "_tasks").add(str(t, "id"));
            add(u, num(t, "coin_type") == 2 ? "game_coin" : "game_point", num(t, "coin_num"));
            r.message = "领取成功，获得" + num(t, "coin_num") + (num(t, "coin_type") == 2 ? "平台币" : "积分");
            return null;
        });
        on(null, "/task/signlist", r -> signView(r.user()));
        on(null, "/task/sign", r -> {
            JsonObject u = r.user();
            if (contains(arr(u, "_signs"), today())) throw new ApiError(ERR, "今天已签到");
            return sign(r, u, today());
        });
        on(null, "/task/supplement", r -> {
            JsonObject u = r.user();
            String day = r.s("time").length() >= 10 ? r.s("time").substring(0, 10) : r.s("time");
            if (!day.matches("\\d{4}-\\d{2}-\\d{2}") || day.compareTo(today()) >= 0) throw new ApiError(ERR, "只能补签今天以前的日期");
            if (contains(arr(u, "_signs"), day)) throw new ApiError(ERR, "该日已签到");
            if (num(u, "_suppl_used") >= num(db.getAsJsonObject("sign"), "suppl_num")) throw new ApiError(ERR, "本月补签次数已用完");
            add(u, "_suppl_used", 1);
            return sign(r, u, day);
        });
        on(null, "/task/share", r -> {
            JsonObject u = r.user();
            if (!contains(arr(u, "_shares"), today())) {
                arr(u, "_shares").add(today());
                add(u, "game_point", num(db, "share_point"));
                r.message = "分享成功，获得" + num(db, "share_point") + "积分";
            }
            return str(db, "share_url") + "?invite=" + str(u, "userid");
        });
        on(null, "/user/invite-list", r -> {
            JsonObject u = r.user();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : list(arr("users")))
                if (str(o, "inviter").equals(str(u, "userid"))) out.add(obj("username", str(o, "username"), "reg_time", secs(str(o, "reg_time"))));
            JsonObject p = page(out, r);
            p.addProperty("game_point", (out.size() - num(u, "_invites_paid")) * num(db, "invite_point"));
            return p;
        });
        on(null, "/task/invite-receive", r -> {
            JsonObject u = r.user();
            int count = 0;
            for (JsonObject o : list(arr("users"))) if (str(o, "inviter").equals(str(u, "userid"))) count++;
            int reward = (count - num(u, "_invites_paid")) * num(db, "invite_point");
            if (reward <= 0) throw new ApiError(ERR, "暂无可领取的奖励");
            u.addProperty("_invites_paid", count);
            add(u, "game_point", reward);
            r.message = "领取成功，获得" + reward + "积分";
            return null;
        });
        on(null, "/task/exchange", r -> {
            JsonObject u = r.user();
            int points = r.i("game_coin", 0);
            if (points < 10) throw new ApiError(ERR, "至少兑换10积分");
            if (points > num(u, "game_point")) throw new ApiError(ERR, "积分不足");
            add(u, "game_point", -points / 10 * 10);
            add(u, "game_coin", points / 10);
            r.message = "兑换成功";
            return obj("game_coin", str(u, "game_coin"), "game_point", str(u, "game_point"));
        });
        on(null, "/act/draw-info", r -> {
            JsonObject a = copy(db.getAsJsonObject("draw"));
            a.addProperty("draw_num", r.user == null || contains(arr(r.user, "_draws"), today()) ? 0 : 1);
            a.addProperty("user_coin", r.user == null ? "0" : str(r.user, "game_point"));
            return a;
        });
        on(null, "/act/luck-draw", r -> {
            JsonObject u = r.user(), d = db.getAsJsonObject("draw");
            if (contains(arr(u, "_draws"), today())) {
                if (num(u, "game_point") < num(d, "expend_coin")) throw new ApiError(NO_SCORE, "积分不足");
                add(u, "game_point", -num(d, "expend_coin"));
            } else {
                arr(u, "_draws").add(today());
            }
            JsonArray awards = d.getAsJsonArray("award");
            JsonObject prize = awards.get(random.nextInt(awards.size())).getAsJsonObject();
            if (num(prize, "_point") > 0) add(u, "game_point", num(prize, "_point"));
            arr("draw_log").add(obj("name", str(prize, "name"), "username", str(u, "username"), "created_at", now()));
            return obj("id", num(prize, "id"), "name", str(prize, "name"), "type", num(prize, "_point") > 0 ? 1 : 0);
        });
        on(null, "/act/draw-list", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : list(arr("draw_log"))) out.add(obj("name", str(o, "name"), "username", str(o, "username"), "created_at", secs(str(o, "created_at"))));
            java.util.Collections.reverse(out);
            return page(out, r);
        });

        // ---- red packets and coupons
        on(null, "/user/envelope-list", r -> {
            JsonArray today = new JsonArray(), future = new JsonArray();
            int number = 0, total = 0;
            for (JsonObject p : list(arr("red_packets"))) {
                JsonObject v = copy(p);
                v.addProperty("received_num", arr(p, "_grabs").size());
                double got = 0;
                for (JsonObject g : list(arr(p, "_grabs"))) got += g.get("money").getAsDouble();
                v.addProperty("received_money", Math.round(got * 100) / 100.0);
                int end = str(p, "start_time").compareTo(now()) > 0 ? 1 : arr(p, "_grabs").size() >= num(p, "total_num") ? 2 : 0;
                v.addProperty("end", end);
                v.addProperty("start_time", secs(str(p, "start_time")));
                v.addProperty("end_time", secs(str(p, "end_time")));
                number += num(p, "total_num") - arr(p, "_grabs").size();
                total += num(p, "total_num");
                (str(p, "start_time").startsWith(today()) || str(p, "start_time").compareTo(today()) < 0 ? today : future).add(v);
            }
            return obj("red_paper_number", String.valueOf(number), "red_paper_total_number", String.valueOf(total),
                    "today_paper", today, "future_paper", future);
        });
        on(null, "/user/receiv-envelope", r -> {
            JsonObject u = r.user();
            JsonObject p = need(arr("red_packets"), "id", r.s("r_id"), "红包");
            JsonArray grabs = arr(p, "_grabs");
            if (str(p, "start_time").compareTo(now()) > 0) throw new ApiError(ERR, "红包还未开始");
            JsonObject mine = find(grabs, "userid", str(u, "userid"));
            if (mine != null) {
                JsonArray other = new JsonArray();
                for (JsonObject g : list(grabs)) if (g != mine) other.add(grabShown(g));
                r.error = 103;
                r.message = "您已抢过该红包";
                return obj("my", grabShown(mine), "other", other);
            }
            if (grabs.size() >= num(p, "total_num")) throw new ApiError(ERR, "红包已抢完");
            double left = p.get("total_money").getAsDouble();
            for (JsonObject g : list(grabs)) left -= g.get("money").getAsDouble();
            int n = num(p, "total_num") - grabs.size();
            double money = n == 1 ? left : Math.max(0.01, Math.round(left / n * (0.5 + random.nextDouble()) * 100) / 100.0);
            money = Math.round(money * 100) / 100.0;
            JsonObject grab = obj("userid", str(u, "userid"), "username", str(u, "username"), "avatar", str(u, "avatar"),
                    "money", money, "create_time", now());
            grabs.add(grab);
            arr(u, "_red").add(obj("money", String.valueOf(money), "redName", "抢红包", "content", "全平台游戏通用",
                    "effect_end_time", str(p, "effect_end_time"), "gameId", "", "is_used", 0, "used", false, "stint", false,
                    "recharge", "0", "type", 1));
            JsonArray recent = new JsonArray();
            for (int i = grabs.size() - 1; i >= Math.max(0, grabs.size() - 3); i--) recent.add(grabShown(grabs.get(i).getAsJsonObject()));
            JsonArray other = new JsonArray();
            for (JsonObject g : list(grabs)) if (g != grab) other.add(grabShown(g));
            JsonObject my = grabShown(grab);
            my.addProperty("effect_start_time", secs(str(p, "start_time")));
            my.addProperty("effect_end_time", secs(str(p, "effect_end_time")));
            r.message = "恭喜抢到" + money + "元代金券";
            return obj("my", my, "other", other, "recent_three_player", recent, "cur_player", my);
        });
        on(null, "/user/red-envelope", r -> page(withSecs(list(arr(r.user(), "_red")), "effect_end_time"), r));
        on(null, "/user/my-coupon", r -> page(withSecs(list(arr(r.user(), "_coupons")), "effect_end_time"), r));
        on(null, "/user/red-rule", r -> db.get("coupon_rule"));

        // ---- rebate
        on(null, "/rebate/bulletin", r -> arr("rebate_bulletin"));
        on(null, "/rebate/guide", r -> arr("rebate_guide"));
        on(null, "/rebate/list", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : list(arr(r.user(), "_rebates"))) {
                if (num(o, "_applied") == 1) continue;
                JsonObject v = copy(o);
                JsonObject g = game(str(o, "gameid"));
                v.add("gamename", g.get("gamename"));
                v.add("game_icon", g.get("game_icon"));
                v.add("login_username", r.user.get("username"));
                v.add("username", r.user.get("username"));
                v.addProperty("date", secs(str(o, "date")));
                out.add(v);
            }
            return page(out, r);
        });
        on(null, "/rebate/apply", r -> {
            JsonObject u = r.user();
            JsonObject o = need(arr(u, "_rebates"), "id", r.s("id"), "充值记录");
            if (num(o, "_applied") == 1) throw new ApiError(ERR, "该笔充值已申请过返利");
            if (r.s("rolename").trim().isEmpty()) throw new ApiError(ERR, "请填写角色名");
            o.addProperty("_applied", 1);
            JsonObject g = game(str(o, "gameid"));
            arr(u, "_rebate_records").add(obj("account", str(u, "username"), "amount", str(o, "total"), "create_time", now(),
                    "game_icon", str(g, "game_icon"), "game_name", str(g, "gamename"), "rebate_marks", "",
                    "rebate_num", String.valueOf(num(o, "total") / 10), "recharge_time", str(o, "date"), "remarks", r.s("remarks"),
                    "role_name", r.s("rolename"), "server", r.s("server"), "small_username", str(o, "small_username"),
                    "state", "审核中", "status", "1"));
            r.message = "申请已提交";
            return null;
        });
        on(null, "/rebate/record", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : list(arr(r.user(), "_rebate_records"))) {
                JsonObject v = copy(o);
                v.addProperty("recharge_time", secs(str(o, "recharge_time")));
                v.addProperty("create_time", secs(str(o, "create_time")));
                out.add(0, v);
            }
            return page(out, r);
        });

        // ---- account recycling and SVIP
        on(null, "/recycling/small-list", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : list(arr(r.user(), "_accounts"))) {
                if (num(a, "_recycled") == 1) continue;
                JsonObject g = game(str(a, "game_id"));
                if (!r.s("keywords").isEmpty() && !(str(g, "gamename") + str(a, "small_username")).contains(r.s("keywords"))) continue;
                out.add(obj("small_username", str(a, "small_username"), "login_username", str(r.user, "username"),
                        "game_id", str(g, "id"), "name", str(g, "gamename"), "game_icon", str(g, "game_icon"),
                        "amount", str(a, "recharge"), "recycl_amount", String.valueOf(recycleCoins(a))));
            }
            return page(out, r);
        });
        on(null, "/recycling/recycl", r -> {
            JsonObject u = r.user();
            JsonObject a = need(arr(u, "_accounts"), "small_username", r.s("small_username"), "小号");
            if (num(a, "_recycled") == 1) throw new ApiError(ERR, "该小号已回收");
            a.addProperty("_recycled", 1);
            add(u, "game_coin", recycleCoins(a));
            JsonObject g = game(str(a, "game_id"));
            arr(u, "_recycles").add(obj("id", String.valueOf(nextId("recycle")), "small_username", str(a, "small_username"),
                    "gamename", str(g, "gamename"), "game_icon", str(g, "game_icon"), "amount", str(a, "recharge"),
                    "game_coin", String.valueOf(recycleCoins(a)), "redemption_coin", String.valueOf(recycleCoins(a) + 5),
                    "create_time", now()));
            r.message = "回收成功，获得" + recycleCoins(a) + "平台币";
            return null;
        });
        on(null, "/recycling/recycl-log", r -> {
            List<JsonObject> out = withSecs(list(arr(r.user(), "_recycles")), "create_time");
            int sum = 0;
            for (JsonObject o : out) sum += num(o, "game_coin");
            JsonObject p = page(out, r);
            p.addProperty("sum", String.valueOf(sum));
            return p;
        });
        on(null, "/recycling/redemption", r -> {
            JsonObject u = r.user();
            JsonObject rec = need(arr(u, "_recycles"), "id", r.s("id"), "回收记录");
            if (num(u, "game_coin") < num(rec, "redemption_coin")) throw new ApiError(ERR, "平台币不足");
            add(u, "game_coin", -num(rec, "redemption_coin"));
            find(arr(u, "_accounts"), "small_username", str(rec, "small_username")).addProperty("_recycled", 0);
            JsonArray recs = arr(u, "_recycles");
            for (int i = 0; i < recs.size(); i++) if (recs.get(i) == rec) recs.remove(i);
            r.message = "赎回成功";
            return null;
        });
        on(null, "/recycling/svip-list", r -> db.get("vip"));
        on(null, "/recycling/svip-buy", r -> {
            JsonObject v = need(db.getAsJsonObject("vip").getAsJsonArray("data"), "id", r.s("id"), "套餐");
            return order(r, "svip", str(v, "price"), r.s("paytype"));
        });

        // ---- platform coin (UB) and GM recharge
        on(null, "/buy-coin/config", r -> {
            JsonObject c = copy(db.getAsJsonObject("ub_config"));
            c.addProperty("game_coin", r.user == null ? "0" : str(r.user, "game_coin"));
            c.addProperty("bind_coin", r.user == null ? "0" : str(r.user, "bind_coin"));
            return c;
        });
        on(null, "/buy-coin/recharge", r -> {
            String money = r.s("money");
            if (!r.s("id").isEmpty()) money = str(need(db.getAsJsonObject("ub_config").getAsJsonArray("data"), "id", r.s("id"), "档位"), "price");
            if (money.isEmpty()) throw new ApiError(ERR, "请选择充值金额");
            return order(r, "coin", money, r.s("type"));
        });
        on(null, "/buy-coin/get-coin", r -> {
            JsonObject p = page(list(arr(r.user(), "_bind_coins")), r);
            p.addProperty("currency_coin", str(r.user, "bind_coin"));
            return p;
        });
        on(null, "/gm-pay/recharge", r -> {
            JsonObject cp = r.s("cp_params").startsWith("{") ? JsonParser.parseString(r.s("cp_params")).getAsJsonObject() : new JsonObject();
            String money = str(cp, "money").isEmpty() ? "0" : str(cp, "money");
            if (r.s("paytype").equals("ptb")) {
                // paid from the platform coin balance (1元 = 10 UB, as ub_config says)
                int coins = (int) Math.round(Double.parseDouble(money) * 10);
                if (num(r.user(), "game_coin") < coins) throw new ApiError(ERR, "平台币不足");
                add(r.user, "game_coin", -coins);
                JsonObject o = order(r, "gm", money, "ptb");
                find(arr("orders"), "orderid", str(o, "orderid")).addProperty("status", "paid");
                return o;
            }
            return order(r, "gm", money, r.s("paytype"));
        });
        // the old generation's "my games": the games whose ids come comma-joined in game_ids
        on(null, "/game/my-game", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (String id : r.s("game_ids").split(",")) {
                JsonObject g = find(arr("games"), "id", id.trim());
                if (g != null) out.add(oldGame(copy(g)));
            }
            return out;
        });

        // ---- the old generation's gift centre (all gifts) and a game's gifts (game_id)
        on(null, "/game/gift-list", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject gift : list(arr("gifts")))
                if (r.s("game_id").isEmpty() || r.s("game_id").equals(str(gift, "game_id"))) out.add(oldGift(gift, r.user));
            return page(out, r);
        });
        // ---- the old generation's events and game news
        on(null, "/home/activity-list", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject e : list(arr("events"))) out.add(obj("id", str(e, "id"), "title", str(e, "title"), "image", str(e, "image")));
            return page(out, r);
        });
        on(null, "/home/activity-detail", r -> {
            JsonObject e = need(arr("events"), "id", r.s("activity_id"), "活动");
            JsonObject v = obj("id", str(e, "id"), "title", str(e, "title"), "content", str(e, "content"), "jump_type", num(e, "jump_type"));
            if (num(e, "jump_type") == 1) {
                JsonObject g = game(str(e, "game_id"));
                v.add("extra_data", obj("game_id", str(g, "id"), "game_name", str(g, "gamename"), "game_icon", str(g, "game_icon"),
                        "game_bg", str(g, "game_image"), "game_type", str(g, "game_type"), "package_name", str(g, "package_name"),
                        "game_download", str(g, "number"), "game_size", num(g, "size") / (1024 * 1024) + "M", "version_code", 1,
                        "publicity", str(g, "publicity")));
            } else if (num(e, "jump_type") == 2) {
                JsonObject gift = need(arr("gifts"), "id", str(e, "gift_id"), "礼包");
                boolean mine = r.user != null && find(arr(r.user, "_gifts"), "gift_id", str(gift, "id")) != null;
                v.add("extra_data", obj("package_id", str(gift, "id"), "gift_name", str(gift, "giftname"), "exchange", str(gift, "exchange"),
                        "time_interval", str(gift, "start_time").substring(0, 10) + "至" + str(gift, "end_time").substring(0, 10),
                        "release_time", mine ? 1 : 0));
            } else if (num(e, "jump_type") == 3) {
                v.addProperty("extra_data", str(e, "url"));
            }
            return v;
        });
        on(null, "/game/info-list", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject n : list(arr("news")))
                if (str(n, "game_id").equals(r.s("game_id"))) out.add(obj("id", str(n, "id"), "title", str(n, "title"), "type", str(n, "type")));
            return page(out, r);
        });
        on(null, "/game/info-detail", r -> {
            JsonObject n = need(arr("news"), "id", r.s("info_id"), "资讯");
            return obj("title", str(n, "title"), "content", str(n, "content"));
        });
    }

    // ---------------------------------------------------------------- views and shared actions

    private JsonObject giftView(JsonObject gift, JsonObject user) {
        JsonObject v = copy(gift);
        JsonObject mine = user == null ? null : find(arr(user, "_gifts"), "gift_id", str(gift, "id"));
        v.addProperty("is_receive", mine == null ? 0 : 1);
        v.addProperty("key", mine == null ? "" : str(mine, "key"));
        v.addProperty("remainder", arr(gift, "_codes").size());
        v.addProperty("start_time", secs(str(gift, "start_time")));
        v.addProperty("end_time", secs(str(gift, "end_time")));
        return v;
    }

    /** A gift as the old generation's GiftInfo reads it; release_time is when the user claimed it, 0 if not yet. */
    private JsonObject oldGift(JsonObject gift, JsonObject user) throws ApiError {
        JsonObject g = oldGame(copy(game(str(gift, "game_id"))));
        JsonObject mine = user == null ? null : find(arr(user, "_gifts"), "gift_id", str(gift, "id"));
        return obj("id", str(gift, "id"), "gift_name", str(gift, "giftname"), "game_id", str(g, "id"), "game_name", str(g, "gamename"),
                "game_icon", str(g, "game_icon"), "package_name", str(g, "package_name"), "game_size", str(g, "game_size"),
                "remainder", arr(gift, "_codes").size(), "content", str(gift, "content"), "introduction", str(gift, "content"),
                "exchange", str(gift, "exchange"), "key", mine == null ? "" : str(mine, "key"),
                "time_interval", str(gift, "start_time").substring(0, 10) + " ~ " + str(gift, "end_time").substring(0, 10),
                "release_time", mine == null ? 0 : Long.parseLong(secs(str(mine, "time"))));
    }

    /** Adds the names the old generation's GameInfo reads a game under (size in MB). */
    private static JsonObject oldGame(JsonObject g) {
        g.add("game_id", g.get("id"));
        g.add("game_name", g.get("gamename"));
        g.addProperty("game_size", String.format("%.1fM", num(g, "size") / 1048576.0));
        g.add("game_download", g.get("number"));
        g.add("and_version", g.get("version"));
        return g;
    }

    private JsonObject commentView(JsonObject c, JsonObject user) {
        JsonObject v = copy(c);
        JsonArray replies = new JsonArray();
        for (JsonObject o : list(arr("comments"))) if (str(o, "pid").equals(str(c, "id"))) replies.add(commentView(o, user));
        v.add("reply_list", replies);
        v.addProperty("comment_num", replies.size());
        v.addProperty("like_num", arr(c, "_likes").size());
        v.addProperty("like", user != null && contains(arr(c, "_likes"), str(user, "userid")));
        return v;
    }

    private JsonObject dealView(JsonObject d, JsonObject user) throws ApiError {
        JsonObject v = copy(d);
        JsonObject g = game(str(d, "game_id"));
        v.add("name", g.get("gamename"));
        v.add("game_icon", g.get("game_icon"));
        v.add("game_type", g.get("game_type"));
        String size = str(g, "size");
        v.addProperty("size", size.endsWith("M") ? (int) (Double.parseDouble(size.replace("M", "")) * 1024 * 1024) : Integer.parseInt(size));
        v.add("id", d.get("t_id"));
        v.addProperty("isCollection", user != null && contains(arr(user, "_deals"), str(d, "t_id")) ? 1 : 0);
        int number = 0;
        for (JsonObject u : list(arr("users"))) if (contains(arr(u, "_deals"), str(d, "t_id"))) number++;
        v.addProperty("number", String.valueOf(number));
        // the app compares create_user with the viewer's user name and formats times from seconds
        JsonObject seller = find(arr("users"), "userid", str(d, "create_user"));
        if (seller != null) v.add("create_user", seller.get("username"));
        for (String k : new String[]{"create_time", "update_time", "transaction_time"}) v.addProperty(k, secs(str(d, k)));
        return v;
    }

    /** A comment on the game itself, not a reply. */
    private static boolean gameComment(JsonObject c, String gameId) {
        return str(c, "con_id").equals(gameId) && "0".equals(str(c, "pid"));
    }

    private JsonObject mine(Req r, String tId) throws ApiError {
        JsonObject d = need(arr("deals"), "t_id", tId, "商品");
        if (!str(d, "create_user").equals(str(r.user(), "userid"))) throw new ApiError(ERR, "不是您出售的商品");
        return d;
    }

    /** Sell or edit: the app sends every field as one JSON string in "data"; images come as Base64 or URLs. */
    private Object saveDeal(Req r, JsonObject d) throws ApiError {
        JsonObject u = r.user();
        JsonObject data = JsonParser.parseString(r.s("data")).getAsJsonObject();
        game(str(data, "game_id"));
        if (str(data, "title").isEmpty() || str(data, "price").isEmpty()) throw new ApiError(ERR, "请填写标题和售价");
        JsonObject account = find(arr(u, "_accounts"), "small_username", str(data, "small_username"));
        if (account == null) throw new ApiError(ERR, "请选择要出售的小号");
        if (d == null) {
            d = obj("t_id", String.valueOf(nextId("deal")), "create_user", str(u, "userid"), "create_time", now(), "days", "0");
            arr("deals").add(d);
        }
        for (String k : new String[]{"game_id", "device", "small_username", "server_name", "price", "game_coin", "title", "second_passwd"})
            d.addProperty(k, str(data, k));
        d.addProperty("descriptions", str(data, "description"));
        d.addProperty("recharge", str(account, "recharge"));
        JsonArray imgs = new JsonArray();
        if (data.has("imgs") && data.get("imgs").isJsonArray()) {
            int n = 0;
            for (JsonElement e : data.getAsJsonArray("imgs"))
                imgs.add(storeImage("deal-" + str(d, "t_id") + "-" + (n++) + "-" + System.currentTimeMillis() + ".jpg", e.getAsString()));
        }
        d.add("imgs", imgs);
        d.addProperty("status", 4);
        d.addProperty("update_time", now());
        r.message = "提交成功";
        return null;
    }

    private void log(JsonObject u, int kind, int genre, double number, String content) {
        arr(u, "_log").add(obj("content", content, "create_time", now(), "genre", genre, "number", String.format("%.2f", number), "_kind", kind));
    }

    /** Creates an order and answers what the payment SDK call needs; nothing is ever paid. */
    private JsonObject order(Req r, String kind, String money, String payType) throws ApiError {
        JsonObject u = r.user();
        if (payType.isEmpty()) throw new ApiError(ERR, "请选择支付方式");
        String orderId = kind.toUpperCase() + System.currentTimeMillis() + random.nextInt(10);
        arr("orders").add(obj("orderid", orderId, "kind", kind, "money", money, "paytype", payType,
                "userid", str(u, "userid"), "status", "unpaid", "create_time", now()));
        String nonce = UUID.randomUUID().toString().replace("-", "");
        long ts = System.currentTimeMillis() / 1000;
        // The WeChat prepay id, nonce and sign are all cut from one random UUID and the merchant
        // id is a fixed value, and the Alipay payParams string is unsigned. A real server gets the
        // prepay id from WeChat Pay's unified order call and signs both parameter sets, so these
        // values cannot complete a payment in either SDK.
        return obj("orderid", orderId, "appid", str(db, "wx_appid"), "mchid", "1900000000", "prepayid", "wx" + nonce.substring(0, 20),
                "noncestr", nonce, "timestamp", String.valueOf(ts), "packageVal", "Sign=WXPay", "sign", nonce.toUpperCase(),
                "payParams", "app_id=0&biz_content={\"out_trade_no\":\"" + orderId + "\",\"total_amount\":\"" + money
                        + "\"}&method=alipay.trade.app.pay&sign_type=RSA2&timestamp=" + ts,
                "game_coin", str(u, "game_coin"));
    }

    /** is_finish: 0 to do, 1 done and claimable, 2 claimed; progress comes from the user's state. */
    private JsonObject taskView(JsonObject t, JsonObject u) {
        JsonObject v = copy(t);
        int sum;
        switch (str(t, "_check")) {
            case "mobile": sum = str(u, "mobile").isEmpty() ? 0 : 1; break;
            case "realname": sum = num(u, "isAuth"); break;
            case "avatar": sum = str(u, "avatar").startsWith("/files/up/") ? 1 : 0; break;
            case "nickname": sum = str(u, "nickname").equals(str(u, "username")) ? 0 : 1; break;
            case "sign": sum = contains(arr(u, "_signs"), today()) ? 1 : 0; break;
            case "comment": sum = num(u, "_comments"); break;
            case "collect": sum = arr(u, "_games").size(); break;
            case "gift": sum = arr(u, "_gifts").size(); break;
            case "draw": sum = contains(arr(u, "_draws"), today()) ? 1 : 0; break;
            case "red": sum = arr(u, "_red").size(); break;
            default: sum = 0;
        }
        sum = Math.min(sum, num(t, "num"));
        v.addProperty("sum", sum);
        v.addProperty("is_finish", contains(arr(u, "_tasks"), str(t, "id")) ? 2 : sum >= num(t, "num") ? 1 : 0);
        return v;
    }

    /** This month's calendar (blank cells before day 1), rewards for consecutive days, counters. */
    private JsonObject signView(JsonObject u) {
        JsonObject cfg = db.getAsJsonObject("sign");
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        JsonArray days = new JsonArray();
        for (int i = 1; i < c.get(Calendar.DAY_OF_WEEK); i++) days.add(obj("day", "", "date", "", "is_finish", 0, "is_prize", 0));
        int month = c.get(Calendar.MONTH), signed = 0;
        for (; c.get(Calendar.MONTH) == month; c.add(Calendar.DAY_OF_MONTH, 1)) {
            String date = f.format(c.getTime());
            boolean done = contains(arr(u, "_signs"), date);
            if (done) signed++;
            JsonObject prize = find(cfg.getAsJsonArray("prize_days"), "day", c.get(Calendar.DAY_OF_MONTH));
            days.add(obj("day", String.valueOf(c.get(Calendar.DAY_OF_MONTH)), "date", date, "is_finish", done ? 1 : 0,
                    "is_prize", prize == null ? 0 : 1, "num_title", prize == null ? "" : str(prize, "num_title"),
                    "prize_name", prize == null ? "" : str(prize, "prize_name"), "prompt", prize == null ? "" : str(prize, "prompt"),
                    "value", prize == null ? "" : str(prize, "value"), "is_month", 1));
        }
        int run = continuous(u);
        JsonArray successive = new JsonArray();
        for (JsonObject s : list(cfg.getAsJsonArray("successive"))) {
            JsonObject v = copy(s);
            v.addProperty("is_finish", contains(arr(u, "_tasks"), str(s, "id")) ? 2 : run >= num(s, "num") ? 1 : 0);
            successive.add(v);
        }
        return obj("date", today(), "month_num", today().substring(0, 7), "succ", String.valueOf(run), "sign_day", String.valueOf(signed),
                "continuous", str(cfg, "daily_point"), "suppl_num", num(cfg, "suppl_num"), "freq", num(cfg, "suppl_num") - num(u, "_suppl_used"),
                "game_coin", str(u, "game_coin"), "game_point", str(u, "game_point"), "data", days, "successive", successive);
    }

    private int continuous(JsonObject u) {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        if (!contains(arr(u, "_signs"), f.format(c.getTime()))) c.add(Calendar.DAY_OF_MONTH, -1);
        int run = 0;
        for (; contains(arr(u, "_signs"), f.format(c.getTime())); c.add(Calendar.DAY_OF_MONTH, -1)) run++;
        return run;
    }

    private Object sign(Req r, JsonObject u, String day) {
        JsonObject cfg = db.getAsJsonObject("sign");
        arr(u, "_signs").add(day);
        int point = num(cfg, "daily_point");
        add(u, "game_point", point);
        int run = continuous(u);
        r.message = "签到成功，获得" + point + "积分";
        return obj("successive", run, "continuous", point, "suppl_num", num(cfg, "suppl_num"), "freq", num(cfg, "suppl_num") - num(u, "_suppl_used"));
    }

    private static int recycleCoins(JsonObject account) {
        return (int) (Double.parseDouble(str(account, "recharge")) * 0.05 * 10);
    }
}
