/*
 * Robolectric tests that drive the live tab of MainActivity, and the screens it opens, against the
 * BackendServer from AppTestSupport. They cover kind and sort switches with pull-to-refresh and
 * load-more on the video grid, banner source sheets, grid taps, comments with replies and likes on
 * three screens, an offline download through the download manager, and local video files opened
 * from the me tab. setUp adds a viewer and thirteen kind-4 videos only when the viewer's phone
 * number is absent, so repeated runs against a server that already holds them add nothing twice.
 * Views are found by the texts they show, conditions are polled through AppTestSupport.waitFor,
 * and started screens are taken from Robolectric shadows.
 */
package com.welrira.videojjsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lzy.okhttpserver.download.DownloadInfo;
import com.lzy.okhttpserver.download.DownloadManager;
import com.lzy.okhttpserver.download.DownloadService;
import com.welrira.videojjsdk.Activity.DownloadManagerActivity;
import com.welrira.videojjsdk.Activity.LiveActivity;
import com.welrira.videojjsdk.Activity.VideoFileActivity;
import com.welrira.videojjsdk.base.fragment.thrid.LiveingFragment;
import com.welrira.videojjsdk.base.fragment.thrid.activity.LivePLActivity;
import com.welrira.videojjsdk.base.fragment.thrid.activity.VideoLiveActivity;
import com.welrira.videojjsdk.bean.VideoDetailBean;
import com.welrira.videojjsdk.live.VideoPlayerActivity;
import com.welrira.videojjsdk.utils.PrefUtils;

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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The live tab, the live and VOD screens with their comments, the downloads. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LiveJobsTest {

    private BackendServer server;
    /**
     * Id of the viewer as a string; the like check in commentReplyLike compares the praise row's
     * userId with it.
     */
    private String me;
    /**
     * Opened again in each setUp; the tab lookups and the intents started from the tabs all go
     * through it.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.server();
        // The viewer's phone number is the lookup key; finding it means the videos below were
        // added in the same earlier block too.
        JsonObject user = server.find("users", "userName", "13900000011");
        if (user == null) {
            // row gives the next free id, so the viewer's id depends on how many users the table
            // already holds; the tests read it back through me.
            user = row("users", "userName", "13900000011", "nickName", "直播观众", "gender", "1", "headImage", "", "isV", "n");
            // Kind 4 (会员秀) gets twelve videos of its own, less popular and older than the seeded ones, and one
            // to take offline (its file is a seeded one, under its own URL so that its download task is its own).
            for (int n = 1; n <= 12; n++) {
                // Trace: n = 1 gives 会员秀视频01 with updatetime 2015-01-12 and 1 hit, while n = 12
                // gives 会员秀视频12 with 2015-01-01 and 12 hits, so a higher number is older and more
                // popular. hits is added as a number while every other field is a string.
                row("vods", "title", String.format("会员秀视频%02d", n), "image", "", "ismobile", "0", "type", "4",
                        "updatetime", String.format("2015-01-%02d", 13 - n), "url", "vod/1.mp4", "downloadurl", "vod/1.mp4")
                        .addProperty("hits", n);
            }
            // With 50 hits and the oldest date, the order checks expect it first when kind 4 is
            // sorted by popularity and last when sorted by time.
            row("vods", "title", "会员秀离线视频", "image", "", "ismobile", "2", "type", "4", "updatetime", "2014-12-31",
                    "url", "vod/3.mp4?livejobs", "downloadurl", "vod/3.mp4?livejobs").addProperty("hits", 50);
        }
        me = user.get("id").getAsString();
        // LoginTest shows that login leaves the user's id under this key; putting it here signs
        // the viewer in without the login screen.
        PrefUtils.putString("userId", me, RuntimeEnvironment.getApplication());
        main = AppTestSupport.open(MainActivity.class).get();
        // The main window asks for its permissions first.
        while (shadowOf(main).getNextStartedActivity() != null) {
        }
    }

    @After
    public void tearDown() throws Exception {
        AppTestSupport.closeScreens();
    }

    @Test
    public void homeVideosByKindAndSortWithRefreshAndLoadMore() throws Exception {
        View tab = openLiveTab();
        // The first child of tab_type holds the kind tabs; index 3, the fourth, is the one this
        // test expects to list kind 4.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) tab.findViewById(R.id.tab_type)).getChildAt(0);
        tabs.getChildAt(3).performClick();
        // The default order is expected to put the 50-hit offline video first and 会员秀视频12 (12
        // hits) second, with page 1 holding 10 of the 13 kind-4 rows.
        waitTitles(tab, 10, "会员秀离线视频", "会员秀视频12");

        tab.findViewById(R.id.txt_time).performClick();
        // By time the newest comes first: 会员秀视频01 (2015-01-12), then 02 (2015-01-11).
        waitTitles(tab, 10, "会员秀视频01", "会员秀视频02");
        // The chosen sort label turns 0xFFD84315 and the other shows 0xFF999999; both literals are
        // negative ints, compared with getCurrentTextColor as ints.
        assertEquals(0xFFD84315, ((TextView) tab.findViewById(R.id.txt_time)).getCurrentTextColor());
        assertEquals(0xFF999999, ((TextView) tab.findViewById(R.id.txt_sentiment)).getCurrentTextColor());

        // The ScrollView above the refresh layout is scrolled to its bottom before each upward
        // drag and to its top before the downward one.
        ScrollView scroll = (ScrollView) tab.findViewById(R.id.refresh).getParent();
        scroll.scrollTo(0, 100000);
        // Load-more adds page 2: 10 + 3 = 13 rows, every kind-4 video, still led by the two
        // newest.
        pull(tab, -1200);
        waitTitles(tab, 13, "会员秀视频01", "会员秀视频02");
        // Oldest of all (2014-12-31), the offline video ends the time order at index 12.
        assertEquals("会员秀离线视频", titles(tab).get(12));

        // A sort change after a load-more starts again from page 1, without the earlier rows.
        tab.findViewById(R.id.txt_sentiment).performClick();
        waitTitles(tab, 10, "会员秀离线视频", "会员秀视频12");

        scroll.scrollTo(0, 100000);
        pull(tab, -1200);
        // Load-more under popularity again fills 13 rows without changing the first two.
        waitTitles(tab, 13, "会员秀离线视频", "会员秀视频12");
        scroll.scrollTo(0, 0);
        // A downward drag from the top refreshes, and the list drops back to the 10 rows of page
        // 1.
        pull(tab, 1200);
        waitTitles(tab, 10, "会员秀离线视频", "会员秀视频12");
    }

    @Test
    public void liveBannerListsTheSourcesAndOpensThePlayerTheCodePicks() throws Exception {
        // The room is found or added by title, so repeated runs reuse one row.
        JsonObject empty = server.find("lives", "title", "直播测试间");
        if (empty == null) {
            empty = row("lives", "title", "直播测试间", "image", "", "ismobile", "0", "url", "live/1.m3u8", "source", "测试源");
        }
        // Set live before the tab loads so the banner gets a page for it; it is switched off only
        // after the banner has come, further down.
        empty.addProperty("islive", "1");
        View tab = openLiveTab();

        // The banner of 联赛直播 must offer 标清 and 高清; picking 标清 starts LiveActivity.
        Intent live = pickSource(tab, "联赛直播", "标清", "高清");
        assertEquals(LiveActivity.class.getName(), live.getComponent().getClassName());
        // The URL is checked only by its ending, since its start is the server's address.
        assertEquals("3", live.getStringExtra("live_id"));
        assertEquals("联赛直播", live.getStringExtra("live_title"));
        assertTrue(live.getStringExtra("live_url").endsWith("/live/3.m3u8"));
        assertEquals("1", live.getStringExtra("islive"));

        // The mobile broadcast offers only 手机 and opens VideoPlayerActivity instead, with livetype
        // 1.
        Intent mobile = pickSource(tab, "手机直播", "手机");
        assertEquals(VideoPlayerActivity.class.getName(), mobile.getComponent().getClassName());
        assertEquals(1, mobile.getIntExtra("livetype", 0));
        assertEquals("2", mobile.getStringExtra("live_id"));

        // The broadcast went off air after the banner came: no sources, the code's toast and no sheet.
        empty.addProperty("islive", "0");
        // Kept to tell a new dialog from one left by the earlier picks.
        Dialog before = ShadowDialog.getLatestDialog();
        tapBanner(tab, "直播测试间");
        AppTestSupport.waitFor("not_live", () -> "暂无直播".equals(ShadowToast.getTextOfLatestToast()));
        // Either no dialog was created after the tap, or the newest one is not showing.
        assertTrue(ShadowDialog.getLatestDialog() == before || !ShadowDialog.getLatestDialog().isShowing());
        // pickSource took both earlier starts, so any intent here would come from this tap.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void gridVideoOpensTheVodScreenOrThePlayerWithTheBean() throws Exception {
        View tab = openLiveTab();
        // 篮球技巧教学 (id 2) leads to the VOD screen with only its id.
        Intent vod = tapVideo(tab, "篮球技巧教学");
        assertEquals(VideoLiveActivity.class.getName(), vod.getComponent().getClassName());
        assertEquals("2", vod.getStringExtra("vodid"));

        // 精彩进球集锦 (id 1) goes straight to the player with its id, title, play and download URLs,
        // and the whole VodBean as a Serializable extra.
        Intent player = tapVideo(tab, "精彩进球集锦");
        assertEquals(VideoPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("1", player.getStringExtra("live_id"));
        assertEquals("精彩进球集锦", player.getStringExtra("live_title"));
        assertTrue(player.getStringExtra("live_url").endsWith("/vod/1.mp4"));
        assertTrue(player.getStringExtra("live_downurl").endsWith("/vod/1.mp4"));
        VideoDetailBean.VodBean bean = (VideoDetailBean.VodBean) player.getSerializableExtra("bean");
        assertEquals("精彩进球集锦", bean.getTitle());
    }

    @Test
    public void liveStreamWithCommentsReplyAndLike() throws Exception {
        // Stored before the screen opens so it is in the first comment list; "live:3" ties it to
        // the room that 标清 opens.
        String first = comment("live:3", "开场了");
        Intent intent = pickSource(openLiveTab(), "联赛直播", "标清", "高清");
        // The intent that pickSource returned is fed to a new LiveActivity, as the app would have
        // started it.
        LiveActivity live = AppTestSupport.open(LiveActivity.class, intent).get();
        commentReplyLike(live, first, "开场了", "现场气氛真好");
    }

    @Test
    public void vodScreenWithCommentsReplyAndLike() throws Exception {
        // Stored under vod:2, the id of the video 篮球技巧教学 opens.
        String first = comment("vod:2", "教学不错");
        VideoLiveActivity vod = AppTestSupport.open(VideoLiveActivity.class,
                tapVideo(openLiveTab(), "篮球技巧教学")).get();
        // The screen puts its player fragment into live_lin, and clicks wait until it is there.
        AppTestSupport.waitFor("player", () -> vod.getSupportFragmentManager().findFragmentById(R.id.live_lin) != null);
        // Nothing is sent for an empty input.
        int before = server.table("comments").size();
        // txt_plbtn is the send button; with the input empty, no comment row may be added.
        vod.findViewById(R.id.txt_plbtn).performClick();
        AppTestSupport.settle(300);
        assertEquals(before, server.table("comments").size());
        // The text carries a space and a percent sign, and the list must show it exactly as typed.
        commentReplyLike(vod, first, "教学不错", "学到了 50%");
    }

    @Test
    public void vodCommentScreenFromThePlayer() throws Exception {
        String first = comment("vod:1", "进球漂亮");
        VideoPlayerActivity player = AppTestSupport.open(VideoPlayerActivity.class,
                tapVideo(openLiveTab(), "精彩进球集锦")).get();
        // The player's comment button starts LivePLActivity, taken here from the player's shadow.
        player.findViewById(R.id.txt_videoplayer_pl).performClick();
        Intent next = shadowOf(player).getNextStartedActivity();
        assertEquals(LivePLActivity.class.getName(), next.getComponent().getClassName());
        LivePLActivity pl = AppTestSupport.open(LivePLActivity.class, next).get();
        // On this screen tv_save must read 评论.
        assertTrue(AppTestSupport.texts(pl.findViewById(R.id.tv_save)).contains("评论"));
        commentReplyLike(pl, first, "进球漂亮", "再看一遍");

        // Load-more fetches the same whole list: it replaces the rows, it does not repeat them.
        ListView list = (ListView) pl.findViewById(R.id.list_pl);
        // The row count after the comment and the reply, the baseline for the load-more check.
        int rows = list.getAdapter().getCount();
        View footer = pl.findViewById(R.id.xlistview_footer_content);
        // Climbs from the footer's content to the list's own child, the footer view the list
        // holds, which is the one that takes the click.
        while (footer.getParent() != list) {
            footer = (View) footer.getParent();
        }
        footer.performClick();
        // Advances the main looper by 1.1 s so delayed work from the click runs, then settles for
        // its answer.
        idleFor(1100);
        AppTestSupport.settle(300);
        assertEquals(rows, list.getAdapter().getCount());

        // Left while its list is still on the way: the late answer finds the screen gone.
        AppTestSupport.waitAnswered("answers out");
        ThreadPoolExecutor http = (ThreadPoolExecutor) BaseApplication.getClient().getThreadPool();
        // A rise above this count means the new screen's request has been handled off the main
        // thread.
        long asked = http.getCompletedTaskCount();
        // only created: setup's last step would run the main looper and let the answer in
        ActivityController<LivePLActivity> left = Robolectric.buildActivity(LivePLActivity.class, next).create();
        // Taken right after create(), the latest dialog is the one this screen showed.
        Dialog wait = ShadowDialog.getLatestDialog();
        // Polls every 20 ms until at least one more HTTP task has completed and none is running or
        // queued, so the answer waits only on the main looper.
        while (http.getCompletedTaskCount() == asked || http.getActiveCount() > 0 || !http.getQueue().isEmpty()) {
            Thread.sleep(20);
        }
        // Destroyed before the looper runs, so the answer is handled for a screen already gone.
        left.destroy();
        // the answer lands (it ends the wait dialog)
        AppTestSupport.waitFor("late answer", () -> !wait.isShowing());
    }

    @Test
    public void vodDownloadedForOfflineAndShownInTheDownloadManager() throws Exception {
        View tab = openLiveTab();
        ((ViewGroup) ((ViewGroup) tab.findViewById(R.id.tab_type)).getChildAt(0)).getChildAt(3).performClick();
        // The fourth kind tab, as in the first test, lists the offline video.
        waitTitles(tab, 10, "会员秀离线视频", "会员秀视频12");
        // Two screens of the same video (a double tap): the second add finds the task.
        Intent intent = tapVideo(tab, "会员秀离线视频");
        // Both screens come from one intent, so they ask for the same video and the same download
        // URL.
        VideoLiveActivity a = AppTestSupport.open(VideoLiveActivity.class, intent).get();
        VideoLiveActivity b = AppTestSupport.open(VideoLiveActivity.class, intent).get();
        final TextView add = (TextView) a.findViewById(R.id.txt_huancun);
        // 下载 on both screens means each has its details, and so a URL to fetch.
        AppTestSupport.waitFor("detail", () -> "下载".equals(add.getText().toString())
                && "下载".equals(((TextView) b.findViewById(R.id.txt_huancun)).getText().toString()));
        add.performClick();
        // The first add changes the label and disables the button at once, before any download
        // progress.
        assertEquals("已在队列", add.getText().toString());
        assertFalse(add.isEnabled());
        // Lets the first add's work settle before the second screen tries.
        AppTestSupport.settle(50);
        b.findViewById(R.id.txt_huancun).performClick();
        // The second screen, still showing 下载, finds the task already listed and adds nothing.
        assertEquals("任务已经在下载列表中", ShadowToast.getTextOfLatestToast());

        // The task is keyed by the full URL; the query part keeps it apart from any task for
        // vod/3.mp4 itself.
        final String url = server.url + "vod/3.mp4?livejobs";
        final DownloadInfo info = DownloadService.getDownloadManager().getDownloadInfo(url);
        AppTestSupport.waitFor("download", () -> info.getState() == DownloadManager.FINISH);
        // The finished file must exist and hold bytes.
        assertTrue(new File(info.getTargetPath()).length() > 0);

        a.findViewById(R.id.txt_manager).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(DownloadManagerActivity.class.getName(), next.getComponent().getClassName());
        DownloadManagerActivity manager = AppTestSupport.open(DownloadManagerActivity.class, next).get();
        View row = rowWith(manager.findViewById(R.id.list_download), "会员秀离线视频");
        assertTrue(AppTestSupport.texts(row).contains("已完成"));
        // For a finished task, the row's action plays the local file.
        row.findViewById(R.id.txt_download_action).performClick();
        Intent play = shadowOf(manager).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        // The player gets the downloaded file's path as live_url, not the server URL.
        assertEquals(info.getTargetPath(), play.getStringExtra("live_url"));

        // A video whose details do not come: 下载 has nothing to fetch and adds no task.
        Intent gone = new Intent(intent).putExtra("vodid", "999");
        VideoLiveActivity none = AppTestSupport.open(VideoLiveActivity.class, gone).get();
        AppTestSupport.waitFor("detail failed", () -> "获取失败！".equals(ShadowToast.getTextOfLatestToast()));
        // The task count before the tap; the tap must leave it unchanged.
        int tasks = DownloadService.getDownloadManager().getAllTask().size();
        none.findViewById(R.id.txt_huancun).performClick();
        assertEquals(tasks, DownloadService.getDownloadManager().getAllTask().size());
    }

    @Test
    public void downloadedVideosListedFromTheMeTabAndPlayed() throws Exception {
        // Downloads/离线 under external storage; assertTrue on mkdirs requires that the folder not
        // exist when the test starts.
        File dir = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS + "/离线");
        assertTrue(dir.mkdirs());
        File video = new File(dir, "比赛回放.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            // 64 zero bytes make a non-empty .mp4 entry.
            out.write(new byte[64]);
        }
        // An empty text file in the same folder, which the list must leave out: only 比赛回放.mp4 is
        // expected.
        new FileOutputStream(new File(dir, "说明.txt")).close();

        main.findViewById(R.id.tab_main_me).performClick();
        AppTestSupport.settle(300);
        // re_video opens DownloadManagerActivity, and its tv_save opens the file list.
        main.findViewById(R.id.re_video).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        DownloadManagerActivity manager = AppTestSupport.open(DownloadManagerActivity.class, next).get();
        manager.findViewById(R.id.tv_save).performClick();
        next = shadowOf(manager).getNextStartedActivity();
        assertEquals(VideoFileActivity.class.getName(), next.getComponent().getClassName());
        final VideoFileActivity files = AppTestSupport.open(VideoFileActivity.class, next).get();
        final ListView list = (ListView) files.findViewById(R.id.list_video);
        // The list turns visible once the folder has been read.
        AppTestSupport.waitFor("files", () -> list.getVisibility() == View.VISIBLE);
        List<String> shown = AppTestSupport.texts(list);
        assertEquals("[比赛回放.mp4]", shown.toString());
        // txt_download stays hidden while the list has a file.
        assertEquals(View.GONE, files.findViewById(R.id.txt_download).getVisibility());

        // FileProvider keeps the roots it read first, which lie in an earlier test's storage.
        java.lang.reflect.Field roots = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        // sCache is private and static; it is a map, cleared so the next URI is built from this
        // test's storage.
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        View row = rowWith(list, "比赛回放.mp4");
        // The item click is expected to start a view intent for the file with a FileProvider URI.
        list.performItemClick(row, list.getPositionForView(row), 0);
        Intent view = shadowOf(files).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("video/mp4", view.getType());
        // A content URI, not a file one; its path is the root download followed by the folder and
        // file below the downloads directory.
        assertEquals("content", view.getData().getScheme());
        assertEquals("/download/离线/比赛回放.mp4", view.getData().getPath());
    }

    // ---- helpers ----

    /** Posts the comment, replies to the given one, likes it (twice: the second is refused by the adapter). */
    private void commentReplyLike(Activity a, String firstId, String firstText, String text) throws Exception {
        final View list = a.findViewById(R.id.list_pl);
        // The seeded comment must load before anything is sent.
        AppTestSupport.waitFor("comments", () -> AppTestSupport.texts(list).contains(firstText));
        // plun_linearLyaout_id is the comment input area, shown on all three screens tested.
        assertEquals(View.VISIBLE, a.findViewById(R.id.plun_linearLyaout_id).getVisibility());
        send(a, text);
        // The wait needs the toast and the new row together.
        AppTestSupport.waitFor("comment", () -> "评论成功".equals(ShadowToast.getTextOfLatestToast())
                && AppTestSupport.texts(list).contains(text));

        // img_pl on the seeded row turns the next send into a reply to it.
        rowWith(list, firstText).findViewById(R.id.img_pl).performClick();
        send(a, "同意");
        // The reply row shows 回复, the seeded author's nick name, a colon and the text.
        AppTestSupport.waitFor("reply", () -> "回复成功".equals(ShadowToast.getTextOfLatestToast())
                && AppTestSupport.texts(list).contains("回复张三:同意"));

        rowWith(list, firstText).findViewById(R.id.img_dianzan).performClick();
        AppTestSupport.waitFor("like", () -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
        // The seeded comment starts with no praises, so one like reads 1.
        assertEquals("1", ((TextView) rowWith(list, firstText).findViewById(R.id.txt_dianzancount)).getText().toString());
        // The server stores the like against "comment:" plus the comment id, by the signed-in
        // user.
        assertEquals(me, server.find("praises", "target", "comment:" + firstId).get("userId").getAsString());
        rowWith(list, firstText).findViewById(R.id.img_dianzan).performClick();
        // Checked right after the tap with no wait, so the refusal toast comes without a round
        // trip.
        assertEquals("您已点赞", ShadowToast.getTextOfLatestToast());
    }

    private void send(Activity a, String text) {
        EditText edit = (EditText) a.findViewById(R.id.edit_content);
        edit.requestFocus();
        // Robolectric's activity reports the focus only when told.
        shadowOf(a).setCurrentFocus(edit);
        edit.setText(text);
        // The same button sends a comment or, after img_pl, a reply.
        a.findViewById(R.id.txt_plbtn).performClick();
    }

    /** A comment by 张三 (user 1) stored for the item; its id. */
    private String comment(String target, String text) {
        // Stored as unread, by user 1, with a fixed time; the id is the next free one in comments.
        JsonObject c = row("comments", "target", target, "userId", "1", "content", text, "time", "2016-06-20 10:00");
        c.addProperty("readed", false);
        return c.get("id").getAsString();
    }

    private JsonObject row(String table, String... kv) {
        int max = 0;
        // Ids are strings; the next is one above the largest, e.g. ids 1, 2 and 5 give "6", and an
        // empty table gives "1".
        for (int i = 0; i < server.table(table).size(); i++) {
            max = Math.max(max, server.table(table).get(i).getAsJsonObject().get("id").getAsInt());
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", String.valueOf(max + 1));
        // kv holds key, value pairs; an odd length throws ArrayIndexOutOfBoundsException on the
        // last key.
        for (int i = 0; i < kv.length; i += 2) {
            o.addProperty(kv[i], kv[i + 1]);
        }
        server.table(table).add(o);
        return o;
    }

    private View openLiveTab() throws Exception {
        main.findViewById(R.id.tab_main_live).performClick();
        View tab = null;
        // The tab's view comes from the LiveingFragment among the window's fragments; if there are
        // several, the last one wins.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof LiveingFragment) {
                tab = f.getView();
            }
        }
        final View v = tab;
        // Ready means the grid has listed 篮球技巧教学 and the banner pager has an adapter.
        AppTestSupport.waitFor("live tab", () -> titles(v).contains("篮球技巧教学")
                && ((ViewPager) ((ViewGroup) v.findViewById(R.id.convenientBanner)).getChildAt(0)).getAdapter() != null);
        // A first-page answer still out could land after a later choice and replace its list.
        AppTestSupport.waitAnswered("live tab's first requests");
        return tab;
    }

    private static List<String> titles(View tab) {
        List<String> out = new ArrayList<>();
        ViewGroup grid = (ViewGroup) tab.findViewById(R.id.grid_person);
        // Titles of the grid's child views in order, each read from the child's txt_livetitle.
        for (int i = 0; i < grid.getChildCount(); i++) {
            out.add(((TextView) grid.getChildAt(i).findViewById(R.id.txt_livetitle)).getText().toString());
        }
        return out;
    }

    private static void waitTitles(final View tab, final int count, final String first, final String second) throws Exception {
        AppTestSupport.waitFor(count + " " + first, () -> {
            List<String> t = titles(tab);
            // Only the count and the first two titles are compared; the rest of the order is not
            // checked.
            return t.size() == count && t.get(0).equals(first) && t.get(1).equals(second);
        });
        // A short settle, then the count again, so a late answer that changes the list right after
        // the wait still fails the test.
        AppTestSupport.settle(100);
        assertEquals(count, titles(tab).size());
    }

    /** A finger drag on the pull-to-refresh layout (down: refresh; up: load more), then its 1 s delay. */
    private static void pull(View tab, int dy) throws Exception {
        // Waits out any earlier drag's 1 s delay before the new gesture.
        idleFor(1100);
        View layout = tab.findViewById(R.id.refresh_view);
        long t = SystemClock.uptimeMillis();
        // The touch starts at (100, 600) in the layout's coordinates.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 600, 0));
        for (int i = 1; i <= 20; i++) {
            // Twenty moves of dy / 20 each, 1 ms apart: for dy -1200 the finger goes 540, 480, and
            // so on down to -600.
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, 100, 600 + dy * i / 20f, 0));
        }
        // Lifted at 600 + dy, where the last move ended.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 21, MotionEvent.ACTION_UP, 100, 600 + dy, 0));
        // The layout's 1 s delay then runs out on the main looper.
        idleFor(1100);
    }

    private static void idleFor(long ms) {
        // Advances the main looper's clock by ms and runs every task due within it, without real
        // waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private Intent tapVideo(View tab, String title) throws Exception {
        AbsListView grid = (AbsListView) tab.findViewById(R.id.grid_person);
        View row = rowWith(grid, title);
        // An item click with id 0; the tab belongs to MainActivity, so the start is looked for on
        // its shadow.
        grid.performItemClick(row, grid.getPositionForView(row), 0);
        // peek leaves the intent queued and get then takes it, so a later lookup will not see it
        // again.
        AppTestSupport.waitFor(title, () -> shadowOf(main).peekNextStartedActivity() != null);
        return shadowOf(main).getNextStartedActivity();
    }

    /** Taps the banner page with the title. */
    private static void tapBanner(View tab, String title) throws Exception {
        ViewPager pager = (ViewPager) ((ViewGroup) tab.findViewById(R.id.convenientBanner)).getChildAt(0);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            pager.setCurrentItem(i, false);
            // Lets the pager lay out the page just chosen.
            AppTestSupport.settle(50);
            View page = rowWith(pager, title);
            if (page != null) {
                page.performClick();
                return;
            }
        }
        // Every page was tried without a match.
        throw new AssertionError("no banner " + title);
    }

    /** Taps a banner, checks the source sheet lists the labels, picks the first; the activity the pick starts. */
    private Intent pickSource(View tab, String title, String pick, String... others) throws Exception {
        Dialog before = ShadowDialog.getLatestDialog();
        tapBanner(tab, title);
        // A new dialog that is showing is the source sheet; comparing with before rules out one
        // left from an earlier pick.
        AppTestSupport.waitFor("sources", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        // The sheet's texts are read from its window's decor view.
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        for (String o : others) {
            assertTrue(AppTestSupport.texts(sheet).contains(o));
        }
        // textView needs an exact text match, so pick must be a whole label.
        textView(sheet, pick).performClick();
        // The pick's start lands on MainActivity's shadow.
        return shadowOf(main).getNextStartedActivity();
    }

    /** The child of a list, grid or pager whose shown texts hold text. */
    private static View rowWith(View parent, String text) {
        ViewGroup g = (ViewGroup) parent;
        for (int i = 0; i < g.getChildCount(); i++) {
            // The first direct child whose texts hold text as a whole entry; null if none does.
            if (AppTestSupport.texts(g.getChildAt(i)).contains(text)) {
                return g.getChildAt(i);
            }
        }
        return null;
    }

    /** The shown TextView with the text, anywhere under root. */
    private static View textView(View root, String text) {
        // Depth-first: the root itself, then each child in order; the first exact match wins.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = textView(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }
}
