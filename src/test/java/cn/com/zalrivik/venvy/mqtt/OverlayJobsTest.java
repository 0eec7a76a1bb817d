/*
 * Robolectric tests that start the video player activity in landscape and wait until the overlay
 * layout inside the player has ten tags and at least eight chat items from the test server. Each
 * test then seeks to a time where a tag shows, taps it, and polls through waitFor for the expected
 * view state or server report. waitFor advances the main looper in 20 ms steps for up to 20 s. The
 * helpers walk the view tree depth-first to find views by type, collect visible texts, or locate
 * the overlay panel whose content is showing. Each test gets a fresh server and activity from
 * play, and stop pauses, stops and destroys the activity.
 */
package cn.com.zalrivik.venvy.mqtt;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import cn.com.oblenex.venvy.param.JjVideoView;
import cn.com.oblenex.venvy.param.OnJjOutsideLinkClickListener;
import cn.com.zalrivik.venvy.dialog.WebDialog;
import cn.com.zalrivik.venvy.param.VenvyIvaLayout;
import cn.com.zalrivik.venvy.view.AdCardView;
import cn.com.zalrivik.venvy.view.BaseOverlayLayout;
import cn.com.zalrivik.venvy.view.ComposedImageView;
import cn.com.zalrivik.venvy.view.VoteView;
import cn.com.zalrivik.venvy.widget.ChatInputView;
import com.welrira.videojjsdk.live.VideoPlayerActivity;
import server.OverlayServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The overlay's jobs over a video playing in VideoPlayerActivity, against the overlay server stand-in and its broker. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h450dp-land")
public class OverlayJobsTest {

    private OverlayServer server;
    private ActivityController<VideoPlayerActivity> screen;
    private JjVideoView player;
    private VenvyBaseLayout layout;

    @Before
    public void play() throws Exception {
        server = OverlayServer.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class)
                .putExtra("live_url", "http://video.example/overlay-jobs.mp4").putExtra("live_title", "外滩夜景")
                .putExtra("livetype", 0);
        screen = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup();
        // The player is the first JjVideoView found depth-first in the window's decor view.
        player = (JjVideoView) find(screen.get().getWindow().getDecorView(), JjVideoView.class);
        waitFor("overlay", () -> find(player, VenvyIvaLayout.class) != null);
        layout = (VenvyBaseLayout) find(player, VenvyIvaLayout.class);
        // On timeout the assertion is rethrown with the actual counts, so a failure shows how many
        // tags and chat items arrived.
        try {
            waitFor("tags", () -> layout.mTagMsgs.size() == 10 && layout.mChatItemLayouts.size() >= 8);
        } catch (AssertionError e) {
            throw new AssertionError("tags " + layout.mTagMsgs.size() + " chats " + layout.mChatItemLayouts.size());
        }
    }

    @After
    public void stop() {
        screen.pause().stop().destroy();
    }

    @Test
    public void tagsFollowThePosition() throws Exception {
        at(3000, "t1");
        // Seeking well past the tag's time must remove t1 from the shown tags.
        player.seekTo(30000);
        waitFor("t1 gone", () -> !layout.mShowTagViews.containsKey("t1"));
    }

    @Test
    public void tapOpensCardPanel() throws Exception {
        tap(at(3000, "t1"));
        waitFor("panel", () -> layout.isOpenCloudWindow() && texts(layout).contains("外滩万国建筑群"));
        // Opening the panel must also pause playback.
        assertFalse(player.isPlaying());
    }

    @Test
    public void linkOpensWebDialog() throws Exception {
        tap(at(19000, "t8"));
        // With the default setting, a link tag opens an in-app web dialog right away and the
        // server receives a click report.
        assertTrue(ShadowDialog.getLatestDialog() instanceof WebDialog);
        waitFor("click report", () -> server.reportCount("click") >= 1);
        ShadowDialog.getLatestDialog().dismiss();

        // a theme without tomyapp hands the link to the host
        final List<String> links = new ArrayList<>();
        player.setOnJjOutsideLinkClickListener(new OnJjOutsideLinkClickListener() {
            @Override
            public void onJjOutsideLinkClick(String url) {
                links.add(url);
            }

            @Override
            public void onJjOutsideLinkClose() {
            }
        });
        layout.mToMyApp = false;
        // Seeks away and waits for t8 to leave, so at() shows a fresh tag view under the changed
        // setting.
        player.seekTo(5000);
        waitFor("t8 gone", () -> !layout.mShowTagViews.containsKey("t8"));
        tap(at(19000, "t8"));
        waitFor("host link", () -> links.contains("https://www.example.com/concert"));
    }

    @Test
    public void voteThenLiveCountMoves() throws Exception {
        tap(at(13000, "t4"));
        waitFor("vote panel", () -> find(layout, VoteView.class) != null && texts(layout).contains("红队"));
        Thread.sleep(300);
        // a viewer whose locale writes decimals with a comma gets the results too
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            find(find(layout, VoteView.class), Button.class).performClick();
            waitFor("results", () -> percents().size() == 3);
        } finally {
            // Restores the default locale even on failure, so later tests keep the original number
            // format.
            Locale.setDefault(locale);
        }
        final List<String> before = percents();
        // Casts another vote directly on the server; the three shown percentages must then change
        // with no further tap.
        post(server.url + "/api/votes", "v=" + layout.mVideoId + "&dg=d4&tag=t4&option=d4-blue");
        waitFor("live count", () -> percents().size() == 3 && !percents().equals(before));
    }

    @Test
    public void couponGivesCode() throws Exception {
        tap(at(23000, "t9"));
        waitFor("coupon code", () -> texts(layout).toString().contains("VJD7"));
    }

    @Test
    public void likeCard() throws Exception {
        tap(at(3000, "t1"));
        waitFor("card", () -> showing(layout) instanceof AdCardView && texts(showing(layout)).contains("外滩万国建筑群"));
        final View like = find(showing(layout), ComposedImageView.class);
        waitFor("like button", () -> like.hasOnClickListeners());
        like.performClick();
        // The like count text must reach 36, and the like view must then be disabled so it cannot
        // be liked again.
        waitFor("liked", () -> texts(layout).contains("36"));
        assertFalse(like.isEnabled());
    }

    @Test
    public void closeDrawer() throws Exception {
        tap(at(3000, "t1"));
        waitFor("panel", () -> layout.isOpenCloudWindow());
        ((ViewGroup) showing(layout)).getChildAt(0).performClick();
        // Advances the main looper by 600 ms of scheduled work before polling for the closed
        // state.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        waitFor("closed", () -> !layout.isOpenCloudWindow() && player.isPlaying());
    }

    @Test
    public void chatBubbles() throws Exception {
        player.seekTo(19000);
        // Opens the chat bubble input directly on the player.
        player.onOpenCloudbubble();
        final int before = layout.mChatItemLayouts.size();
        EditText input = (EditText) find(find(layout, ChatInputView.class), EditText.class);
        // Twenty-two characters go in but the field keeps 20, so the input enforces a 20-character
        // limit.
        input.setText("一二三四五六七八九十一二三四五六七八九十多余");
        assertEquals(20, input.length());
        // Clicks every text view labelled 发送 in the chat input's subtree.
        for (View v : all(find(layout, ChatInputView.class))) {
            if (v instanceof TextView && "发送".equals(((TextView) v).getText().toString())) {
                v.performClick();
            }
        }
        // Exactly one new bubble must appear for the sent message, and another viewer's message
        // must show up afterwards.
        waitFor("own bubble", () -> layout.mChatItemLayouts.size() == before + 1);
        waitFor("others' bubble", () -> texts(layout).contains("海报好看"));
    }

    private View at(long ms, final String tag) throws Exception {
        player.seekTo(ms);
        // Waits for the tag, lets 600 ms of real time pass and checks again, so a tag that appears
        // and then vanishes fails. It returns the first child of the tag's container as the tap
        // target.
        waitFor(tag, () -> layout.mShowTagViews.containsKey(tag));
        Thread.sleep(600);
        waitFor(tag, () -> layout.mShowTagViews.containsKey(tag));
        return layout.mShowTagViews.get(tag).getChildAt(0);
    }

    private static void tap(View v) {
        v.performClick();
    }

    /**
     * Keeps texts ending in %, the vote percentages; the vote test expects three.
     */
    private List<String> percents() {
        List<String> out = new ArrayList<>();
        for (String t : texts(layout)) {
            if (t.endsWith("%")) {
                out.add(t);
            }
        }
        return out;
    }

    private static void post(String url, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setDoOutput(true);
        try (OutputStream os = c.getOutputStream()) {
            os.write(body.getBytes("UTF-8"));
        }
        // Any response code other than 200 fails the test.
        assertTrue(c.getResponseCode() == 200);
        c.disconnect();
    }

    private static void waitFor(String what, Callable<Boolean> done) throws Exception {
        // Polls for up to 20 s. Each round runs 20 ms of main-looper work, then sleeps 20 ms so
        // background threads can progress.
        long end = System.currentTimeMillis() + 20000;
        while (!done.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    private static View showing(View v) {
        for (View c : all(v)) {
            // Returns the first BaseOverlayLayout in depth-first order whose content is showing,
            // or null.
            if (c instanceof BaseOverlayLayout && ((BaseOverlayLayout) c).isContentShowing()) {
                return c;
            }
        }
        return null;
    }

    private static List<View> all(View v) {
        List<View> out = new ArrayList<>();
        // Pre-order list that includes the root itself.
        out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(all(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    private static View find(View v, Class<?> type) {
        // Depth-first: returns the root itself if it matches, otherwise the first matching
        // descendant, or null.
        if (type.isInstance(v)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // Hidden or gone subtrees contribute nothing, even if their own children are visible.
        if (v.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }
}
