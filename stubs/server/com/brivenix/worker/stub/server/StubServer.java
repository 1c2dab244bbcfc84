// Stand-in for the app's server, used by the start (AppStart) and the tests: a small HTTP server on 127.0.0.1
// with in-memory state seeded from stubs/data/seed.json (district names from the app's own src/main/assets/area.json).
// Every answer is HTTP 200 with the envelope {"code": 200, "msg": "ok", "data": ...}; errors carry another code and
// a readable msg, 401 for a bad accessToken.
// "Sent" SMS codes are printed on System.out and kept for lastCode(phone).
package com.brivenix.worker.stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class StubServer {

    /** One endpoint: the request's parameters and the caller's account (null on paths that take no token). */
    public interface Handler {
        JsonElement handle(Map<String, String> p, JsonObject account);
    }

    /** A business error, answered as {"code": code, "msg": message, "data": null}. */
    public static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private static final String SEED = "stubs/data/seed.json";
    private static final String AREAS = "src/main/assets/area.json";
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Handler> routes = new HashMap<>();
    private final Set<String> open = new HashSet<>(); // paths that take no accessToken
    private final Set<String> formOnly = new HashSet<>(); // paths that read their parameters from the form body alone
    private final Map<String, JsonObject> accounts = new HashMap<>(); // by cellphone
    private final Map<String, String> tokens = new HashMap<>(); // accessToken -> cellphone
    private final Map<String, String> codes = new HashMap<>(); // cellphone -> SMS code not used yet
    private final JsonObject seed;
    private final Map<String, String> areas = new HashMap<>(); // province, city and district names by id
    final HttpServer http; // areas with non-JSON answers (uploads, pages) add their own contexts
    private int lastId;

    private StubServer(int port) throws IOException {
        try (Reader in = new InputStreamReader(new FileInputStream(SEED), StandardCharsets.UTF_8)) {
            seed = gson.fromJson(in, JsonObject.class);
        }
        try (Reader in = new InputStreamReader(new FileInputStream(AREAS), StandardCharsets.UTF_8)) {
            addAreas(gson.fromJson(in, JsonObject.class).getAsJsonArray("province"));
        }
        for (JsonElement e : seed.getAsJsonArray("workers")) {
            JsonObject worker = e.getAsJsonObject().deepCopy();
            accounts.put(worker.get("cellphone").getAsString(), worker);
            lastId = Math.max(lastId, worker.get("id").getAsInt());
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        routes();
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts the server on 127.0.0.1:port. */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    public void stop() {
        http.stop(0);
    }

    /** The SMS code last sent to phone and not used yet, or null. */
    public synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    void on(String path, boolean needsToken, Handler handler) {
        routes.put(path, handler);
        if (!needsToken) {
            open.add(path);
        }
    }

    /** A path whose parameters (passwords, SMS codes) are read from the POST form body alone, never from the URL. */
    void onForm(String path, boolean needsToken, Handler handler) {
        on(path, needsToken, handler);
        formOnly.add(path);
    }

    /** The handler on path so far, or null: for an area that answers part of a path another area serves. */
    Handler route(String path) {
        return routes.get(path);
    }

    private void routes() {
        on("/v1/member/smsre", false, (p, a) -> {
            String phone = phone(p.get("phone"));
            if (accounts.containsKey(phone)) {
                throw fail("该手机号已注册");
            }
            return sendCode(phone);
        });
        on("/v1/member/sms", false, (p, a) -> sendCode(phone(p.get("phone"))));
        on("/v1/worker/register", false, this::register);
        on("/v1/worker/login", false, this::login);
        on("/v1/center/forgetpassword", false, this::forgetPassword);
        on("/v1/worker/infoservall", true, (p, a) -> seed.get("service_options"));
        on("/v1/worker/infoserv", true, (p, a) -> serviceInfo(a, p.get("accessToken")));
        on("/v1/worker/editserv", true, this::editService);
        on("/v1/worker/promiseinfo", true, (p, a) -> promiseInfo(a));
        on("/v1/worker/promise", true, this::promise);
        on("/v1/worker/promiselist", true, (p, a) -> {
            JsonArray newestFirst = new JsonArray();
            JsonArray records = a.getAsJsonArray("promise_records");
            for (int i = records.size() - 1; i >= 0; i--) {
                newestFirst.add(records.get(i));
            }
            return newestFirst;
        });
        CertRoutes.add(this);
        MineRoutes.add(this);
        HomeRoutes.add(this);
        MoneyRoutes.add(this);
        MessageRoutes.add(this);
        OrderRoutes.add(this);
    }

    // ---- account ----

    JsonElement sendCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("[StubServer] SMS code for " + phone + ": " + code);
        JsonObject data = new JsonObject();
        data.addProperty("cellphone", phone);
        return data;
    }

    void useCode(String phone, String code) {
        if (empty(code)) {
            throw fail("请输入验证码");
        }
        if (!code.equals(codes.get(phone))) {
            throw fail("验证码错误");
        }
        codes.remove(phone);
    }

    private JsonElement register(Map<String, String> p, JsonObject none) {
        String phone = phone(p.get("cellphone"));
        if (accounts.containsKey(phone)) {
            throw fail("该手机号已注册");
        }
        if (empty(p.get("password"))) {
            throw fail("请输入密码");
        }
        useCode(phone, p.get("code"));
        JsonObject worker = seed.getAsJsonObject("new_worker").deepCopy();
        worker.addProperty("id", ++lastId);
        worker.addProperty("cellphone", phone);
        worker.addProperty("password", md5(p.get("password")));
        accounts.put(phone, worker);
        return session(worker);
    }

    private JsonElement login(Map<String, String> p, JsonObject none) {
        JsonObject worker = accounts.get(phone(p.get("cellphone")));
        if (worker == null) {
            throw fail("该手机号未注册");
        }
        if (!worker.get("password").getAsString().equalsIgnoreCase(String.valueOf(p.get("password")))) {
            throw fail("密码错误");
        }
        return session(worker);
    }

    private JsonElement forgetPassword(Map<String, String> p, JsonObject none) {
        String phone = phone(p.get("cellphone"));
        JsonObject worker = accounts.get(phone);
        if (worker == null) {
            throw fail("该手机号未注册");
        }
        String password = p.get("newpassword");
        if (empty(password)) {
            throw fail("请输入密码");
        }
        if (!password.equals(p.get("okpassword"))) {
            throw fail("两次输入的密码不一致");
        }
        useCode(phone, p.get("code"));
        worker.addProperty("password", md5(password));
        return new JsonObject();
    }

    /** A new accessToken for the worker: what login and register answer. */
    private JsonObject session(JsonObject worker) {
        String token = String.format("%032x", new BigInteger(128, random));
        tokens.put(token, worker.get("cellphone").getAsString());
        JsonObject data = new JsonObject();
        data.addProperty("accessToken", token);
        data.add("id", worker.get("id"));
        data.add("cellphone", worker.get("cellphone"));
        data.add("is_set_play_password", worker.get("is_set_play_password"));
        return data;
    }

    /** A new accessToken for a seeded or registered worker, as login would give it (for tests that start logged in). */
    public synchronized String tokenFor(String phone) {
        return session(accounts.get(phone)).get("accessToken").getAsString();
    }

    /** Moves the worker to a new cellphone (MineRoutes): its login and open sessions follow the number. */
    void changePhone(JsonObject worker, String phone) {
        String old = worker.get("cellphone").getAsString();
        if (accounts.containsKey(phone(phone))) {
            throw fail("该手机号已注册");
        }
        accounts.put(phone, accounts.remove(old));
        tokens.replaceAll((token, owner) -> owner.equals(old) ? phone : owner);
        worker.addProperty("cellphone", phone);
    }

    // ---- service profile ----

    private JsonElement serviceInfo(JsonObject worker, String token) {
        JsonObject info = worker.getAsJsonObject("serv").deepCopy();
        info.addProperty("id", worker.get("id").getAsString());
        info.add("cellphone", worker.get("cellphone"));
        info.addProperty("access_token", token);
        return info;
    }

    private JsonElement editService(Map<String, String> p, JsonObject worker) {
        for (String key : new String[]{"province_id", "province_name", "city_id", "city_name"}) {
            if (empty(p.get(key))) {
                throw fail("请选择城市");
            }
        }
        JsonObject options = seed.getAsJsonObject("service_options");
        String cats = names(p.get("service_cat"), options.getAsJsonArray("service_cat"), "请选择服务类目");
        String types = names(p.get("service_type"), options.getAsJsonArray("service_type"), "请选择服务类型");
        if (empty(p.get("service_region"))) {
            throw fail("请选择服务区域");
        }
        StringBuilder regions = new StringBuilder();
        for (String id : p.get("service_region").split(",")) {
            if (!areas.containsKey(id)) {
                throw fail("请选择服务区域");
            }
            regions.append(regions.length() > 0 ? "," : "").append(areas.get(id));
        }
        JsonArray vehicles = new JsonArray();
        StringBuilder vehicleIds = new StringBuilder();
        StringBuilder vehicleNames = new StringBuilder();
        JsonElement sent = empty(p.get("vehicle_type")) ? JsonNull.INSTANCE : new JsonParser().parse(p.get("vehicle_type"));
        for (JsonElement e : sent.isJsonArray() ? sent.getAsJsonArray() : new JsonArray()) {
            JsonObject option = find(options.getAsJsonArray("vehicle_type"), e.getAsJsonObject().get("id").getAsString());
            if (option == null) {
                throw fail("请选择配送车型");
            }
            JsonObject vehicle = new JsonObject();
            vehicle.add("id", option.get("id"));
            vehicle.add("name", option.get("name"));
            vehicle.addProperty("number", e.getAsJsonObject().has("number") ? e.getAsJsonObject().get("number").getAsInt() : 0);
            vehicle.addProperty("isCheck", true);
            vehicles.add(vehicle);
            vehicleIds.append(vehicleIds.length() > 0 ? "," : "").append(option.get("id").getAsString());
            vehicleNames.append(vehicleNames.length() > 0 ? "," : "").append(option.get("name").getAsString());
        }
        if (vehicles.size() == 0) {
            throw fail("请选择配送车型");
        }
        JsonObject serv = worker.getAsJsonObject("serv");
        for (String key : new String[]{"province_id", "province_name", "city_id", "city_name"}) {
            serv.addProperty(key, p.get(key));
        }
        serv.addProperty("rid", empty(p.get("region_id")) ? "" : p.get("region_id"));
        serv.addProperty("region_name", empty(p.get("region_name")) ? "" : p.get("region_name"));
        serv.addProperty("servcat_id", p.get("service_cat"));
        serv.addProperty("service_cat", cats);
        serv.addProperty("servtype_id", p.get("service_type"));
        serv.addProperty("service_type", types);
        serv.addProperty("region_id", p.get("service_region"));
        serv.addProperty("service_region", regions.toString());
        serv.addProperty("vehitype_id", vehicleIds.toString());
        serv.addProperty("vehicle_type", vehicleNames.toString());
        serv.add("vehicle_data", vehicles);
        serv.addProperty("is_pass", 1);
        return serviceInfo(worker, p.get("accessToken"));
    }

    /** The option names for comma-joined ids; missing is the message when none is given or one is unknown. */
    private static String names(String ids, JsonArray options, String missing) {
        if (empty(ids)) {
            throw fail(missing);
        }
        StringBuilder names = new StringBuilder();
        for (String id : ids.split(",")) {
            JsonObject option = find(options, id);
            if (option == null) {
                throw fail(missing);
            }
            names.append(names.length() > 0 ? "," : "").append(option.get("name").getAsString());
        }
        return names.toString();
    }

    // ---- service commitments ----

    private JsonElement promiseInfo(JsonObject worker) {
        JsonObject info = seed.getAsJsonObject("promise_options").deepCopy();
        JsonObject chosen = worker.getAsJsonObject("promise");
        for (String list : new String[]{"master_data", "type_data"}) {
            for (JsonElement e : info.getAsJsonArray(list)) {
                JsonElement status = chosen.get(e.getAsJsonObject().get("id").getAsString());
                e.getAsJsonObject().addProperty("status", status == null ? 0 : status.getAsInt());
            }
        }
        return info;
    }

    private JsonElement promise(Map<String, String> p, JsonObject worker) {
        JsonObject options = seed.getAsJsonObject("promise_options");
        JsonObject chosen = new JsonObject();
        JsonArray items = new JsonArray();
        if (empty(p.get("data"))) {
            throw fail("请选择服务承诺");
        }
        for (JsonElement e : new JsonParser().parse(p.get("data")).getAsJsonArray()) {
            String id = e.getAsJsonObject().get("id").getAsString();
            int status = e.getAsJsonObject().get("status").getAsInt();
            JsonObject master = find(options.getAsJsonArray("master_data"), id);
            JsonObject type = find(options.getAsJsonArray("type_data"), id);
            String name;
            if (master != null && (status == 0 || status == 1)) {
                name = master.get("name").getAsString();
            } else if (type != null && status >= 1 && status <= type.getAsJsonArray("type").size()) {
                name = type.get("name").getAsString() + "：" + type.getAsJsonArray("type").get(status - 1)
                        .getAsJsonObject().get("content").getAsString();
            } else {
                throw fail("服务承诺选项不存在");
            }
            chosen.addProperty(id, status);
            JsonObject item = new JsonObject();
            item.addProperty("name", name);
            item.addProperty("status", status);
            items.add(item);
        }
        for (JsonElement e : options.getAsJsonArray("type_data")) {
            if (!chosen.has(e.getAsJsonObject().get("id").getAsString())) {
                throw fail("请选择下面的必选方式");
            }
        }
        JsonObject record = new JsonObject();
        record.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        record.add("items", items);
        worker.add("promise", chosen);
        worker.getAsJsonArray("promise_records").add(record);
        return new JsonObject();
    }

    // ---- transport ----

    private void serve(HttpExchange ex) throws IOException {
        JsonObject reply = new JsonObject();
        try {
            String path = ex.getRequestURI().getPath();
            Handler handler = routes.get(path);
            if (handler == null) {
                ex.sendResponseHeaders(404, -1);
                ex.close();
                return;
            }
            Map<String, String> p = new HashMap<>();
            if (!formOnly.contains(path)) {
                parse(ex.getRequestURI().getRawQuery(), p);
            }
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parse(new String(read(ex.getRequestBody()), StandardCharsets.UTF_8), p);
            }
            synchronized (this) {
                JsonObject account = null;
                if (!open.contains(path)) {
                    String phone = p.get("accessToken") == null ? null : tokens.get(p.get("accessToken"));
                    if (phone == null) {
                        throw new Fail(401, "登录已失效，请重新登录");
                    }
                    account = accounts.get(phone);
                }
                JsonElement data = handler.handle(p, account);
                reply.addProperty("code", 200);
                reply.addProperty("msg", "ok");
                reply.add("data", data == null ? JsonNull.INSTANCE : data);
            }
        } catch (Fail f) {
            reply.addProperty("code", f.code);
            reply.addProperty("msg", f.getMessage());
            reply.add("data", JsonNull.INSTANCE);
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply.addProperty("code", 400);
            reply.addProperty("msg", "参数错误");
            reply.add("data", JsonNull.INSTANCE);
        }
        byte[] body = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static void parse(String s, Map<String, String> p) throws UnsupportedEncodingException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            p.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8"),
                    i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    // ---- helpers ----

    static Fail fail(String msg) {
        return new Fail(400, msg);
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String phone(String phone) {
        if (empty(phone)) {
            throw fail("手机号码不能为空");
        }
        if (!phone.matches("1[3-9]\\d{9}")) {
            throw fail("手机号码格式不对");
        }
        return phone;
    }

    private void addAreas(JsonArray list) {
        for (JsonElement e : list) {
            areas.put(e.getAsJsonObject().get("id").getAsString(), e.getAsJsonObject().get("name").getAsString());
            if (e.getAsJsonObject().has("sub")) {
                addAreas(e.getAsJsonObject().getAsJsonArray("sub"));
            }
        }
    }

    private static JsonObject find(JsonArray options, String id) {
        for (JsonElement e : options) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static String md5(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
