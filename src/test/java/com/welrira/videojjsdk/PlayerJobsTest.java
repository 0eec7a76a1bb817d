/*
 * Robolectric tests that drive VideoPlayerActivity and its JjVideoView against a local test server
 * started in setUp. Each test first calls open(), which builds the launch intent, keeps the
 * activity and its video view in fields, and only then reads player or controller state. Clicks,
 * key presses and seek-bar calls are each followed by ShadowLooper.idleMainLooper so that queued
 * main-thread work runs before an assertion. Asynchronous results such as preparing, failing or
 * parsing are polled with AppTestSupport.waitFor. tearDown calls AppTestSupport.closeScreens after
 * every test.
 */
package com.welrira.videojjsdk;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.welrira.videojjsdk.live.VideoPlayerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileWriter;

import cn.com.oblenex.venvy.param.JjVideoView;
import cn.com.oblenex.venvy.param.OnJjOnOpenFailedListener;
import cn.com.oblenex.venvy.param.VideoJjMediaContoller;

import server.PlayerServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The player SDK as LiveFragment runs it, in VideoPlayerActivity. */
@RunWith(RobolectricTestRunner.class)
public class PlayerJobsTest {

    /**
     * Set by open() and null until then, so every test must call open before it uses screen, video
     * or control().
     */
    private VideoPlayerActivity screen;
    private JjVideoView video;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.server();
    }

    @After
    public void tearDown() throws Exception {
        AppTestSupport.closeScreens();
    }

    /**
     * The extras live_url, live_title and livetype are what the screen is started with; the title
     * given here is the text the controller is expected to show.
     */
    private void open(String url) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class)
                .putExtra("live_url", url).putExtra("live_title", "精彩进球集锦").putExtra("livetype", 0);
        screen = AppTestSupport.open(VideoPlayerActivity.class, i).get();
        video = (JjVideoView) screen.findViewById(R.id.video_liveplayer);
    }

    /**
     * Resolves a view from its resource-name string through getIdentifier and searches the whole
     * window's decor view, not only the activity's content view.
     */
    private android.view.View control(String name) {
        return screen.getWindow().getDecorView().findViewById(
                screen.getResources().getIdentifier(name, "id", screen.getPackageName()));
    }

    @Test
    public void opensPlaysPausesAndSeeksFromTheController() throws Exception {
        open("http://127.0.0.1/vod/1.mp4");
        // Both conditions must hold: a duration above zero shows the media was prepared, and
        // isPlaying shows it started without a play call from the test.
        AppTestSupport.waitFor("prepared", () -> video.getDuration() > 0 && video.isPlaying());
        assertEquals("精彩进球集锦", ((TextView) control("sdk_media_controller_video_name")).getText().toString());

        // The first click pauses and the second resumes, so the button toggles; idling the looper
        // lets the click's work run before isPlaying is read.
        control("sdk_media_controller_play_pause").performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(video.isPlaying());
        control("sdk_media_controller_play_pause").performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(video.isPlaying());

        // A headset or remote key press (down, then up) pauses once; a volume press moves one step.
        View controller = control("sdk_media_controller_play_pause");
        // Key events go to the controller view itself, so the walk climbs from the play button
        // until it reaches a VideoJjMediaContoller; the button must sit inside one.
        while (!(controller instanceof VideoJjMediaContoller)) {
            controller = (View) controller.getParent();
        }
        press(controller, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        assertFalse(video.isPlaying());
        AudioManager audio = (AudioManager) screen.getSystemService(Context.AUDIO_SERVICE);
        // Setting STREAM_MUSIC to 5 with no flags gives a known starting level, so one VOLUME_UP
        // step must read 6.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        press(controller, KeyEvent.KEYCODE_VOLUME_UP);
        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        SeekBar seek = (SeekBar) control("sdk_media_controller_seek");
        // The listener is fetched from the shadow so a drag can be replayed in order: start
        // tracking, a user-flagged progress to half of getMax(), then stop.
        SeekBar.OnSeekBarChangeListener l = shadowOf(seek).getOnSeekBarChangeListener();
        l.onStartTrackingTouch(seek);
        seek.setProgress(seek.getMax() / 2);
        l.onProgressChanged(seek, seek.getMax() / 2, true);
        l.onStopTrackingTouch(seek);
        // For a 60000 ms clip the position must settle between 27000 and 33000 ms, within 3000 ms
        // of the middle.
        AppTestSupport.waitFor("seeked", () -> Math.abs(video.getCurrentPosition() - video.getDuration() / 2) < 3000);
    }

    /**
     * Sends a full press, down then up, and then runs the main looper so the effect is visible to
     * the next assertion.
     */
    private static void press(View v, int key) {
        v.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
        v.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aFailedOpenReachesTheHostsListener() throws Exception {
        open("http://127.0.0.1/vod/1.mp4");
        // A one-element array so the anonymous listener can count calls; the waits below expect
        // exactly 1 and then 2.
        final int[] failed = {0};
        video.setOnJjOpenFailedListener(new OnJjOnOpenFailedListener() {
            @Override
            public boolean onJjOpenFailed(int what, int extra) {
                failed[0]++;
                return true;
            }
        });
        // A local path that does not exist must raise the failure callback once.
        video.setResourceVideo("/no/such/video.mp4");
        AppTestSupport.waitFor("open failed", () -> failed[0] == 1);

        // a page whose parse answer is not JSON fails too
        String parse = System.getProperty(PlayerServer.PARSE_SETTING);
        // Points the parse setting at the server's nettime path under PlayerServer.start().url.
        System.setProperty(PlayerServer.PARSE_SETTING, PlayerServer.start().url + "nettime");
        try {
            // App key and type are set before the page URL, so the URL goes through page parsing
            // rather than direct playback.
            video.setVideoJjAppKey("videojj-test");
            video.setVideoJjType(0);
            video.setResourceVideo("http://127.0.0.1/match.html");
            AppTestSupport.waitFor("parse failed", () -> failed[0] == 2);
        } finally {
            System.setProperty(PlayerServer.PARSE_SETTING, parse);
        }
    }

    @Test
    public void aPageUrlIsParsedAndItsQualitiesSwitch() throws Exception {
        // The page in the cache directory holds a video source and a link, so parsing should find
        // two qualities.
        File page = new File(RuntimeEnvironment.getApplication().getCacheDir(), "match.html");
        try (FileWriter w = new FileWriter(page)) {
            w.write("<html><title>比赛</title><video src=\"http://127.0.0.1/v/match_720.mp4\"></video>"
                    + "<a href=\"http://127.0.0.1/v/match_1080.mp4\">高清</a></html>");
        }
        open("http://127.0.0.1/vod/1.mp4");
        video.setVideoJjAppKey("videojj-test");
        video.setVideoJjType(0);
        video.setResourceVideo("file://" + page.getPath());
        final TextView quality = (TextView) control("sdk_media_controller_video_mass");
        // Both 720P and 1080P end in 0P, so the wait does not depend on which quality starts
        // first.
        AppTestSupport.waitFor("parsed and playing", () -> video.isPlaying() && quality.getText().toString().endsWith("0P"));
        String before = quality.getText().toString();

        quality.performClick();
        ShadowLooper.idleMainLooper();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = (ListView) popup.getContentView();
        assertEquals(2, list.getAdapter().getCount());
        // Picks the list entry that differs from the current label: if item 0 equals it, index 1
        // is clicked, otherwise index 0.
        int other = before.equals(list.getAdapter().getItem(0)) ? 1 : 0;
        list.performItemClick(null, other, other);
        ShadowLooper.idleMainLooper();
        // The label must switch to the chosen entry's text before the new stream is expected to be
        // playing.
        assertEquals(list.getAdapter().getItem(other), quality.getText().toString());
        AppTestSupport.waitFor("playing the other quality", () -> video.isPlaying());
    }
}
