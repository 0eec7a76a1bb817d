// Stand-in for KSY's log statistics client (com.ksy.statlibrary LogClient), an outside service's client. It posts
// the stream logs with the client's header to the log server named by the setting "ksy.logserver" (in runs and
// tests stubs/server/LogServer on 127.0.0.1) and asks that server for the report interval, keeping the last
// answer on the device. Logs sent before start() wait in a queue.
package com.ralviria.statlibrary.log;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.ralviria.statlibrary.interval.IntervalResultListener;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;

public class LogClient {
    public static final String SERVER_SETTING = "ksy.logserver";

    private static LogClient sInstance;

    private final SharedPreferences mPrefs;
    private final ExecutorService mSender = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "log-client");
            t.setDaemon(true);
            return t;
        }
    });
    private final List<String> mPending = new ArrayList<String>();
    private String mAppId;
    private String mAppKey;
    private JSONObject mHeader = new JSONObject();
    private boolean mStarted;

    private LogClient(Context ctx) {
        mPrefs = ctx.getSharedPreferences("ksy_log_client", Context.MODE_PRIVATE);
    }

    public static synchronized LogClient getInstance(Context ctx) {
        if (sInstance == null) {
            sInstance = new LogClient(ctx.getApplicationContext());
        }
        return sInstance;
    }

    public static synchronized LogClient getInstance() {
        return sInstance;
    }

    public synchronized void init(String appId, String appKey) {
        mAppId = appId;
        mAppKey = appKey;
    }

    /** The header goes with every log; the extra's keys are added to it. */
    public synchronized void setHeaderJson(JSONObject header, JSONObject extra) {
        try {
            mHeader = new JSONObject(header.toString());
            for (Iterator<String> keys = extra.keys(); keys.hasNext(); ) {
                String key = keys.next();
                mHeader.put(key, extra.get(key));
            }
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    public void sendIntervalRequest(IntervalResultListener listener) {
        sendIntervalRequest(listener, false);
    }

    /** serverOnly: no fallback to the kept value (the listener asks again with it after such a fallback). */
    public void sendIntervalRequest(final IntervalResultListener listener, final boolean serverOnly) {
        mSender.execute(new Runnable() {
            @Override
            public void run() {
                int interval;
                try {
                    interval = new JSONObject(request("interval?appId=" + mAppId, null)).getInt("interval");
                } catch (Exception e) {
                    int kept = mPrefs.getInt("interval", -1);
                    if (!serverOnly && kept > 0) {
                        listener.onGetIntervalSuccess(-1000, kept);
                    } else {
                        listener.onGetIntervalFailure(-1, e.toString());
                    }
                    return;
                }
                mPrefs.edit().putInt("interval", interval).apply();
                listener.onGetIntervalSuccess(0, interval);
            }
        });
    }

    public synchronized void start() {
        mStarted = true;
        for (String log : mPending) {
            post(log);
        }
        mPending.clear();
    }

    /** Queued until start(); sync waits until the server has it. */
    public void send(String log, boolean sync) {
        Future<?> sent;
        synchronized (this) {
            if (!mStarted) {
                mPending.add(log);
                return;
            }
            sent = post(log);
        }
        if (sync) {
            try {
                sent.get();
            } catch (Exception e) {
                // the failure is already logged by the sender
            }
        }
    }

    private Future<?> post(String log) {
        final String body;
        try {
            body = new JSONObject().put("app_id", mAppId).put("app_key", mAppKey).put("header", mHeader)
                    .put("log", new JSONObject(log)).toString();
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
        return mSender.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    request("log", body);
                } catch (IOException e) {
                    Log.w("LogClient", "log not sent: " + e);
                }
            }
        });
    }

    private static String request(String path, String body) throws IOException {
        String server = System.getProperty(SERVER_SETTING, "https://log.ksyun.example/");
        HttpURLConnection conn = (HttpURLConnection) new URL(server + path).openConnection();
        conn.setConnectTimeout(5000);
        conn.setReadTimeout(5000);
        try {
            if (body != null) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                OutputStream out = conn.getOutputStream();
                out.write(body.getBytes("UTF-8"));
                out.close();
            }
            if (conn.getResponseCode() != 200) {
                throw new IOException("HTTP " + conn.getResponseCode());
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) > 0; ) {
                buf.write(b, 0, n);
            }
            in.close();
            return buf.toString("UTF-8");
        } finally {
            conn.disconnect();
        }
    }
}
