/*
 * Requests a URL once and logs when the response is 200. getResponseCode sends the request and
 * blocks, so the task belongs on a worker thread; any failure is printed and then ignored.
 */
package cn.com.zalrivik.venvy.view;

import android.util.Log;

import java.net.HttpURLConnection;
import java.net.URL;

public final class PingUrlRunnable implements Runnable {

    final VoteView owner;
    private String murl;

    public PingUrlRunnable(VoteView owner, String url) {
        this.owner = owner;
        this.murl = url;
    }

    @Override
    public final void run() {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(this.murl).openConnection();
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK)
                Log.v("UrlPing", "ok");
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }
}
