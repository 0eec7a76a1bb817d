/*
 * Requests the given URL once and logs only a 200 response. Any failure, including a malformed
 * URL, is printed and swallowed.
 */
package cn.com.zalrivik.venvy.view;

import android.util.Log;

import java.net.HttpURLConnection;
import java.net.URL;

public final class UrlPingTask2 implements Runnable {
    private String url;
    final AdController host;

    public UrlPingTask2(AdController host, String url) {
        this.host = host;
        this.url = url;
    }

    @Override
    public final void run() {
        try {
            URL localURL = new URL(this.url);
            HttpURLConnection httpURLConnection = (HttpURLConnection) localURL.openConnection();
            // Reading the response code sends the request, so this network call needs a background
            // thread.
            if (httpURLConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                Log.v("jsmith", "ok");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
