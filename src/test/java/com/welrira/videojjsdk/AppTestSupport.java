package com.welrira.videojjsdk;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import butterknife.internal.DebouncingOnClickListener;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

import server.BackendServer;
import server.OverlayServer;
import server.PlayerServer;

/** Shared by the tests and the start: the backend stand-in, waiting on the main looper, what a screen shows. */
public class AppTestSupport {

    /**
     * Starts the backend, overlay and player stand-ins once per JVM and points their settings at them. Also lets bound
     * buttons take a tap again: ButterKnife re-enables them from the main looper, whose queue an earlier test may have left unrun.
     */
    public static BackendServer server() throws Exception {
        // The flag is static, hence the null target. It is set to true on every call, not only on
        // the first.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        OverlayServer.start();
        PlayerServer.start();
        return BackendServer.start();
    }

    /**
     * Shared by every test in the JVM. closeScreens empties it, so screens a test leaves here are
     * closed by whichever test calls closeScreens next.
     */
    private static final List<ActivityController<?>> OPEN = new ArrayList<>();

    /** Opens a screen as the system starts one (created, started, resumed, shown); closeScreens ends it. */
    public static <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        OPEN.add(screen);
        return screen;
    }

    public static <T extends Activity> ActivityController<T> open(Class<T> type) {
        return open(type, null);
    }

    /** At a test's end: pauses, stops and destroys the screens it opened and left open, so none runs into the next. */
    public static void closeScreens() throws Exception {
        // first the answers still out land, on the screens that asked (a closed tab's late answer meets unbound views)
        waitAnswered("answers out");
        // Closing runs only after waitAnswered, so no answer lands on a destroyed screen.
        for (ActivityController<?> screen : OPEN) {
            screen.close();
        }
        OPEN.clear();
    }

    /** Posts a form to the backend stand-in, as the app does, and returns its answer. */
    public static String post(String path, String... keysAndValues) throws Exception {
        StringBuilder body = new StringBuilder();
        // keysAndValues alternates key and value; an odd count fails with
        // ArrayIndexOutOfBoundsException. Only values are URL-encoded, e.g. ("a", "x y") gives
        // "a=x+y".
        for (int i = 0; i < keysAndValues.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(keysAndValues[i]).append('=')
                    .append(URLEncoder.encode(keysAndValues[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(server().url + path).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(body.toString().getBytes("UTF-8"));
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
            // "\\A" matches only at the input's start, so next() returns the whole answer. An
            // empty answer throws NoSuchElementException.
            return in.useDelimiter("\\A").next();
        }
    }

    /** Runs the main looper until the app's HTTP client has no request out and every answer has landed. */
    public static void waitAnswered(String what) throws Exception {
        ThreadPoolExecutor http = (ThreadPoolExecutor) BaseApplication.getClient().getThreadPool();
        long[] done = {-1};
        waitFor(what, () -> {
            // Idle means nothing running or queued and the completed count unchanged since the
            // previous poll. done starts at -1, so the first poll never passes. Example: counts 4,
            // 5, 5 pass on the third poll, one looper run after the last task ended.
            boolean still = http.getActiveCount() == 0 && http.getQueue().isEmpty() && http.getCompletedTaskCount() == done[0];
            done[0] = http.getCompletedTaskCount();
            return still;
        });
    }

    /** Runs the main looper until the condition holds (requests answer on it), or fails after ten seconds. */
    public static void waitFor(Callable<Boolean> done) throws Exception {
        waitFor("", done);
    }

    public static void waitFor(String what, Callable<Boolean> done) throws Exception {
        // The looper runs before each check, so a condition met by already posted work passes
        // without a sleep. The deadline is tested after the condition, so the last check still
        // counts.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (done.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting " + what);
            }
            // The pause lets the HTTP threads run and post their answers to the main looper.
            Thread.sleep(20);
        }
    }

    /** Runs the main looper for a while, so that requests out now have answered. */
    public static void settle(long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        // Always runs the full time, even when nothing is out.
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    /** Waits until the activity's window shows the text. */
    public static void waitShown(Activity a, String text) throws Exception {
        waitFor(text, () -> texts(a.getWindow().getDecorView()).contains(text));
    }

    /** The TextView under v that shows exactly the text, or null. */
    public static TextView find(View v, String text) {
        // The text must match exactly; a hint does not count. The first match in depth-first child
        // order wins.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** The texts of the shown TextViews (buttons and fields included), in layout order. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // INVISIBLE and GONE views are left out together with all their children.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            CharSequence h = ((TextView) v).getHint();
            if (t != null && t.length() > 0) {
                out.add(t.toString());
            } else if (h != null && h.length() > 0) {
                out.add("[" + h + "]");
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** Draws the activity's window into a PNG file. */
    public static File png(Activity a, String name) throws Exception {
        View decor = a.getWindow().getDecorView();
        // createBitmap throws on a zero width or height, as for a window not yet laid out; a 1x1
        // picture is drawn then.
        Bitmap b = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(b));
        // The path is relative to the working directory, and the target directory must already
        // exist there.
        File f = new File("target", name + ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }
}
