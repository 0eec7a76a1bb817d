// Stand-in for the player SDK's parse server (parse-host.example/api/videos/parse, which turns a web page URL into
// stream URLs) and its net-time host (www.bjtime.cn, read for its Date header): a JDK HTTP server on 127.0.0.1.
// The parse answer is worked out from the request: the page is fetched (http, https or file) and the video links
// in it are sorted into the quality keys by the resolution their names carry; a link to a video itself is its own
// stream. The player reaches it through the settings venvy.parse.url and venvy.nettime.url.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPOutputStream;

public class PlayerServer {

    /** The settings that cn.com.oblenex.venvy.time.VideoParser reads. */
    public static final String PARSE_SETTING = "venvy.parse.url";
    public static final String NET_TIME_SETTING = "venvy.nettime.url";

    /** How far the request's utctime may be from this clock before the answer is 103 (use net time). */
    static final long MAX_CLOCK_SKEW_MS = 5 * 60 * 1000;

    private static final Pattern VIDEO_LINK = Pattern.compile(
            "[\"'(=\\s]([^\"'()<>\\s]+\\.(?:mp4|m3u8|flv)(?:\\?[^\"'()<>\\s]*)?)[\"')\\s>]", Pattern.CASE_INSENSITIVE);
    private static final Pattern VIDEO_PATH = Pattern.compile(".*\\.(?:mp4|m3u8|flv)$", Pattern.CASE_INSENSITIVE);
    private static final Pattern TITLE = Pattern.compile("<title>([^<]*)</title>", Pattern.CASE_INSENSITIVE);

    private static PlayerServer running;

    private final HttpServer http;
    public final String url;

    /** Starts the server once for this JVM on a free port and points the player's settings at it. */
    public static synchronized PlayerServer start() throws IOException {
        if (running == null) {
            running = new PlayerServer(0);
            System.setProperty(PARSE_SETTING, running.url + "api/videos/parse");
            System.setProperty(NET_TIME_SETTING, running.url + "nettime");
        }
        return running;
    }

    PlayerServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/api/videos/parse", this::parse);
        http.createContext("/nettime", this::netTime);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "player-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        url = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** The clock's time in the Date header (what the player reads) and in the body. */
    private void netTime(HttpExchange ex) throws IOException {
        long now = System.currentTimeMillis();
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        ex.getResponseHeaders().set("Date", format.format(new Date(now)));
        send(ex, String.valueOf(now));
    }

    /**
     * 403 without Appkey or Token, 103 when utctime is off this clock, 104 when the page can't be read;
     * otherwise 0 with the page's video links (none found: empty segs).
     */
    private void parse(HttpExchange ex) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        JsonObject answer = new JsonObject();
        String appKey = ex.getRequestHeaders().getFirst("Appkey");
        String token = ex.getRequestHeaders().getFirst("Token");
        if (appKey == null || appKey.isEmpty() || token == null || token.isEmpty()) {
            answer.addProperty("status", 403);
        } else if (!withinSkew(query.get("utctime"))) {
            answer.addProperty("status", 103);
        } else {
            String page = new String(Base64.getDecoder().decode(query.get("url")), StandardCharsets.UTF_8);
            try {
                answer.add("msg", parsePage(page));
                answer.addProperty("status", 0);
            } catch (IOException e) {
                answer.addProperty("status", 104);
            }
        }
        boolean gzip = String.valueOf(ex.getRequestHeaders().getFirst("Accept-Encoding")).contains("gzip");
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        if (gzip) {
            ByteArrayOutputStream zipped = new ByteArrayOutputStream();
            try (GZIPOutputStream out = new GZIPOutputStream(zipped)) {
                out.write(body);
            }
            body = zipped.toByteArray();
            ex.getResponseHeaders().set("Content-Encoding", "gzip");
        }
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static boolean withinSkew(String utctime) {
        try {
            return Math.abs(Long.parseLong(utctime) - System.currentTimeMillis()) <= MAX_CLOCK_SKEW_MS;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    static JsonObject parsePage(String page) throws IOException {
        URL pageUrl = new URL(page);
        JsonObject msg = new JsonObject();
        JsonObject segs = new JsonObject();
        msg.addProperty("site", pageUrl.getHost());
        msg.addProperty("parse_time", String.valueOf(System.currentTimeMillis()));
        String path = pageUrl.getPath();
        String title = path.substring(path.lastIndexOf('/') + 1);
        if (VIDEO_PATH.matcher(path).matches()) {
            addSeg(segs, page);
        } else {
            String html = read(pageUrl);
            Matcher t = TITLE.matcher(html);
            if (t.find()) {
                title = t.group(1).trim();
            }
            Matcher m = VIDEO_LINK.matcher(html);
            while (m.find()) {
                addSeg(segs, new URL(pageUrl, m.group(1)).toString());
            }
        }
        msg.addProperty("title", title);
        msg.add("segs", segs);
        return msg;
    }

    /** Files a stream under the quality its name carries (1080, 720, 480, 360/320, else SD), m3u8 apart. */
    private static void addSeg(JsonObject segs, String link) {
        String name = link.toLowerCase(Locale.US);
        String quality = name.contains("1080") ? "1080P" : name.contains("720") ? "720P"
                : name.contains("480") ? "SuperHD" : name.contains("360") || name.contains("320") ? "HD" : "SD";
        String key = name.contains(".m3u8") ? "Mobile-m3u8-" + quality : quality;
        JsonArray list = segs.has(key) ? segs.getAsJsonArray(key) : new JsonArray();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getAsJsonObject().get("url").getAsString().equals(link)) {
                return;
            }
        }
        JsonObject seg = new JsonObject();
        seg.addProperty("number", String.valueOf(list.size()));
        seg.addProperty("url", link);
        list.add(seg);
        segs.add(key, list);
    }

    private static String read(URL url) throws IOException {
        URLConnection connection = url.openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    private static void send(HttpExchange ex, String text) throws IOException {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
