// Stand-in for KSY's stream log service, which the push library's LogClient reports to: a JDK HTTP server on
// 127.0.0.1. GET /interval answers the report interval in milliseconds; POST /log keeps the log it is sent (client
// header and log JSON) and answers retCode 0. LogClient reaches it through the setting ksy.logserver.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class LogServer {

    /** The setting that com.ralviria.statlibrary.log.LogClient reads. */
    public static final String SETTING = "ksy.logserver";
    /** The interval handed out, in milliseconds: one monitor log every five of them while a stream runs. */
    public static final int INTERVAL_MS = 2000;

    private static LogServer running;

    private final HttpServer http;
    private final List<String> logs = new ArrayList<>();
    public final String url;

    /** Starts the server once for this JVM on a free port and points LogClient's setting at it. */
    public static synchronized LogServer start() throws IOException {
        if (running == null) {
            running = new LogServer(0);
            System.setProperty(SETTING, running.url);
        }
        return running;
    }

    LogServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/interval", ex -> answer(ex, "{\"interval\":" + INTERVAL_MS + "}"));
        http.createContext("/log", this::log);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "log-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        url = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** The logs received so far, oldest first. */
    public synchronized List<String> logs() {
        return new ArrayList<>(logs);
    }

    private void log(HttpExchange ex) throws IOException {
        if (!"POST".equals(ex.getRequestMethod())) {
            ex.sendResponseHeaders(405, -1);
            ex.close();
            return;
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            in.transferTo(body);
        }
        synchronized (this) {
            logs.add(body.toString(StandardCharsets.UTF_8));
        }
        answer(ex, "{\"retCode\":0}");
    }

    private static void answer(HttpExchange ex, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
