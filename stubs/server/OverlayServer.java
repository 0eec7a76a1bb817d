// Stand-in for the overlay SDK's servers (cn.com.zalrivik.venvy, mqtt.VenvyBaseLayout/ConnectUtils): a JDK HTTP
// server on 127.0.0.1 whose answers are worked out from the tag data file stubs/data/tags.json and from what the
// client sends (videos registered, chat bubbles kept and paged, likes and votes counted, coupon codes handed out,
// reports counted), plus a Moquette MQTT broker on 127.0.0.1 through which the live vote counts are published
// on videojj/<videoId>. The overlay reaches them through the settings venvy.server and venvy.mqtt.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.mqtt.MqttMessageBuilders;
import io.netty.handler.codec.mqtt.MqttQoS;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executors;

public class OverlayServer {

    /** The settings that VenvyBaseLayout reads. */
    public static final String SERVER_SETTING = "venvy.server";
    public static final String MQTT_SETTING = "venvy.mqtt";

    private static OverlayServer running;

    private final JsonObject data;
    /** Video url -> video id, and the video's chat bubbles. */
    private final Map<String, String> videos = new HashMap<>();
    private final Map<String, List<JsonObject>> bubbles = new HashMap<>();
    /** Option id -> its option object (count kept there), and the dg that holds it. */
    private final Map<String, JsonObject> options = new HashMap<>();
    private final Map<String, String> optionDg = new HashMap<>();
    private final Map<String, Integer> coupons = new HashMap<>();
    private final Map<String, List<String>> mqttClients = new HashMap<>();
    private final Map<String, Integer> reports = new HashMap<>();
    private int bubbleIds;
    private final HttpServer http;
    private final Server broker;
    public final String url;
    public final String mqttUrl;

    /** Starts the servers once for this JVM on free ports and points the overlay's settings at them. */
    public static synchronized OverlayServer start() throws IOException {
        if (running == null) {
            running = new OverlayServer();
            System.setProperty(SERVER_SETTING, running.url);
            System.setProperty(MQTT_SETTING, running.mqttUrl);
        }
        return running;
    }

    OverlayServer() throws IOException {
        data = new JsonParser().parse(new InputStreamReader(
                OverlayServer.class.getResourceAsStream("/tags.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> dg : data.getAsJsonObject("dgs").entrySet()) {
            for (JsonElement option : optionsOf(dg.getValue().getAsJsonObject())) {
                options.put(id(option.getAsJsonObject()), option.getAsJsonObject());
                optionDg.put(id(option.getAsJsonObject()), dg.getKey());
            }
        }
        int mqttPort;
        try (ServerSocket socket = new ServerSocket(0, 0, InetAddress.getLoopbackAddress())) {
            mqttPort = socket.getLocalPort();
        }
        Properties config = new Properties();
        config.setProperty("host", "127.0.0.1");
        config.setProperty("port", String.valueOf(mqttPort));
        config.setProperty("websocket_port", "disabled");
        config.setProperty("allow_anonymous", "true");
        config.setProperty("persistence_enabled", "false");
        config.setProperty("telemetry_enabled", "false");
        broker = new Server();
        broker.startServer(new MemoryConfig(config));
        mqttUrl = "tcp://127.0.0.1:" + mqttPort;

        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/api/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "overlay-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        url = "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** How many reports of a kind (visit, show, click, duration, play) came in. */
    public synchronized int reportCount(String kind) {
        Integer n = reports.get(kind);
        return n == null ? 0 : n;
    }

    /** The MQTT client ids a video's overlays registered. */
    public synchronized List<String> mqttClients(String videoId) {
        List<String> ids = mqttClients.get(videoId);
        return ids == null ? new ArrayList<String>() : new ArrayList<>(ids);
    }

    public void stop() {
        http.stop(0);
        broker.stopServer();
    }

    private void serve(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        BackendServer.form(ex.getRequestURI().getRawQuery(), p);
        BackendServer.form(new String(BackendServer.read(ex.getRequestBody()), StandardCharsets.UTF_8), p);
        JsonObject out;
        int code = 200;
        try {
            synchronized (this) {
                out = handle(ex.getRequestURI().getPath(), p);
            }
        } catch (Exception e) {
            out = status(1);
            out.addProperty("error", String.valueOf(e));
        }
        if (out == null) {
            code = 404;
            out = status(1);
        }
        byte[] bytes = out.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private JsonObject handle(String path, Map<String, String> p) {
        switch (path) {
            case "/api/videos":
                return registerVideo(p);
            case "/api/config":
                return withMsg(status(0), config());
            case "/api/tags":
                return tags();
            case "/api/bubbles":
                return p.containsKey("title") ? sendBubble(p) : bubblePage(p);
            case "/api/dgs/detail":
                JsonObject dg = dg(p.get("dg"));
                return dg == null ? status(1) : withMsg(status(0), dg);
            case "/api/dgs/options":
                JsonObject owner = dg(p.get("dg"));
                return owner == null ? status(1) : withMsg(status(0), optionsOf(owner));
            case "/api/coupons":
                return coupon(p);
            case "/api/mqtt/clients":
                List<String> ids = mqttClients.get(p.get("v"));
                if (ids == null) {
                    ids = new ArrayList<>();
                    mqttClients.put(p.get("v"), ids);
                }
                ids.add(p.get("clientId"));
                return status(0);
            case "/api/votes":
                return vote(p);
            default:
                if (path.startsWith("/api/reports/")) {
                    String kind = path.substring("/api/reports/".length());
                    reports.put(kind, reportCount(kind) + 1);
                    return status(0);
                }
                return null;
        }
    }

    /** The same url always gets the same id; a request without url is refused. */
    private JsonObject registerVideo(Map<String, String> p) {
        String videoUrl = p.get("url");
        if (videoUrl == null || videoUrl.isEmpty()) {
            return status(1);
        }
        String id = videos.get(videoUrl);
        if (id == null) {
            id = "v" + (videos.size() + 1);
            videos.put(videoUrl, id);
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement seed : data.getAsJsonArray("bubbles")) {
                list.add(bubble(id, seed.getAsJsonObject().get("time").getAsString(),
                        seed.getAsJsonObject().get("title").getAsString(), ""));
            }
            bubbles.put(id, list);
        }
        JsonObject msg = new JsonObject();
        msg.addProperty("_id", id);
        msg.addProperty("tagsCdnStatus", 0);
        msg.addProperty("tagsCdnUrl", "");
        return withMsg(status(0), msg);
    }

    private JsonObject config() {
        JsonObject msg = new JsonObject();
        msg.add("config", data.get("config"));
        return msg;
    }

    /** The tag list with each dg as it stands now (counts included). */
    private JsonObject tags() {
        JsonObject out = new JsonObject();
        out.add("tags", data.get("tags"));
        out.add("dgs", data.get("dgs"));
        return out;
    }

    /** Bubbles sorted by time, page pn (from 1) of ps. */
    private JsonObject bubblePage(Map<String, String> p) {
        List<JsonObject> list = bubbles.get(p.get("v"));
        if (list == null) {
            return status(1);
        }
        List<JsonObject> sorted = new ArrayList<>(list);
        sorted.sort((a, b) -> Double.compare(a.get("time").getAsDouble(), b.get("time").getAsDouble()));
        int pn = Math.max(1, number(p.get("pn"), 1));
        int ps = Math.max(1, number(p.get("ps"), 1000));
        JsonArray page = new JsonArray();
        for (int i = (pn - 1) * ps; i < Math.min(sorted.size(), pn * ps); i++) {
            page.add(sorted.get(i));
        }
        JsonObject msg = new JsonObject();
        msg.addProperty("pn", String.valueOf(pn));
        msg.addProperty("ps", String.valueOf(ps));
        msg.addProperty("total", String.valueOf(sorted.size()));
        msg.addProperty("time", String.valueOf(System.currentTimeMillis()));
        msg.add("data", page);
        return withMsg(status(0), msg);
    }

    /** Keeps a sent bubble (1 to 20 characters, a known video, a numeric time) and returns it. */
    private JsonObject sendBubble(Map<String, String> p) {
        List<JsonObject> list = bubbles.get(p.get("v"));
        String title = p.get("title");
        if (list == null || title.isEmpty() || title.length() > 20 || number(p.get("time"), -1) < 0) {
            return status(1);
        }
        JsonObject chat = bubble(p.get("v"), p.get("time"), title, p.get("utctime"));
        list.add(chat);
        return withMsg(status(0), chat);
    }

    private JsonObject bubble(String videoId, String time, String title, String created) {
        JsonObject chat = new JsonObject();
        chat.addProperty("_id", "b" + (++bubbleIds));
        chat.addProperty("time", time);
        chat.addProperty("title", title);
        chat.addProperty("v", videoId);
        chat.addProperty("created", created);
        return chat;
    }

    /** One code per request, numbered per dg: the overlay keeps the first it gets. */
    private JsonObject coupon(Map<String, String> p) {
        String dgId = p.get("dg");
        if (dg(dgId) == null) {
            return status(1);
        }
        int n = coupons.containsKey(dgId) ? coupons.get(dgId) + 1 : 1;
        coupons.put(dgId, n);
        JsonObject out = new JsonObject();
        out.addProperty("code", "VJ" + dgId.toUpperCase() + String.format("%04d", n));
        out.addProperty("dg", dgId);
        out.addProperty("fileName", "");
        out.addProperty("enabled", true);
        return out;
    }

    /** Counts a like or vote for the option and publishes the dg's new counts to the video's viewers. */
    private JsonObject vote(Map<String, String> p) {
        JsonObject option = options.get(p.get("option"));
        String dgId = optionDg.get(p.get("option"));
        if (option == null || !dgId.equals(p.get("dg"))) {
            return status(1);
        }
        option.addProperty("count", String.valueOf(number(option.get("count").getAsString(), 0) + 1));
        JsonObject msg = new JsonObject();
        msg.addProperty("tagId", p.get("tag"));
        msg.addProperty("dgId", dgId);
        msg.add("qoptions", optionsOf(dg(dgId)));
        JsonObject push = new JsonObject();
        push.addProperty("type", "vote");
        push.add("msg", msg);
        broker.internalPublish(MqttMessageBuilders.publish().topicName("videojj/" + p.get("v")).retained(false)
                .qos(MqttQoS.AT_LEAST_ONCE).payload(Unpooled.copiedBuffer(push.toString().getBytes(StandardCharsets.UTF_8)))
                .build(), "overlay-server");
        return withMsg(status(0), msg);
    }

    private JsonObject dg(String id) {
        JsonObject dgs = data.getAsJsonObject("dgs");
        return id == null || !dgs.has(id) ? null : dgs.getAsJsonObject(id);
    }

    /** A vote dg's options, else its like options (qoptions). */
    private static JsonArray optionsOf(JsonObject dg) {
        if (dg.has("vote")) {
            return dg.getAsJsonObject("vote").getAsJsonArray("options");
        }
        return dg.has("qoptions") ? dg.getAsJsonArray("qoptions") : new JsonArray();
    }

    private static String id(JsonObject o) {
        return o.get("_id").getAsString();
    }

    private static JsonObject status(int status) {
        JsonObject out = new JsonObject();
        out.addProperty("status", status);
        return out;
    }

    private static JsonObject withMsg(JsonObject out, JsonElement msg) {
        out.add("msg", msg);
        return out;
    }

    private static int number(String text, int fallback) {
        try {
            return (int) Double.parseDouble(text);
        } catch (Exception e) {
            return fallback;
        }
    }
}
