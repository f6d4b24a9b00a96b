package mallstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's mall server (not reachable here): serves the paths of RetrofitService under
 * /api/ and stored files under /files/, with in-memory state loaded from stubs/server/seed.json.
 * Binds 127.0.0.1 only. Replies use the envelope {"errcode","errmsg","data"}.
 */
public final class MallServer {

    /** A path handler: returns the reply's data (JsonElement, String or null). */
    interface H {
        Object run(Req r) throws Exception;
    }

    /** A refused request: errcode + errmsg. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request: merged query/form/multipart text params, uploaded files, logged-in user. */
    static final class Req {
        final Map<String, String> p = new LinkedHashMap<>();
        final Map<String, byte[]> files = new LinkedHashMap<>();
        final Map<String, String> fileNames = new HashMap<>();
        JsonObject user;
        String token;

        String p(String k) {
            String v = p.get(k);
            return v == null ? "" : v.trim();
        }

        int i(String k, int def) {
            try {
                return Integer.parseInt(p(k));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The param, or a refusal naming it when it is empty. */
        String need(String k) {
            String v = p(k);
            if (v.isEmpty()) throw fail("缺少参数" + k);
            return v;
        }
    }

    private static final class Route {
        final boolean login;
        final H h;

        Route(boolean login, H h) {
            this.login = login;
            this.h = h;
        }
    }

    /** Params the app adds after signing (PublicParameterUtil.conductEncryptionParameter). */
    private static final Set<String> COMMON = new HashSet<>(Arrays.asList(
            "os_type", "__fcno", "__fcts", "os_version", "network_type", "format", "__fccy"));
    /** Params from putPublicParameter / putOnlyId, tried both signed and unsigned. */
    private static final Set<String> PUBLIC = new HashSet<>(Arrays.asList("__trace_id", "api_version", "only_id"));

    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>(); // token -> phone
    private final Map<String, String> codes = new HashMap<>(); // phone -> last SMS code
    private final Map<String, String> wxCodes = new HashMap<>(); // WeChat auth code -> WeChat identity (union id)
    private final Map<String, byte[]> uploads = new LinkedHashMap<>(); // file name -> bytes
    private final Random random = new Random();
    private final File dir;
    private HttpServer http;
    /** The whole state: the seed, changed by requests. */
    JsonObject db;
    final long startedAt = System.currentTimeMillis();
    private int seq = 1000;

    private MallServer(File dir) {
        this.dir = dir;
    }

    public static MallServer start(int port) throws IOException {
        MallServer s = new MallServer(findDir());
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.load();
        Account.register(s);
        Mall.register(s);
        Orders.register(s);
        Orders.loadSeedOrders(s);
        s.http.createContext("/", s::handle);
        s.http.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "mallstub");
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
        return "http://127.0.0.1:" + port() + "/api/";
    }

    /** Prefix of the URLs of stored files. */
    public String filesUrl() {
        return "http://127.0.0.1:" + port() + "/files/";
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        MallServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.baseUrl());
    }

    // ---------------------------------------------------------------- state for tests

    /** The last SMS code made for this phone by login/get-code, or null. */
    public synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    /**
     * Plays WeChat's sign-in host: the one-time auth code WeChat hands the app when this WeChat identity
     * (union id) agrees to sign in; login/wx_app and login/wx_bundle_phone exchange it for the identity.
     */
    public synchronized String wxAuthCode(String unionId) {
        String c = "wxc" + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        wxCodes.put(c, unionId);
        return c;
    }

    /** The user record (phone, name, balance, store_id, cart, collect, coupons, read, pay_list...). */
    public synchronized JsonObject user(String phone) {
        return J.find(db, "users", "phone", phone);
    }

    /** A fresh login token for this phone, as login/account would give (for tests that keep it like the app). */
    public synchronized String tokenFor(String phone) {
        return newToken(user(phone));
    }

    /** The user's cart lines: {shop_car_id, product_id, company_id, specifications, car_number}. */
    public synchronized JsonArray cart(String phone) {
        return J.arr(user(phone), "cart");
    }

    /** The user's claimed coupons: {coupons_id, status (0 usable, 1 used), get_time}. */
    public synchronized JsonArray claimedCoupons(String phone) {
        return J.arr(user(phone), "coupons");
    }

    /** Orders of this user, newest first. */
    public synchronized List<JsonObject> orders(String phone) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : J.objs(db, "orders")) if (J.s(o, "phone").equals(phone)) l.add(0, o);
        return l;
    }

    public synchronized JsonObject order(String orderNumber) {
        return J.find(db, "orders", "order_number", orderNumber);
    }

    /** After-sale requests of this user, newest first. */
    public synchronized List<JsonObject> returns(String phone) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : J.objs(db, "returns")) if (J.s(o, "phone").equals(phone)) l.add(0, o);
        return l;
    }

    public synchronized JsonObject goods(String productId) {
        return J.find(db, "goods", "product_id", productId);
    }

    public synchronized JsonObject store(String storesId) {
        return J.find(db, "stores", "stores_id", storesId);
    }

    /** Payments handed out by the pay paths: {pay_id, phone, kind (order/recharge), order_number, money, via, status}. */
    public synchronized JsonArray payments() {
        return J.arr(db, "payments");
    }

    /** Plays the payment provider's notice: the payment succeeds (orders become 待发货, a recharge adds to the balance). */
    public synchronized void notifyPaid(String payId) {
        JsonObject p = J.find(db, "payments", "pay_id", payId);
        if (p == null || !"待支付".equals(J.s(p, "status"))) throw new IllegalArgumentException("no pending payment " + payId);
        p.addProperty("status", "已支付");
        JsonObject u = user(J.s(p, "phone"));
        if ("recharge".equals(J.s(p, "kind"))) {
            u.addProperty("balance", J.money(J.d(u, "balance").add(J.d(p, "money"))));
            J.arr(u, "pay_list").add(J.o("describe", "钱包充值", "money", J.s(p, "money"), "type", "add", "time", J.now()));
        } else {
            for (JsonObject o : orders(J.s(p, "phone")))
                if ((J.s(o, "order_number").equals(J.s(p, "order_number")) || J.s(o, "pay_number").equals(J.s(p, "order_number")))
                        && "1".equals(J.s(o, "status"))) Orders.paid(this, o);
        }
    }

    /** Back office: accepts the payment of an unpaid order (e.g. an approved transfer voucher) -> 待发货. */
    public synchronized void markPaid(String orderNumber) {
        JsonObject o = order(orderNumber);
        if (o == null || !"1".equals(J.s(o, "status"))) throw new IllegalArgumentException("not an unpaid order " + orderNumber);
        Orders.paid(this, o);
    }

    /** Back office: rejects a transfer voucher (pay_status 3 with a remark); the rejected image is dropped, so a new one can be sent. */
    public synchronized void rejectVoucher(String orderNumber, String remark) {
        JsonObject o = order(orderNumber);
        o.addProperty("pay_status", "3");
        o.addProperty("pay_remark", remark);
        o.addProperty("pay_image", "");
    }

    /** Back office: ships a paid order -> 待收货 with logistics and an invoice. */
    public synchronized void ship(String orderNumber) {
        JsonObject o = order(orderNumber);
        if (o == null || !"2".equals(J.s(o, "status"))) throw new IllegalArgumentException("not a paid order " + orderNumber);
        Orders.ship(this, o);
    }

    /** Back office: moves an after-sale request (2 退货中, 3 退款中, 4 完成, 5 审核失败). */
    public synchronized void setReturnStatus(String returnNumber, String status) {
        J.find(db, "returns", "return_number", returnNumber).addProperty("status", status);
    }

    /** Back office: reviews a store certification (status 已认证 / 待审核 / 不通过, remark shown on 不通过). */
    public synchronized void reviewStore(String storesId, String status, String remark) {
        JsonObject st = store(storesId);
        st.addProperty("status", status);
        st.addProperty("remark", remark == null ? "" : remark);
    }

    /** Back office: publishes an app version for user/check-version; the package is a file under /files/. */
    public synchronized void releaseVersion(String latest, String description, String file) {
        db.add("version", J.o("latest_version", latest, "force_upgrade", "0", "description", description, "download", filesUrl() + file));
    }

    /** How many messages this user has not read (what mall/read_status counts). */
    public synchronized int unreadMessages(String phone) {
        int n = 0;
        for (JsonObject m : Mall.messages(this, user(phone), "")) if (!Mall.isRead(user(phone), m)) n++;
        return n;
    }

    /** Back office: puts an ad (AdvertisementModel fields) on a slot, e.g. the home pop-up (locate 7); returns it. */
    public synchronized JsonObject publishAd(String locateId, String... keyValues) {
        JsonObject ad = J.o((Object[]) keyValues);
        J.arr(db.getAsJsonObject("ads"), locateId).add(ad);
        return ad;
    }

    /** Back office: takes a published ad off its slot. */
    public synchronized void withdrawAd(String locateId, JsonObject ad) {
        J.arr(db.getAsJsonObject("ads"), locateId).remove(ad);
    }

    /** Names of files uploaded through user/upload-image. */
    public synchronized List<String> uploads() {
        return new ArrayList<>(uploads.keySet());
    }

    // ---------------------------------------------------------------- helpers for the path classes

    void on(String path, boolean login, H h) {
        routes.put(path, new Route(login, h));
    }

    static Fail fail(String msg) {
        return new Fail(1, msg);
    }

    synchronized String nextId() {
        return String.valueOf(++seq);
    }

    String newToken(JsonObject user) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, J.s(user, "phone"));
        return t;
    }

    void moveTokens(String phone, String newPhone) {
        tokens.replaceAll((t, p) -> p.equals(phone) ? newPhone : p);
    }

    String makeCode(String phone) {
        String c = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, c);
        System.out.println("[mallstub] SMS code for " + phone + ": " + c);
        return c;
    }

    /** Refuses unless v_code is the last code sent to this phone; the code is used up. */
    void checkCode(String phone, String code) {
        if (code.isEmpty() || !code.equals(codes.get(phone))) throw fail("验证码错误");
        codes.remove(phone);
    }

    /** The WeChat identity of an auth code WeChat issued; the code is used up. Refuses an unknown code. */
    String wxIdentity(String code) {
        String union = wxCodes.remove(code);
        if (union == null) throw fail("微信授权失败，请重试");
        return union;
    }

    String saveUpload(String name, byte[] bytes) {
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.')) : "";
        String stored = "up" + nextId() + ext;
        uploads.put(stored, bytes);
        return filesUrl() + stored;
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)))
                sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- loading

    private static File findDir() {
        String prop = System.getProperty("mallstub.dir");
        if (prop != null) return new File(prop);
        File d = new File("stubs/server");
        if (new File(d, "seed.json").isFile()) return d;
        try { // from target/test-classes (or a scratch dir) walk up to the project
            File f = new File(MallServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            for (; f != null; f = f.getParentFile()) {
                File c = new File(f, "stubs/server");
                if (new File(c, "seed.json").isFile()) return c;
            }
        } catch (Exception ignored) {
        }
        return new File("/work/main/stubs/server");
    }

    private void load() throws IOException {
        String text = new String(Files.readAllBytes(new File(dir, "seed.json").toPath()), StandardCharsets.UTF_8);
        db = J.parse(text.replace("\"/files/", "\"" + filesUrl())).getAsJsonObject();
        for (JsonObject u : J.objs(db, "users")) u.addProperty("password_md5", md5(J.s(u, "password")));
        for (String k : new String[]{"orders", "returns"}) J.arr(db, k);
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange x) throws IOException {
        try {
            String path = x.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                serveFile(x, path.substring(7));
                return;
            }
            JsonObject reply;
            if (!path.startsWith("/api/")) {
                reply = envelope(404, "接口不存在", null);
            } else {
                Req r = parse(x);
                String auth = x.getRequestHeaders().getFirst("Authorization");
                synchronized (this) {
                    reply = dispatch(path.substring(5), r, auth);
                }
            }
            byte[] out = J.GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
            x.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
            x.sendResponseHeaders(200, out.length);
            try (OutputStream os = x.getResponseBody()) {
                os.write(out);
            }
        } catch (Exception e) {
            e.printStackTrace();
            x.sendResponseHeaders(500, -1);
        } finally {
            x.close();
        }
    }

    private JsonObject dispatch(String path, Req r, String auth) {
        Route rt = routes.get(path);
        if (rt == null) return envelope(404, "接口不存在: " + path, null);
        if (!signOk(r.p)) return envelope(403, "签名错误", null);
        if (auth != null && auth.startsWith("Bearer ")) {
            r.token = auth.substring(7).trim();
            String phone = tokens.get(r.token);
            if (phone != null) r.user = user(phone);
        }
        if (rt.login && r.user == null) return envelope(401, "登录已失效，请重新登录", null);
        try {
            Object data = rt.h.run(r);
            return envelope(0, "ok", data == null ? "" : data);
        } catch (Fail f) {
            return envelope(f.code, f.getMessage(), null);
        } catch (Exception e) {
            e.printStackTrace();
            return envelope(500, "服务器错误: " + e, null);
        }
    }

    private static JsonObject envelope(int code, String msg, Object data) {
        JsonObject o = J.o("errcode", code, "errmsg", msg);
        if (data != null) o.add("data", J.el(data));
        return o;
    }

    /**
     * ENVELOPE.md: __fccy = md5 of the caller's params (no common ones, no empty values) sorted by key
     * as k=v joined by &, then &__fcno=..&__fcts=.. . Requests without __fccy are not signed and pass.
     */
    static boolean signOk(Map<String, String> p) {
        String fccy = p.get("__fccy");
        if (fccy == null) return true;
        TreeMap<String, String> t = new TreeMap<>();
        for (Map.Entry<String, String> e : p.entrySet())
            if (!COMMON.contains(e.getKey()) && e.getValue() != null && !e.getValue().isEmpty()) t.put(e.getKey(), e.getValue());
        if (fccy.equalsIgnoreCase(sign(t, p.get("__fcno"), p.get("__fcts")))) return true;
        t.keySet().removeAll(PUBLIC);
        return fccy.equalsIgnoreCase(sign(t, p.get("__fcno"), p.get("__fcts")));
    }

    static String sign(Map<String, String> sorted, String fcno, String fcts) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : sorted.entrySet()) sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
        sb.append("__fcno=").append(fcno).append("&__fcts=").append(fcts);
        return md5(sb.toString());
    }

    private Req parse(HttpExchange x) throws IOException {
        Req r = new Req();
        form(x.getRequestURI().getRawQuery(), r.p);
        byte[] body = readAll(x.getRequestBody());
        String ct = x.getRequestHeaders().getFirst("Content-Type");
        if (ct == null || body.length == 0) return r;
        if (ct.startsWith("application/x-www-form-urlencoded")) {
            form(new String(body, StandardCharsets.UTF_8), r.p);
        } else if (ct.startsWith("multipart/")) {
            multipart(body, ct.substring(ct.indexOf("boundary=") + 9).replace("\"", ""), r);
        }
        return r;
    }

    private static void form(String s, Map<String, String> into) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8");
            into.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    /** multipart/form-data: text parts go to params, parts with a filename to files. */
    private static void multipart(byte[] body, String boundary, Req r) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, next - 2);
            String name = attr(head, "name");
            String file = attr(head, "filename");
            if (file != null) {
                r.files.put(name, content);
                r.fileNames.put(name, file);
            } else if (name != null) {
                r.p.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        int i = head.indexOf("; " + key + "=\"");
        if (i < 0) i = head.indexOf(";" + key + "=\"");
        if (i < 0) return null;
        int s = head.indexOf('"', i) + 1;
        return head.substring(s, head.indexOf('"', s));
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private void serveFile(HttpExchange x, String name) throws IOException {
        byte[] bytes;
        synchronized (this) {
            bytes = uploads.get(name);
        }
        File f = new File(new File(dir, "files"), name);
        if (bytes == null && !name.contains("..") && f.isFile()) bytes = Files.readAllBytes(f.toPath());
        if (bytes == null) {
            x.sendResponseHeaders(404, -1);
            return;
        }
        String n = name.toLowerCase();
        x.getResponseHeaders().set("Content-Type", n.endsWith(".png") ? "image/png" : n.endsWith(".jpg") || n.endsWith(".jpeg")
                ? "image/jpeg" : n.endsWith(".pdf") ? "application/pdf" : "application/octet-stream");
        x.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = x.getResponseBody()) {
            os.write(bytes);
        }
    }
}
