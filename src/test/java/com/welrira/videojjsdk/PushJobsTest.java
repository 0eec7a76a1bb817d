/*
 * Robolectric tests of going live and recording from the live tab, checked against the backend
 * through AppTestSupport.post and against a LogServer that receives the app's log reports. form()
 * walks from MainActivity to SendLiveActivity, checks the empty-title and missing-cover toasts,
 * and supplies a cover through an album pick result. A test then picks live or recording, starts,
 * and takes the screen started from the application's intent queue. That screen is opened by hand
 * and its start button tapped before the server's lists are checked.
 */
package com.welrira.videojjsdk;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrira.videojjsdk.base.fragment.thrid.activity.SendLiveActivity;
import com.welrira.videojjsdk.live.CameraActivityBeauty;
import com.welrira.videojjsdk.live.RecorderVideoActivity;
import com.welrira.videojjsdk.utils.PrefUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import server.LogServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {

    private Application app;
    private LogServer logs;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.server();
        // A log server started per test; the status-event test reads what the streaming screen
        // reports to it.
        logs = LogServer.start();
        app = RuntimeEnvironment.getApplication();
        // The app acts as user "1" throughout.
        PrefUtils.putString("userId", "1", app);
        // Location permission is granted before any screen opens, so permission checks pass
        // without a request.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @After
    public void tearDown() throws Exception {
        AppTestSupport.closeScreens();
    }

    /** A tap, then the main looper runs (the bound buttons take one tap at a time). */
    private static void tap(android.app.Activity a, int id) {
        a.findViewById(id).performClick();
        // Posted work from the click runs now, before the next tap or check.
        ShadowLooper.idleMainLooper();
    }

    /** The live tab's camera icon opens the form; a title and a cover are filled in. */
    private SendLiveActivity form(String title) throws Exception {
        MainActivity main = AppTestSupport.open(MainActivity.class).get();
        tap(main, R.id.tab_main_live);
        AppTestSupport.settle(300);
        tap(main, R.id.img_video);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SendLiveActivity.class.getName(), next.getComponent().getClassName());
        SendLiveActivity form = AppTestSupport.open(SendLiveActivity.class, next).get();
        tap(form, R.id.txt_start);
        // With no title the start button only shows a toast.
        assertEquals("请填写标题", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.ET_title)).setText(title);
        tap(form, R.id.txt_start);
        // A title alone still needs a cover.
        assertEquals("请选择封面", ShadowToast.getTextOfLatestToast());
        File cover = new File(app.getCacheDir(), "cover.jpg");
        try (FileOutputStream out = new FileOutputStream(cover)) {
            // An 8×8 JPEG written to the cache serves as the picked cover.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        // the cover from the album (相册), cropped and shown by the form
        tap(form, R.id.img_head);
        // Item 0 of the chooser dialog opens the album pick.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent album = shadowOf(form).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, album.getAction());
        // The pick answers with the cover file's URI, as the album would.
        shadowOf(form).receiveResult(album, android.app.Activity.RESULT_OK, new Intent().setData(Uri.fromFile(cover)));
        // A width of 8 shows the form decoded and shows the very file written above.
        assertEquals(8, ((BitmapDrawable) ((ImageView) form.findViewById(R.id.img_head)).getDrawable()).getBitmap().getWidth());
        return form;
    }

    private Intent started() throws Exception {
        // The start may follow a server answer, so the test waits until the application records a
        // started screen; peek leaves it in the queue for the get below.
        AppTestSupport.waitFor("screen started", () -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void goLivePushesToTheReturnedUrlAndEndingTellsTheServer() throws Exception {
        SendLiveActivity form = form("周末直播");
        tap(form, R.id.lin_online);
        tap(form, R.id.txt_start);
        Intent cam = started();
        assertEquals(CameraActivityBeauty.class.getName(), cam.getComponent().getClassName());
        // The camera screen is given the push URL the server returned.
        assertTrue(cam.getStringExtra("url").startsWith("rtmp://"));
        // The server lists the new broadcast as live ("islive":"1").
        assertTrue(AppTestSupport.post("livestreaming/details", "title", "周末直播").contains("\"islive\":\"1\""));

        ActivityController<CameraActivityBeauty> screen = AppTestSupport.open(CameraActivityBeauty.class, cam);
        CameraActivityBeauty live = screen.get();
        tap(live, R.id.live_txt_start);
        // The system clock moves four seconds ahead, so work timed by the clock is due.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(4));
        AppTestSupport.waitFor("pushing", () -> text(live, R.id.live_txt_state).startsWith("直播中"));
        tap(live, R.id.live_img_close);
        // Closing and then driving the screen to destroy must end the broadcast, so it drops out
        // of the server's list.
        screen.pause().stop().destroy();
        AppTestSupport.waitFor("live ended", () ->
                !AppTestSupport.post("livestreaming/details", "title", "周末直播").contains("周末直播"));
    }

    @Test
    public void recordingOfAChosenTypeIsSavedIntoTheVideoList() throws Exception {
        SendLiveActivity form = form("训练录像");
        tap(form, R.id.lin_recordvideo);
        tap(form, R.id.txt_start);
        // Recording needs a type before it can start.
        assertEquals("请选择类型", ShadowToast.getTextOfLatestToast());
        tap(form, R.id.lin_siteon);
        // Back to live and again to recording: the type is cleared, and so is its box.
        tap(form, R.id.lin_online);
        tap(form, R.id.lin_recordvideo);
        // Choosing live clears the type, so back on recording its check box is unchecked.
        assertFalse(((CheckBox) form.findViewById(R.id.check_siteon)).isChecked());
        tap(form, R.id.lin_siteon);
        tap(form, R.id.txt_start);
        Intent rec = started();
        assertEquals(RecorderVideoActivity.class.getName(), rec.getComponent().getClassName());

        RecorderVideoActivity recorder = AppTestSupport.open(RecorderVideoActivity.class, rec).get();
        tap(recorder, R.id.live_txt_start);
        AppTestSupport.settle(500);
        // While recording, the video is not yet in the type "2" list.
        assertFalse(AppTestSupport.post("livestreaming/homevods", "type", "2", "page", "1", "order", "2").contains("训练录像"));
        // The second tap stops recording, after which the video must appear in the list.
        tap(recorder, R.id.live_txt_start);
        AppTestSupport.waitFor("saved", () ->
                AppTestSupport.post("livestreaming/homevods", "type", "2", "page", "1", "order", "2").contains("训练录像"));
    }

    @Test
    public void streamerStatusEventsReachTheLogReport() throws Exception {
        CameraActivityBeauty.startActivity(app, 0, "rtmp://127.0.0.1/live/9", 15, 800, 32, 0, false,
                com.ralviria.recordlib.service.core.KSYStreamerConfig.ENCODE_METHOD.HARDWARE, false, true, true, 44100, 9);
        CameraActivityBeauty live = AppTestSupport.open(CameraActivityBeauty.class, started()).get();
        AppTestSupport.settle(1000);
        tap(live, R.id.live_txt_start);
        // The start tap must send a start_push event to the log server, and a success event with
        // it.
        AppTestSupport.waitFor("start_push logged", () -> logs.logs().toString().contains("\"type\":\"start_push\""));
        assertTrue(logs.logs().toString().contains("\"type\":\"success\""));
    }
}
