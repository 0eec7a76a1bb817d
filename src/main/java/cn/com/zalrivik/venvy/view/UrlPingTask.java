/*
 * Runnable for a fire-and-forget HTTP hit on the URL given at construction; it blocks on network
 * I/O, so on Android it must run off the main thread.
 */
package cn.com.zalrivik.venvy.view;

import java.net.HttpURLConnection;
import java.net.URL;

public final class UrlPingTask implements Runnable {
    private String murl;
    final VideoOverlayView panel;

    public  UrlPingTask(VideoOverlayView panel,String url) {
        this.panel = panel;
        this.murl = url;
    }

    // Requests the URL once; the response code is read but not used.
    public final void run() {

        try {
            // The cast needs an http or https URL; any other scheme, a malformed URL or a network
            // error lands in the catch block and is only printed.
            final Object o = new URL(this.murl).openConnection();
            final HttpURLConnection httpURLConnection = (HttpURLConnection) o;
            httpURLConnection.getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
