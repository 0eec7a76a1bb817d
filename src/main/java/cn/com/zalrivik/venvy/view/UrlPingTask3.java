/*
 * Opens a connection to the URL and reads only its status code, discarding the body; any failure,
 * including a malformed URL, is printed and otherwise ignored.
 */
package cn.com.zalrivik.venvy.view;

import java.net.HttpURLConnection;
import java.net.URL;

public final class UrlPingTask3 implements Runnable {
    final AdCardView owner;
    private String url;

    public UrlPingTask3(AdCardView host, String url) {
        owner = host;
        this.url = url;
    }

    @Override public final void run() {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
