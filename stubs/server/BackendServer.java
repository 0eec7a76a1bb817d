// Stand-in for the app's backend (FEILISERVER_URL / FEILISERVER_WEBVIEWURL), which can't be had: a small JDK
// HTTP server on 127.0.0.1 with an in-memory store seeded from stubs/data/seed.json, one handler per endpoint.
package server;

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
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

public class BackendServer {

    /** The setting that Constants.FEILISERVER_URL and FEILISERVER_WEBVIEWURL read. */
    public static final String SETTING = "videojj.server";

    interface Endpoint {
        Object handle(Map<String, String> p) throws Exception;
    }

    private static BackendServer running;

    final JsonObject db;
    final Map<String, Endpoint> endpoints = new HashMap<>();
    /** Files served by GET at their path: uploads, VOD files, the update package. */
    final Map<String, byte[]> files = new HashMap<>();
    private int uploads;
    private final HttpServer http;
    public final String url;

    /** Starts the server once for this JVM on a free port and points the app's setting at it. */
    public static synchronized BackendServer start() throws IOException {
        if (running == null) {
            running = new BackendServer(0);
            System.setProperty(SETTING, running.url);
        }
        return running;
    }

    BackendServer(int port) throws IOException {
        db = new JsonParser().parse(new InputStreamReader(
                BackendServer.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        Account.register(this);
        News.register(this);
        Circles.register(this);
        Live.register(this);
        Venues.register(this);
        Orders.register(this);
        Me.register(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        url = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        Map<String, String> p = new HashMap<>();
        form(ex.getRequestURI().getRawQuery(), p);
        byte[] body = read(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Endpoint e = endpoints.get(path);
        Object out;
        int code = 200;
        try {
            synchronized (this) {
                if (type != null && type.startsWith("multipart/")) {
                    multipart(body, type.substring(type.indexOf("boundary=") + 9), p);
                } else {
                    form(new String(body, StandardCharsets.UTF_8), p);
                }
                out = e == null ? files.get(path) : e.handle(p);
            }
            if (out == null) {
                code = 404;
                out = "not found";
            }
        } catch (Exception x) {
            code = 500;
            out = String.valueOf(x);
        }
        byte[] bytes = (out instanceof byte[]) ? (byte[]) out : out.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", out instanceof JsonElement ? "application/json; charset=utf-8"
                : out instanceof byte[] ? "application/octet-stream" : "text/html; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            bo.write(buf, 0, n);
        }
        return bo.toByteArray();
    }

    static void form(String s, Map<String, String> p) throws IOException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) {
                p.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            }
        }
    }

    /** Text parts become parameters; a file part is kept in files, and its parameter is the path it is served at. */
    private void multipart(byte[] body, String boundary, Map<String, String> p) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + boundary)) {
            int head = part.indexOf("\r\n\r\n");
            int n = part.indexOf("name=\"");
            if (head < 0 || n < 0) {
                continue;
            }
            String name = part.substring(n + 6, part.indexOf('"', n + 6));
            byte[] value = part.substring(head + 4, Math.max(head + 4, part.length() - 2)).getBytes(StandardCharsets.ISO_8859_1);
            if (part.substring(0, head).contains("filename=")) {
                String path = "upload/" + (++uploads) + ".jpg";
                files.put(path, value);
                p.put(name, path);
            } else {
                p.put(name, new String(value, StandardCharsets.UTF_8));
            }
        }
    }

    // ---- helpers shared by the endpoint classes ----

    /** A table of the store (created empty when missing); tests may read and change it. */
    public JsonArray table(String name) {
        if (!db.has(name)) {
            db.add(name, new JsonArray());
        }
        return db.getAsJsonArray(name);
    }

    public JsonObject find(String table, String key, String value) {
        for (JsonElement e : table(table)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && o.get(key).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    /** The rows whose key holds value (the rows themselves, not copies). */
    JsonArray where(String table, String key, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : table(table)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && o.get(key).getAsString().equals(value)) {
                out.add(o);
            }
        }
        return out;
    }

    void remove(String table, String key, String value) {
        JsonArray t = table(table);
        for (int i = t.size() - 1; i >= 0; i--) {
            JsonObject o = t.get(i).getAsJsonObject();
            if (o.has(key) && o.get(key).getAsString().equals(value)) {
                t.remove(i);
            }
        }
    }

    String nextId(String table) {
        return nextId(table, "id");
    }

    String nextId(String table, String key) {
        int max = 0;
        for (JsonElement e : table(table)) {
            max = Math.max(max, e.getAsJsonObject().get(key).getAsInt());
        }
        return String.valueOf(max + 1);
    }

    /** Rows sorted by their numeric id, the newest (highest) first. */
    static JsonArray newest(JsonArray rows, String key) {
        List<JsonElement> l = new ArrayList<>();
        for (JsonElement e : rows) {
            l.add(e);
        }
        l.sort((a, b) -> b.getAsJsonObject().get(key).getAsInt() - a.getAsJsonObject().get(key).getAsInt());
        JsonArray out = new JsonArray();
        for (JsonElement e : l) {
            out.add(e);
        }
        return out;
    }

    /** A stored path as an absolute URL on this server; URLs and empty values stay as they are. */
    String abs(String path) {
        return path == null || path.isEmpty() || path.contains("://") ? path : url + path;
    }

    JsonObject user(String id) {
        return find("users", "id", String.valueOf(id));
    }

    String nick(String userId) {
        JsonObject u = user(userId);
        return u == null ? "" : u.get("nickName").getAsString();
    }

    String head(String userId) {
        JsonObject u = user(userId);
        return u == null ? "" : abs(u.get("headImage").getAsString());
    }

    static String str(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsString() : "";
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
    }

    static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("status", "success");
        return o;
    }

    static JsonObject ok(String key, JsonElement value) {
        JsonObject o = ok();
        o.add(key, value);
        return o;
    }

    static JsonObject fail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "fail");
        o.addProperty("Message", message);
        o.addProperty("info", message);
        return o;
    }

    /** Rows of one page (1-based; a page below 1 is the first), ten a page. */
    static JsonArray page(JsonArray all, String page) {
        int n = page == null ? 1 : Math.max(1, Integer.parseInt(page));
        JsonArray out = new JsonArray();
        for (int i = (n - 1) * 10; i < Math.min(all.size(), n * 10); i++) {
            out.add(copy(all.get(i)));
        }
        return out;
    }

    static JsonObject copy(JsonElement e) {
        return new JsonParser().parse(e.toString()).getAsJsonObject();
    }

    static String enc(String s) throws IOException {
        return URLEncoder.encode(s, "UTF-8");
    }

    /** Undoes the client's own URLEncoder.encode of a text field. */
    static String dec(String s) throws IOException {
        return s == null ? null : URLDecoder.decode(s, "UTF-8");
    }

    static String md5(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, d));
    }

    static String[] texts(JsonArray a) {
        String[] out = new String[a.size()];
        for (int i = 0; i < out.length; i++) {
            out[i] = a.get(i).getAsString();
        }
        return out;
    }

    static JsonArray array(String... values) {
        JsonArray out = new JsonArray();
        for (String v : values) {
            out.add(new JsonPrimitive(v));
        }
        return out;
    }

    /** A plain page with a title and text, for the web views and share links. */
    static String html(String title, String text) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1><p>" + text + "</p></body></html>";
    }

    // ---- comments and likes, kept for every kind of item: target is "news:1", "mood:2", "vod:1", "live:1",
    // "arena:3"; a like's target is an item or "comment:<id>" ----

    /** Stores a comment, or a reply when backUserId is sent; encoded: the client URL-encoded the text itself. */
    JsonObject comment(String target, Map<String, String> p, boolean encoded) throws IOException {
        if (user(p.get("userId")) == null) {
            return fail("请先登录");
        }
        String text = p.containsKey("backUserContent") ? p.get("backUserContent")
                : p.containsKey("commentContent") ? p.get("commentContent") : p.get("content");
        JsonObject c = new JsonObject();
        c.addProperty("id", nextId("comments"));
        c.addProperty("target", target);
        c.addProperty("userId", p.get("userId"));
        c.addProperty("content", encoded ? dec(text) : text);
        c.addProperty("time", now());
        if (p.containsKey("backUserId")) {
            c.addProperty("backUserId", p.get("backUserId"));
            c.addProperty("backtocommentId", p.get("backtocommentId"));
        }
        c.addProperty("readed", false);
        table("comments").add(c);
        return ok();
    }

    /** The comments of an item as the comment lists read them, newest first; mysupport an int or "1"/"". */
    JsonArray comments(String target, String viewer, boolean intSupport) throws IOException {
        JsonArray rows = new JsonArray();
        for (JsonElement e : newest(where("comments", "target", target), "id")) {
            JsonObject c = e.getAsJsonObject();
            String id = c.get("id").getAsString();
            JsonObject o = new JsonObject();
            o.addProperty("commentId", id);
            o.addProperty("cuserId", c.get("userId").getAsString());
            o.addProperty("cnickName", enc(nick(c.get("userId").getAsString())));
            o.addProperty("headImage", head(c.get("userId").getAsString()));
            o.addProperty("commemtTime", c.get("time").getAsString());
            o.addProperty("commentContent", enc(c.get("content").getAsString()));
            if (c.has("backUserId")) {
                o.addProperty("backUserId", c.get("backUserId").getAsString());
                o.addProperty("backUser", enc(nick(c.get("backUserId").getAsString())));
            }
            o.addProperty("supportNum", String.valueOf(where("praises", "target", "comment:" + id).size()));
            boolean mine = praised("comment:" + id, viewer);
            if (intSupport) {
                o.addProperty("mysupport", mine ? 1 : 0);
            } else {
                o.addProperty("mysupport", mine ? "1" : "");
            }
            rows.add(o);
        }
        return rows;
    }

    JsonObject deleteComment(String id) {
        remove("comments", "id", id);
        remove("praises", "target", "comment:" + id);
        return ok();
    }

    boolean praised(String target, String userId) {
        for (JsonElement e : where("praises", "target", target)) {
            if (e.getAsJsonObject().get("userId").getAsString().equals(String.valueOf(userId))) {
                return true;
            }
        }
        return false;
    }

    /** A like of an item or comment; liking twice keeps one. */
    JsonObject praise(String target, String userId) {
        if (user(userId) == null) {
            return fail("请先登录");
        }
        if (!praised(target, userId)) {
            JsonObject o = new JsonObject();
            o.addProperty("id", nextId("praises"));
            o.addProperty("target", target);
            o.addProperty("userId", userId);
            o.addProperty("time", now());
            o.addProperty("readed", false);
            table("praises").add(o);
        }
        return ok();
    }
}
