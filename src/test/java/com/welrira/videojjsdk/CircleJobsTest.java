/*
 * Drives the community tab of MainActivity under Robolectric: each test seeds rows straight into
 * the BackendServer's JSON tables, taps through the screens, and then checks both what the screens
 * show and what the tables hold. setUp creates two users, stores the first one's id under the
 * "userId" preference and opens MainActivity. The helpers under "the way there" walk from the tab
 * to circles, moods and their details. The helpers under "the store" build and query table rows. A
 * tapped screen is found in the shadow's queue of started intents and then opened with
 * AppTestSupport.open, so each step relies on the tap before it having queued that intent. Toasts,
 * dialogs and the main looper are read and run through Robolectric shadows.
 */
package com.welrira.videojjsdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.welrira.videojjsdk.Activity.CreateSquareActivity;
import com.welrira.videojjsdk.Activity.PerSonActivity;
import com.welrira.videojjsdk.Activity.PhotoItemActivity;
import com.welrira.videojjsdk.Activity.SearchActivity;
import com.welrira.videojjsdk.Activity.SendMessageActivity;
import com.welrira.videojjsdk.base.fragment.second.SheQuFragment;
import com.welrira.videojjsdk.base.fragment.second.SquareFragment;
import com.welrira.videojjsdk.base.fragment.second.activity.AllRecomendCycleActivity;
import com.welrira.videojjsdk.base.fragment.second.activity.CycleDetailActivity;
import com.welrira.videojjsdk.base.fragment.second.activity.CycleItemActivity;
import com.welrira.videojjsdk.base.fragment.second.activity.CycleUserActivity;
import com.welrira.videojjsdk.base.fragment.second.activity.PraiseActivity;
import com.welrira.videojjsdk.utils.BitmapCompress;
import com.welrira.videojjsdk.utils.PrefUtils;
import com.welrira.videojjsdk.view.select.MultiImageSelectorActivity;
import com.welrira.videojjsdk.view.select.PreViewActivity;
import com.welrira.videojjsdk.view.xlistview.XListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The community tab's jobs (square feed and circles), from the main window, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CircleJobsTest {

    /**
     * Obtained in setUp from AppTestSupport; the store helpers add rows to its tables before the
     * UI runs, and the assertions read them back afterwards.
     */
    private BackendServer server;
    /**
     * Id of the logged-in user: the owner or member in most setups, and the one whose likes,
     * collects and comments the checks look up.
     */
    private String me;
    /**
     * Id of a second user who owns most seeded circles and writes most seeded moods, so that
     * checks on ownership and membership differ between the two ids.
     */
    private String friend;
    /**
     * Main window opened once per test; every helper that taps the community tab or reads its
     * lists goes through it.
     */
    private MainActivity main;

    /**
     * Order matters: the users must exist and the preference must be written before MainActivity
     * opens, so that anything the screen reads at startup already sees the logged-in id.
     */
    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.server();
        // user() reuses an existing row with the same phone number, so calling it again with a
        // known number returns the old id instead of adding a second row.
        me = user("13900001001", "圈主小明");
        friend = user("13900001002", "圈友小红");
        PrefUtils.putString("userId", me, RuntimeEnvironment.getApplication());
        main = AppTestSupport.open(MainActivity.class).get();
    }

    /** Runs what a last tap posted (ButterKnife's re-enable of taps among it). */
    @After
    public void tearDown() throws Exception {
        // Idling first lets posted work from the last step run while the screens still exist,
        // before AppTestSupport closes them.
        ShadowLooper.idleMainLooper();
        AppTestSupport.closeScreens();
    }

    /** The community tab: its square feed and its circles page load on first show. */
    private void community() throws Exception {
        // Taps the tab with click(), not touch(), so the tab's listener runs directly.
        click(main.findViewById(R.id.tab_main_shequ));
        // The feed list counts as loaded once it has at least one row; tests that need a given row
        // wait for it themselves afterwards.
        AppTestSupport.waitFor("feed", () -> rows((ListView) main.findViewById(R.id.xlist_xiu)).size() > 0);
        AppTestSupport.settle(200);
        // Clearing toasts here means that later exact-match checks of the latest toast only see
        // toasts raised by the test's own actions.
        ShadowToast.reset();
    }

    /**
     * Fails with an AssertionError when no SheQuFragment is among the main fragment manager's
     * fragments, so it only works once the tab has been added.
     */
    private SheQuFragment communityTab() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof SheQuFragment) {
                return (SheQuFragment) f;
            }
        }
        throw new AssertionError("no community tab");
    }

    /** A view of the community tab's own (the news tab holds the same title ids, and comes first). */
    private View inCommunity(int id) {
        // getView() of the fragment is used, not main.findViewById, so an id shared with the news
        // tab resolves inside this fragment.
        return communityTab().getView().findViewById(id);
    }

    /** A finger's tap on the middle of the view, once the pages have settled: what lies on top there gets it. */
    private void touch(View v) {
        // Runs a second of queued main-looper work first, so that delayed posts from paging or
        // switching tabs are done before positions are read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View decor = main.getWindow().getDecorView();
        // The decor is drawn once into an off-screen ARGB_8888 bitmap of its own size before the
        // hit point is computed.
        decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // Window coordinates of the view's centre: a view at (20, 100) that is 80 by 40 is tapped
        // at (60, 120).
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // DOWN and UP go to the decor at the same point 50 ms apart, so the touch is hit-tested
        // like a real finger; click() instead calls performClick on the view itself.
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Runs anything the tap posted, such as an activity start or a toast.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Looked up among the community tab's child fragments, so the circles page must have been
     * created inside that tab first.
     */
    private SquareFragment circlesPage() {
        for (Fragment c : communityTab().getChildFragmentManager().getFragments()) {
            if (c instanceof SquareFragment) {
                return (SquareFragment) c;
            }
        }
        throw new AssertionError("no circles page");
    }

    @Test
    public void squareFeedPagesLikesAndOpensAMoodItsAuthorCircleAndImages() throws Exception {
        // A circle owned by the second user, with that user as its only member; the pictured mood
        // names it as its circle.
        String cycle = cycle("广场同步圈", friend, friend);
        // The image path is relative; further down the preview is expected to receive server.url
        // plus this path.
        String pictured = mood("mood", friend, "带图的广场动态", "看图", new String[]{cycle}, "upload/feed.jpg");
        // Ten more moods make eleven in total, so with ten rows per page the first page holds ten
        // and the second page brings the remainder.
        for (int i = 1; i <= 10; i++) {
            mood("mood", friend, "广场第" + i + "条", "内容" + i, new String[0]);
        }
        community();
        XListView feed = (XListView) main.findViewById(R.id.xlist_xiu);
        // Waits for the last seeded mood, the newest one, to be shown.
        AppTestSupport.waitShown(main, "广场第10条");
        // the page starts below the tab's title bar (the pencil too)
        View bar = (View) inCommunity(R.id.tv_titletj).getParent();
        int[] barAt = new int[2], feedAt = new int[2], writeAt = new int[2];
        bar.getLocationInWindow(barAt);
        feed.getLocationInWindow(feedAt);
        main.findViewById(R.id.img_write).getLocationInWindow(writeAt);
        // The feed's top and the pencil's top must both be at or below the bottom edge of the
        // title bar.
        assertTrue(feedAt[1] >= barAt[1] + bar.getHeight() && writeAt[1] >= barAt[1] + bar.getHeight());
        // Exactly one page of ten rows, out of the eleven moods seeded.
        assertEquals(10, rows(feed).size());
        // After the second page comes in, the pictured mood is listed and the set of ids is as
        // large as the row count, so no mood shows twice.
        loadMore(feed);
        AppTestSupport.waitFor("page 2", () -> rows(feed).size() > 10);
        assertTrue(ids(feed, "getMoodId").contains(pictured));
        assertEquals(rows(feed).size(), new HashSet<>(ids(feed, "getMoodId")).size());

        // the heart likes the mood once: stored, and the row counts it
        View row = rowView(feed, "带图的广场动态");
        // The row view found above is reused for the heart, the avatar, the circle label and the
        // picture, all in the same row.
        click(row.findViewById(R.id.heart_button));
        waitToast("点赞成功");
        assertEquals("1", ((TextView) row.findViewById(R.id.txt_dianzancount)).getText().toString());
        // Likes are stored in the "praises" table with a target of the form "mood:" plus the mood
        // id, for the logged-in user.
        assertTrue(liked("mood:" + pictured, me));

        // the row, its author, its circle and its picture
        clickRow(feed, "带图的广场动态");
        Intent detail = started(main, PhotoItemActivity.class);
        assertEquals(pictured, detail.getStringExtra("mood_id"));
        click(row.findViewById(R.id.photo_iv_avatar));
        Intent person = started(main, PerSonActivity.class);
        // The person screen reads the user id under the extra key "&userid=", exactly as spelled
        // here.
        assertEquals(friend, person.getStringExtra("&userid="));
        click(row.findViewById(R.id.txt_cycle1));
        Intent circle = started(main, CycleItemActivity.class);
        assertEquals(cycle, circle.getStringExtra("cycleId"));
        click(row.findViewById(R.id.photo_img));
        Intent image = started(main, PreViewActivity.class);
        // The preview receives its list of images in a bundle extra "b" under "imglist"; the first
        // entry is the full URL.
        assertEquals(server.url + "upload/feed.jpg", image.getBundleExtra("b").getStringArrayList("imglist").get(0));

        // coming back from the mood reloads the feed from its first page, no row twice
        shadowOf(main).receiveResult(detail, Activity.RESULT_CANCELED, null);
        AppTestSupport.waitFor("reload", () -> rows(feed).size() == 10);
        assertEquals(10, new HashSet<>(ids(feed, "getMoodId")).size());
    }

    @Test
    public void circlesHomeRefreshesAndLeadsToAllRecommendedAndSearch() throws Exception {
        // The only circle the logged-in user owns and belongs to; the eleven others are the second
        // user's and show as recommended.
        String mine = cycle("小明的羽毛球", me, me);
        for (int i = 1; i <= 11; i++) {
            cycle("推荐圈" + i, friend, friend);
        }
        community();
        // The circles page is reached through the tab's second title.
        click(inCommunity(R.id.tv_titlerd));
        AppTestSupport.waitShown(main, "小明的羽毛球");
        // The eleventh recommended circle must be among the window's texts, so the home page lists
        // more than ten of them.
        assertTrue(AppTestSupport.texts(main.getWindow().getDecorView()).contains("推荐圈11"));
        // a circle I joined elsewhere shows after the swipe refresh
        String joined = cycle("新加入的圈", friend, friend, me);
        ((SwipeRefreshLayout) main.findViewById(R.id.refresh)).setRefreshing(true);
        circlesPage().onRefresh();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        AppTestSupport.waitShown(main, "新加入的圈");
        // list_tuijian holds the circles the user is in, and grid holds the recommended ones; both
        // open CycleItemActivity with the circle's id and title.
        clickRow((AdapterView<?>) main.findViewById(R.id.list_tuijian), "新加入的圈");
        Intent open = started(main, CycleItemActivity.class);
        assertEquals(joined, open.getStringExtra("cycleId"));
        assertEquals("新加入的圈", open.getStringExtra("title"));
        clickRow((AdapterView<?>) main.findViewById(R.id.grid), "推荐圈11");
        assertEquals("推荐圈11", started(main, CycleItemActivity.class).getStringExtra("title"));

        // all recommended circles, page by page
        click(main.findViewById(R.id.img_uploadimage));
        // The started intent is replayed into a real AllRecomendCycleActivity, so that its extras
        // reach the new screen.
        AllRecomendCycleActivity all = AppTestSupport.open(AllRecomendCycleActivity.class,
                started(main, AllRecomendCycleActivity.class)).get();
        ListView list = (ListView) all.findViewById(R.id.list_news);
        AppTestSupport.waitFor("page 1", () -> rows(list).size() == 10);
        assertEquals("推荐圈子", ((TextView) all.findViewById(R.id.title_bar_back_tvName)).getText().toString());
        loadMore(list);
        AppTestSupport.waitFor("page 2", () -> rows(list).size() > 10);
        // Both pages together hold every circle up to twenty: with twelve circles in the table
        // twelve rows are expected, with twenty-five it would be twenty.
        assertEquals(Math.min(20, server.table("cycles").size()), rows(list).size());
        assertEquals(rows(list).size(), new HashSet<>(ids(list, "getId")).size());
        // Index 10 is the first row of the second page; the title of the circle it opens must
        // match it.
        String second = rows(list).get(10);
        clickRow(list, second);
        assertEquals(second, started(all, CycleItemActivity.class).getStringExtra("title"));

        // search circles by a word of their name
        touch(main.findViewById(R.id.lin_search));
        Intent search = started(main, SearchActivity.class);
        // A type of 1 asks SearchActivity to search for circles.
        assertEquals(1, search.getIntExtra("type", -1));
        SearchActivity find = AppTestSupport.open(SearchActivity.class, search).get();
        typeFocused(find, (EditText) find.findViewById(R.id.filter_edit), "羽毛球");
        click(find.findViewById(R.id.txt_search));
        ListView found = (ListView) find.findViewById(R.id.xlist_stadium);
        AppTestSupport.waitFor("found", () -> rows(found).contains("小明的羽毛球"));
        // Every result, not only the expected one, must contain the searched word; a failing name
        // is reported as the message.
        for (String name : rows(found)) {
            assertTrue(name, name.contains("羽毛球"));
        }
        clickRow(found, "小明的羽毛球");
        assertEquals(mine, started(find, CycleItemActivity.class).getStringExtra("cycleId"));
    }

    @Test
    public void createACircleWithTheCodesChecksThenEditIt() throws Exception {
        community();
        click(inCommunity(R.id.tv_titlerd));
        // Gives the circles page time to lay out before its create button is tapped.
        AppTestSupport.settle(300);
        click(main.findViewById(R.id.lin_createcycle));
        Intent start = started(main, CreateSquareActivity.class);
        CreateSquareActivity create = AppTestSupport.open(CreateSquareActivity.class, start).get();
        assertEquals("创建圈子", ((TextView) create.findViewById(R.id.red_btn)).getText().toString());
        // Each step gives a field's id name, the text typed into it and the toast expected after a
        // tap on submit. Typed values stay in place, so each step moves the check to the next
        // field: an eleven-character name is refused, a valid one then leads to a request for a
        // tag.
        String[][] steps = {
                {"edit_squarename", "", "请输入圈子名称"},
                {"edit_squarename", "十一个字的圈子名称太长", "圈子名称不能超过10个字"},
                {"edit_squarename", "小明的网球圈", "请输入标签"},
                {"edit_squaretag", "六个字的标签", "标签不能超过5个字"},
                {"edit_squaretag", "网球", "请输入标签"},
                {"edit_squaretag1", "周末", "请输入标签"},
                {"edit_squaretag2", "新手", "请选择圈子头像"},
        };
        for (String[] step : steps) {
            type(create, step[0], step[1]);
            click(create.findViewById(R.id.red_btn));
            // The typed text serves as the failure message, so a failing step names itself.
            assertEquals(step[1], step[2], ShadowToast.getTextOfLatestToast());
        }
        // the picture from the album, cropped by the screen
        click(create.findViewById(R.id.img_uploadimage));
        // Tapping the avatar shows a chooser; item 0 leads to an ACTION_PICK intent, which
        // started() matches by its action because it has no component.
        AlertDialog choose = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(choose).clickOnItem(0);
        Intent album = started(create, Intent.ACTION_PICK);
        // A JPEG written into the cache directory comes back as the picked URI with RESULT_OK, as
        // if chosen from the album.
        shadowOf(create).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture("album.jpg"))));
        type(create, "edit_squareintroduce", "");
        click(create.findViewById(R.id.red_btn));
        assertEquals("请输入圈子介绍", ShadowToast.getTextOfLatestToast());
        // This introduction is thirty-six characters long, one over the limit named in the next
        // toast.
        type(create, "edit_squareintroduce", "这段圈子介绍写得实在是太长了一共有三十六个字超过了圈子介绍能写的三十五个字的");
        click(create.findViewById(R.id.red_btn));
        assertEquals("圈子介绍不能超过35个字", ShadowToast.getTextOfLatestToast());
        type(create, "edit_squareintroduce", "周末一起打网球");
        click(create.findViewById(R.id.red_btn));
        // The toast must equal the text exactly; waitToast does not match substrings.
        waitToast("成功");
        assertTrue(create.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());
        JsonObject made = server.find("cycles", "name", "小明的网球圈");
        assertEquals(me, made.get("owner").getAsString());
        // Tags are stored as a JSON array in field order: the first, second and third tag boxes.
        assertEquals("[\"网球\",\"周末\",\"新手\"]", made.get("tags").toString());
        assertTrue(made.get("image").getAsString().startsWith("upload/"));
        // back on the circles home, the new circle is one of mine
        shadowOf(main).receiveResult(start, Activity.RESULT_OK, null);
        AppTestSupport.waitFor("mine", () -> rows((ListView) main.findViewById(R.id.list_tuijian)).contains("小明的网球圈"));
        clickRow((AdapterView<?>) main.findViewById(R.id.list_tuijian), "小明的网球圈");

        // the owner edits it from the circle's details
        CycleItemActivity item = AppTestSupport.open(CycleItemActivity.class, started(main, CycleItemActivity.class)).get();
        AppTestSupport.waitShown(item, "小明的网球圈");
        CycleDetailActivity details = details(item);
        // The owner sees the edit entry and no join/quit button.
        assertEquals(View.VISIBLE, details.findViewById(R.id.lin_edit).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.txt_outcycle).getVisibility());
        click(details.findViewById(R.id.lin_edit));
        Intent editing = started(details, CreateSquareActivity.class);
        // The same form is reused for editing, chosen by a "type" extra of "edit".
        assertEquals("edit", editing.getStringExtra("type"));
        CreateSquareActivity edit = AppTestSupport.open(CreateSquareActivity.class, editing).get();
        // The form counts as loaded once the third tag box shows the stored tag; the other fields
        // are checked after that.
        AppTestSupport.waitFor("form", () -> "新手".equals(text(edit, R.id.edit_squaretag2)));
        assertEquals("修改圈子", ((TextView) edit.findViewById(R.id.red_btn)).getText().toString());
        assertEquals("小明的网球圈", text(edit, R.id.edit_squarename));
        // Only the introduction changes; the later image check shows that the stored picture
        // survives an edit without a new pick.
        type(edit, "edit_squareintroduce", "工作日晚上也打");
        click(edit.findViewById(R.id.red_btn));
        AppTestSupport.waitFor("edited", () -> edit.isFinishing());
        assertEquals("工作日晚上也打", made.get("introduce").getAsString());
        assertTrue(made.get("image").getAsString().startsWith("upload/"));
        // Handing the result to the details screen must make it show the new introduction.
        shadowOf(details).receiveResult(editing, Activity.RESULT_OK, null);
        AppTestSupport.waitShown(details, "工作日晚上也打");
    }

    @Test
    public void aCirclesPostsPageAndOnlyMembersPost() throws Exception {
        // Owned by the logged-in user, with both users as members, which gives the "(2)" member
        // count in the header.
        String cycle = cycle("小明的骑行圈", me, me, friend);
        // Twelve posts: ten on the first page, two on the second.
        for (int i = 1; i <= 12; i++) {
            mood("cyclemood", friend, "骑行第" + i + "帖", "出发" + i, new String[]{cycle});
        }
        community();
        CycleItemActivity item = openCircle(cycle);
        ListView posts = (ListView) item.findViewById(R.id.list_cycle);
        List<String> header = AppTestSupport.texts(item.getWindow().getDecorView());
        assertTrue(header.toString(), header.contains("小明的骑行圈") && header.contains("(2)") && header.contains("骑行第12帖"));
        assertEquals(10, rows(posts).size());
        loadMore(posts);
        AppTestSupport.waitFor("page 2", () -> rows(posts).size() == 12);

        // a member posts: the compose screen for this circle, the post stored, the list reloaded from page 1
        click(item.findViewById(R.id.fab));
        Intent compose = started(item, SendMessageActivity.class);
        // A code of 1 and the circle's id tell the compose screen that it is writing a post for
        // one circle.
        assertEquals(1, compose.getIntExtra("code", -1));
        assertEquals(cycle, compose.getStringExtra("cycleid"));
        SendMessageActivity send = AppTestSupport.open(SendMessageActivity.class, compose).get();
        // The sync-to-circles section is hidden when composing for a single circle.
        assertEquals(View.GONE, send.findViewById(R.id.lin_tongbu).getVisibility());
        type(send, "send_message_title", "骑行新帖");
        type(send, "send_message_txt", "明早六点出发");
        click(send.findViewById(R.id.tv_save));
        waitToast("发送成功");
        JsonObject stored = server.find("moods", "title", "骑行新帖");
        // A circle post is stored with kind "cyclemood" and a cycle array holding only this
        // circle.
        assertEquals("cyclemood", stored.get("kind").getAsString());
        assertEquals("[\"" + cycle + "\"]", stored.get("cycle").toString());
        assertEquals("明早六点出发", stored.get("moodContent").getAsString());
        // The circle screen gets exactly the result code and intent that the compose screen set.
        shadowOf(item).receiveResult(compose, shadowOf(send).getResultCode(), shadowOf(send).getResultIntent());
        // The reload shows the first page again, ten rows with the new post on top.
        AppTestSupport.waitFor("reload", () -> rows(posts).size() == 10 && "骑行新帖".equals(rows(posts).get(0)));

        // a member likes it: the row keeps the like and its count when it is shown again
        click(rowView(posts, "骑行新帖").findViewById(R.id.heart_button));
        waitToast("点赞成功");
        ((BaseAdapter) ((HeaderViewListAdapter) posts.getAdapter()).getWrappedAdapter()).notifyDataSetChanged();
        assertEquals("1", ((TextView) rowView(posts, "骑行新帖").findViewById(R.id.txt_dianzancount)).getText().toString());

        // the post's row opens it as a circle post
        clickRow(posts, "骑行新帖");
        Intent detail = started(item, PhotoItemActivity.class);
        // Code 1 marks a circle post and myin 1 a viewer who belongs to the circle.
        assertEquals(1, detail.getIntExtra("code", -1));
        assertEquals(1, detail.getIntExtra("myin", -1));
        assertEquals(stored.get("moodId").getAsString(), detail.getStringExtra("mood_id"));
        PhotoItemActivity post = AppTestSupport.open(PhotoItemActivity.class, detail).get();
        AppTestSupport.waitShown(post, "骑行新帖");
        send(post, "一起骑");
        waitToast("评论成功");
        // The newest comment on the post, by highest id, must be the one just sent.
        assertEquals("一起骑", newestComment(stored.get("moodId").getAsString()).get("content").getAsString());

        // someone outside the circle may neither post nor like
        String other = cycle("别人的登山圈", friend, friend);
        mood("cyclemood", friend, "登山帖", "山顶见", new String[]{other});
        CycleItemActivity outside = openCircle(other);
        AppTestSupport.waitShown(outside, "登山帖");
        ShadowToast.reset();
        // Empties the queue of intents started so far, so that the next check only sees what the
        // fab starts.
        while (shadowOf(outside).getNextStartedActivity() != null) {
            // drop what was started before: the fab must start nothing
        }
        click(outside.findViewById(R.id.fab));
        assertEquals("您当前不是圈成员!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(outside).peekNextStartedActivity());
        click(rowView((ListView) outside.findViewById(R.id.list_cycle), "登山帖").findViewById(R.id.heart_button));
        assertEquals("您当前不是圈成员!请加入后再来", ShadowToast.getTextOfLatestToast());
        clickRow((ListView) outside.findViewById(R.id.list_cycle), "登山帖");
        PhotoItemActivity theirs = AppTestSupport.open(PhotoItemActivity.class, started(outside, PhotoItemActivity.class)).get();
        AppTestSupport.waitShown(theirs, "山顶见");
        send(theirs, "我也想去");
        // After the refusal toast, a short wait and an empty lookup show that nothing reached the
        // comments table.
        assertEquals("请加入后圈子后再来吧!", ShadowToast.getTextOfLatestToast());
        AppTestSupport.settle(200);
        assertNull(server.find("comments", "content", "我也想去"));
    }

    @Test
    public void writeAMoodWithAPictureSyncedToTickedCircles() throws Exception {
        List<String> mine = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            // Twelve circles named with letters A to L, since i=1 gives 'A' and i=12 gives 'L';
            // the user is in each one.
            mine.add(cycle("同步圈" + (char) ('A' + i - 1), friend, friend, me));
        }
        community();
        // The pencil is reached with a touch at its centre, so it must not be covered by the page.
        touch(main.findViewById(R.id.img_write));
        Intent compose = started(main, SendMessageActivity.class);
        SendMessageActivity send = AppTestSupport.open(SendMessageActivity.class, compose).get();
        assertEquals("发表帖子", ((TextView) send.findViewById(R.id.title_bar_back_tvName)).getText().toString());
        // An empty title is refused with a toast and the screen stays open.
        click(send.findViewById(R.id.tv_save));
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        assertFalse(send.isFinishing());
        // Back asks before dropping the edit, and the screen stays until answered
        send.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        send.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertFalse(send.isFinishing());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        // a picture from the picker (the add cell), then its preview (its own cell)
        AdapterView<?> grid = (AdapterView<?>) send.findViewById(R.id.send_message_img);
        // With no picture yet, the first cell is the add cell and opens the multi-image picker.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent picker = started(send, MultiImageSelectorActivity.class);
        // The picker is allowed up to nine pictures.
        assertEquals(9, picker.getIntExtra("max_select_count", 0));
        ArrayList<String> picked = new ArrayList<>();
        picked.add(picture("mood.jpg").getAbsolutePath());
        shadowOf(send).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        // BitmapCompress.bmp is a static list that gains one entry per picked file as soon as the
        // result arrives.
        assertEquals(1, BitmapCompress.bmp.size());
        // The compression shows a dialog; the test waits until the latest dialog is no longer
        // showing.
        AppTestSupport.waitFor("compressed", () -> !ShadowDialog.getLatestDialog().isShowing());
        AppTestSupport.settle(100);
        // Once a picture is in place, the first cell is that picture, and it opens the preview
        // with the picked paths.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent preview = started(send, PreViewActivity.class);
        assertEquals(picked, preview.getBundleExtra("b").getStringArrayList("imglist"));
        // the preview gives back none when the picture was deleted there; then it is picked again
        shadowOf(send).receiveResult(preview, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", new ArrayList<>()));
        AppTestSupport.settle(100);
        assertEquals(0, BitmapCompress.bmp.size());
        // The same picker intent is answered again to put the picture back before sending.
        shadowOf(send).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        AppTestSupport.waitFor("compressed", () -> !ShadowDialog.getLatestDialog().isShowing());

        // ticks stay with their circles while the list scrolls (and are what is sent); a fourth is refused
        ListView circles = (ListView) send.findViewById(R.id.list_mycycle);
        // This opens the list of the user's circles to sync to; all twelve must load before rows
        // are ticked.
        click(send.findViewById(R.id.lin_tongbucycle));
        AppTestSupport.waitFor("my circles", () -> circles.getAdapter().getCount() >= 12);
        clickRow(circles, "同步圈L");
        clickRow(circles, "同步圈K");
        scrollTo(circles, 0);
        // After scrolling to the top, the last visible row comes before the last two items, so L
        // and K are off screen and their row views can be reused for the top rows.
        assertTrue(circles.getLastVisiblePosition() < circles.getAdapter().getCount() - 2);
        clickRow(circles, "同步圈A");
        clickRow(circles, "同步圈B");
        // With L, K and A ticked, B is refused: the toast appears and B's box stays unticked,
        // while L's box stays ticked after its row is shown again.
        assertEquals("最多同步到三个圈子", ShadowToast.getTextOfLatestToast());
        assertFalse(((CheckBox) rowView(circles, "同步圈B").findViewById(R.id.check_moren)).isChecked());
        assertTrue(((CheckBox) rowView(circles, "同步圈L").findViewById(R.id.check_moren)).isChecked());

        type(send, "send_message_title", "周末的照片");
        type(send, "send_message_txt", "大家看看");
        click(send.findViewById(R.id.tv_save));
        waitToast("发送成功");
        assertTrue(send.isFinishing());
        // A sent mood closes the screen with result code 8.
        assertEquals(8, shadowOf(send).getResultCode());
        JsonObject stored = server.find("moods", "title", "周末的照片");
        assertEquals("mood", stored.get("kind").getAsString());
        List<String> synced = new ArrayList<>();
        for (JsonElement c : stored.getAsJsonArray("cycle")) {
            synced.add(c.getAsString());
        }
        // Indexes 11, 10 and 0 are the L, K and A circles; they are compared as sets, so the order
        // of the array does not matter.
        assertEquals(new HashSet<>(Arrays.asList(mine.get(11), mine.get(10), mine.get(0))), new HashSet<>(synced));
        assertEquals(1, stored.getAsJsonArray("image").size());
        // The stored image path is relative; fetched from server.url it must return some bytes.
        assertTrue(get(server.url + stored.getAsJsonArray("image").get(0).getAsString()).length > 0);
        // back on the square, the new mood is on top
        shadowOf(main).receiveResult(compose, 8, shadowOf(send).getResultIntent());
        XListView feed = (XListView) main.findViewById(R.id.xlist_xiu);
        AppTestSupport.waitFor("feed", () -> rows(feed).size() > 0 && "周末的照片".equals(rows(feed).get(0)));
    }

    @Test
    public void aMoodsDetailPagesCommentsAndTakesEveryAction() throws Exception {
        // Written by the logged-in user, so its screen shows the delete entry.
        String moodId = mood("mood", me, "我的长动态", "欢迎评论", new String[0]);
        // Twelve comments fill the first page of ten and leave two for the second page.
        for (int i = 1; i <= 12; i++) {
            comment(moodId, friend, "第" + i + "条评论");
        }
        // the heart tapped before the mood's details have come (the backend held till then) likes it all the same
        String fresh = mood("mood", friend, "刚打开的动态", "还在加载", new String[0]);
        // The server object's monitor is held while the detail screen opens and the heart is
        // tapped; the toast is only awaited after the block ends.
        synchronized (server) {
            PhotoItemActivity early = AppTestSupport.open(PhotoItemActivity.class, new Intent().putExtra("mood_id", fresh)).get();
            click(early.findViewById(R.id.heart_button));
        }
        waitToast("点赞成功");
        assertTrue(liked("mood:" + fresh, me));

        // openMood goes back through the community tab and the square feed.
        PhotoItemActivity detail = openMood("我的长动态");
        ListView list = (ListView) detail.findViewById(R.id.list_pl);
        assertEquals(10, rows(list).size());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.txt_delete).getVisibility());
        loadMore(list);
        AppTestSupport.waitFor("page 2", () -> rows(list).size() == 12);

        // comment: stored, the first page again with it on top
        send(detail, "我来说一句");
        waitToast("评论成功");
        AppTestSupport.waitFor("reload", () -> rows(list).size() == 10 && "我来说一句".equals(rows(list).get(0)));
        // reply to someone else's comment
        clickRow(list, "第12条评论");
        sheetItem("回复");
        send(detail, "谢谢");
        waitToast("回复成功");
        JsonObject reply = newestComment(moodId);
        assertEquals("谢谢", reply.get("content").getAsString());
        // The reply is stored with backUserId set to the author of the replied-to comment.
        assertEquals(friend, reply.get("backUserId").getAsString());
        AppTestSupport.waitFor("reply shown", () -> "谢谢".equals(rows(list).get(0)));
        scrollTo(list, 0);
        // rowView throws when no shown row holds this text, so this line checks that the reply is
        // shown prefixed with the replied-to user's nickname.
        rowView(list, "回复圈友小红:谢谢");
        // delete my own comment
        clickRow(list, "我来说一句");
        sheetItem("删除");
        waitToast("删除成功");
        AppTestSupport.waitFor("gone", () -> !rows(list).contains("我来说一句"));
        assertNull(server.find("comments", "content", "我来说一句"));
        // like a comment
        View row = rowView(list, "第11条评论");
        click(row.findViewById(R.id.img_dianzan));
        waitToast("点赞成功");
        assertEquals("1", ((TextView) row.findViewById(R.id.txt_dianzancount)).getText().toString());
        // Comment likes are stored with a target of "comment:" plus the comment's id.
        assertTrue(liked("comment:" + server.find("comments", "content", "第11条评论").get("id").getAsString(), me));
        // like the post: stored, and who liked it
        ShadowToast.reset();
        click(detail.findViewById(R.id.heart_button));
        waitToast("点赞成功");
        assertTrue(liked("mood:" + moodId, me));
        // "(1)" is shown at the top of the list, so each poll scrolls back to position 0 before
        // reading the texts.
        AppTestSupport.waitFor("(1)", () -> {
            scrollTo(list, 0);
            return AppTestSupport.texts(list).contains("(1)");
        });
        click(detail.findViewById(R.id.rl_praise));
        Intent who = started(detail, PraiseActivity.class);
        assertEquals(moodId, who.getStringExtra("moodid"));
        PraiseActivity praise = AppTestSupport.open(PraiseActivity.class, who).get();
        // The likers' screen must list the logged-in user's nickname.
        AppTestSupport.waitShown(praise, "圈主小明");
        assertEquals("赞", ((TextView) praise.findViewById(R.id.title_bar_back_tvName)).getText().toString());
        // collect and uncollect
        click(detail.findViewById(R.id.img_collect));
        waitToast("收藏成功");
        assertTrue(collected(moodId));
        click(detail.findViewById(R.id.img_collect));
        waitToast("取消收藏成功");
        assertFalse(collected(moodId));
        // share
        click(detail.findViewById(R.id.tv_save));
        waitToast("分享成功啦");
        // delete the post
        click(detail.findViewById(R.id.txt_delete));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        waitToast("删除成功！");
        assertTrue(detail.isFinishing());
        assertEquals(8, shadowOf(detail).getResultCode());
        assertNull(server.find("moods", "moodId", moodId));
    }

    @Test
    public void circleDetailsJoinAndQuitAndTheOwnerKicksAMember() throws Exception {
        // A circle that only the second user is in, with one post and one comment, which are shown
        // among the hot posts on its details screen.
        String other = cycle("小红的排球圈", friend, friend);
        String post = mood("cyclemood", friend, "排球热帖", "周三训练", new String[]{other});
        comment(post, friend, "记得带水");
        community();
        CycleDetailActivity outside = details(openCircle(other));
        assertEquals("加入圈子", text(outside, R.id.txt_outcycle));
        List<String> shown = AppTestSupport.texts(outside.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("小红的排球圈") && shown.contains("排球热帖") && shown.contains("周三训练"));
        // a hot post's row opens its author
        clickRow((AdapterView<?>) outside.findViewById(R.id.list_hotmood), "排球热帖");
        assertEquals(friend, started(outside, PerSonActivity.class).getStringExtra("&userid="));
        click(outside.findViewById(R.id.txt_outcycle));
        waitToast("申请已发送");
        // Applying stores a row in "applies" whose content is the prefix "申请加入" followed by the
        // circle's name.
        assertEquals("申请加入小红的排球圈", server.find("applies", "cycleId", other).get("content").getAsString());
        click(outside.findViewById(R.id.txt_outcycle));
        // A second tap on the same button gives a different toast once an application has been
        // sent.
        waitToast("您已加入");

        // a member quits after confirming
        String joined = cycle("小红的乒乓圈", friend, friend, me);
        CycleDetailActivity member = details(openCircle(joined));
        assertEquals("退出圈子", text(member, R.id.txt_outcycle));
        click(member.findViewById(R.id.txt_outcycle));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        waitToast("您已经成功退出");
        // Quitting removes the user's id from the circle's members array.
        assertFalse(server.find("cycles", "id", joined).getAsJsonArray("members").contains(new JsonPrimitive(me)));

        // the owner's member list, paged; kicking one reloads it from page 1
        String[] members = new String[13];
        members[0] = me;
        for (int i = 1; i < members.length; i++) {
            members[i] = user("1390000110" + (i < 10 ? "0" : "") + i, "队员" + i);
        }
        String own = cycle("小明的篮球队", me, members);
        CycleItemActivity item = openCircle(own);
        // Empties the queue of intents started so far, so that the check after the tap looks only
        // at that tap.
        while (shadowOf(item).getNextStartedActivity() != null) {
            // drop what was started before: a tap on the empty-state header starts nothing
        }
        // An empty circle shows a prompt row; its item is null in the adapter, but rowView still
        // finds its view by text.
        clickRow((ListView) item.findViewById(R.id.list_cycle), "快来发一条吧!");
        assertNull(shadowOf(item).peekNextStartedActivity());
        // The member count row opens the member list.
        click(item.findViewById(R.id.rl_allperson));
        CycleUserActivity users = AppTestSupport.open(CycleUserActivity.class, started(item, CycleUserActivity.class)).get();
        ListView list = (ListView) users.findViewById(R.id.list_cycleuser);
        AppTestSupport.waitFor("page 1", () -> rows(list).size() == 10);
        assertEquals("圈子成员", ((TextView) users.findViewById(R.id.title_bar_back_tvName)).getText().toString());
        // The owner's own row has no kick button.
        assertEquals(View.GONE, rowView(list, "圈主小明").findViewById(R.id.txt_out).getVisibility());
        loadMore(list);
        AppTestSupport.waitFor("page 2", () -> rows(list).size() == 13);
        View kicked = rowView(list, "队员1");
        assertEquals(View.VISIBLE, kicked.findViewById(R.id.txt_out).getVisibility());
        click(kicked.findViewById(R.id.txt_out));
        // A kick reloads the first page: ten rows, and the kicked member gone.
        AppTestSupport.waitFor("kicked", () -> rows(list).size() == 10 && !rows(list).contains("队员1"));
        assertFalse(server.find("cycles", "id", own).getAsJsonArray("members").contains(new JsonPrimitive(members[1])));
    }

    // ---- the way there ----

    /** Circles page -> search by the circle's name -> its row -> the circle's screen, its posts loaded. */
    private CycleItemActivity openCircle(String cycleId) throws Exception {
        String name = server.find("cycles", "id", cycleId).get("name").getAsString();
        // Goes to the circles page from the community tab, which must already be showing.
        click(inCommunity(R.id.tv_titlerd));
        AppTestSupport.settle(100);
        touch(main.findViewById(R.id.lin_search));
        SearchActivity find = AppTestSupport.open(SearchActivity.class, started(main, SearchActivity.class)).get();
        typeFocused(find, (EditText) find.findViewById(R.id.filter_edit), name);
        click(find.findViewById(R.id.txt_search));
        AppTestSupport.waitFor(name, () -> rows((ListView) find.findViewById(R.id.xlist_stadium)).contains(name));
        clickRow((AdapterView<?>) find.findViewById(R.id.xlist_stadium), name);
        CycleItemActivity item = AppTestSupport.open(CycleItemActivity.class, started(find, CycleItemActivity.class)).get();
        AppTestSupport.waitShown(item, name);
        ShadowToast.reset();
        return item;
    }

    /** The circle's header -> its details, loaded. */
    private CycleDetailActivity details(CycleItemActivity item) throws Exception {
        click(item.findViewById(R.id.lin_cycleall));
        CycleDetailActivity d = AppTestSupport.open(CycleDetailActivity.class, started(item, CycleDetailActivity.class)).get();
        AppTestSupport.waitFor("details", () -> text(d, R.id.txt_title).length() > 0);
        ShadowToast.reset();
        return d;
    }

    /** Square feed row -> the mood's screen, its comments loaded. */
    private PhotoItemActivity openMood(String title) throws Exception {
        community();
        XListView feed = (XListView) main.findViewById(R.id.xlist_xiu);
        AppTestSupport.waitShown(main, title);
        clickRow(feed, title);
        PhotoItemActivity detail = AppTestSupport.open(PhotoItemActivity.class, started(main, PhotoItemActivity.class)).get();
        AppTestSupport.waitShown(detail, title);
        ShadowToast.reset();
        return detail;
    }

    /**
     * Fills the comment box with focus and taps the send button; the same box is used for comments
     * and replies.
     */
    private static void send(PhotoItemActivity detail, String text) {
        typeFocused(detail, (EditText) detail.findViewById(R.id.edit_content), text);
        click(detail.findViewById(R.id.txt_plbtn));
    }

    /**
     * Taps the view in the latest dialog's window that shows this text, as AppTestSupport.find
     * locates it.
     */
    private static void sheetItem(String text) {
        Dialog sheet = ShadowDialog.getLatestDialog();
        click(AppTestSupport.find(sheet.getWindow().getDecorView(), text));
    }

    /**
     * Looks the id up by its resource name at run time, so the steps table can hold field names as
     * plain strings.
     */
    private static void type(Activity a, String field, String text) {
        int id = a.getResources().getIdentifier(field, "id", a.getPackageName());
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The footer ("load more") taken as the user's pull-up, then the screen's one-second wait. */
    private static void loadMore(ListView list) {
        ListAdapter a = list.getAdapter();
        a.getView(a.getCount() - 1, null, list).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /**
     * setSelection alone does not move the children; the relayout binds the rows for the new
     * position.
     */
    private static void scrollTo(ListView list, int position) {
        list.setSelection(position);
        relayout(list);
    }

    /** Lays the list's window out again at its size, as the next frame would (rows bound to what they show). */
    private static void relayout(View list) {
        View root = list.getRootView();
        if (list.getWidth() == 0 || list.getHeight() == 0 || root.getWidth() == 0) {
            shadowOf((AdapterView<?>) list).populateItems();
            return;
        }
        // Measuring exactly at the current size and laying out within the current bounds rebinds
        // the children without changing any sizes.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(root.getLeft(), root.getTop(), root.getRight(), root.getBottom());
    }

    /** The rows' main texts (a title, a name or a comment), in list order, headers and footers left out. */
    private static List<String> rows(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object o = list.getAdapter().getItem(i);
            if (o != null) {
                out.add(main(o));
            }
        }
        return out;
    }

    /**
     * Tries the getters in order and uses the first one the row's class has; a null value from it
     * gives null, not the next getter.
     */
    private static String main(Object row) {
        try {
            for (String getter : new String[]{"getTitle", "getName", "getNickName", "getCommentContent"}) {
                try {
                    Object v = row.getClass().getMethod(getter).invoke(row);
                    // Values are URL-decoded as UTF-8, so "a%20b" becomes "a b" and a plus sign
                    // becomes a space.
                    return v == null ? null : java.net.URLDecoder.decode(v.toString(), "UTF-8");
                } catch (NoSuchMethodException e) {
                    // the next getter
                }
            }
        } catch (Exception e) {
            // Any other reflection or decoding failure turns into an AssertionError.
            throw new AssertionError(e);
        }
        throw new AssertionError("no text in " + row);
    }

    /**
     * The getter is called by name and its result cast to String, so it must be a public
     * no-argument method that returns a string.
     */
    private static List<String> ids(ListView list, String getter) throws Exception {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object o = list.getAdapter().getItem(i);
            if (o != null) {
                out.add((String) o.getClass().getMethod(getter).invoke(o));
            }
        }
        return out;
    }

    /**
     * The latest toast must equal the text exactly; any later toast replaces it in this check.
     */
    private static void waitToast(String text) throws Exception {
        AppTestSupport.waitFor(text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The shown row with the text, the list scrolled to it first when it is one of the list's items. */
    private static View rowView(AdapterView<?> list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object o = list.getAdapter().getItem(i);
            if (o != null && text.equals(main(o))) {
                list.setSelection(i);
                break;
            }
        }
        // Rows that are not items, such as a header showing the text, are still found among the
        // laid-out children.
        relayout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppTestSupport.find(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static void clickRow(AdapterView<?> list, String text) {
        View row = rowView(list, text);
        // The adapter position is the first visible position plus the child's index: a third child
        // with position 5 first gives 7.
        int position = list.getFirstVisiblePosition() + list.indexOfChild(row);
        list.performItemClick(row, position, list.getAdapter().getItemId(position));
        ShadowLooper.idleMainLooper();
    }

    /** The screen (class or action) that a tap started, skipping what was started before. */
    private static Intent started(Activity a, Object screen) {
        String name = screen instanceof Class ? ((Class<?>) screen).getName() : (String) screen;
        for (Intent i = shadowOf(a).getNextStartedActivity(); i != null; i = shadowOf(a).getNextStartedActivity()) {
            // Intents without a component, such as ACTION_PICK, are matched by their action.
            if (name.equals(i.getComponent() == null ? i.getAction() : i.getComponent().getClassName())) {
                return i;
            }
        }
        throw new AssertionError("not started: " + name);
    }

    /** A tap, and the main looper run once (ButterKnife lets the next tap through only then). */
    private static void click(View v) {
        // Goes to the view's listener directly, with no hit test.
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Typing into a field: it takes the focus, as the screens' keyboard hiding expects. */
    private static void typeFocused(Activity a, EditText edit, String text) {
        // The shadow's current focus is set as well as the view's focus, so the screen's own
        // current-focus lookup returns this field.
        edit.requestFocus();
        shadowOf(a).setCurrentFocus(edit);
        edit.setText(text);
    }

    /**
     * Writes a 64 by 48 single-colour JPEG at quality 90 into the cache directory, replacing any
     * earlier file with the same name.
     */
    private static File picture(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap b = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }

    /**
     * Reads the whole response body into memory.
     */
    private static byte[] get(String url) throws Exception {
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    // ---- the store ----

    private String user(String phone, String nick) {
        JsonObject u = server.find("users", "userName", phone);
        if (u == null) {
            u = new JsonObject();
            u.addProperty("id", String.valueOf(maxId("users", "id") + 1));
            u.addProperty("userName", phone);
            u.addProperty("password", "");
            u.addProperty("nickName", nick);
            u.addProperty("gender", "1");
            u.addProperty("headImage", "");
            u.addProperty("isV", "n");
            server.table("users").add(u);
        }
        return u.get("id").getAsString();
    }

    /**
     * The members are exactly the ids passed in; the owner is only a member when listed among
     * them, as in cycle(name, me, me).
     */
    private String cycle(String name, String owner, String... members) {
        JsonObject c = new JsonObject();
        // Ids are strings, while maxId parses them as numbers, so the next id is numeric max plus
        // one.
        String id = String.valueOf(maxId("cycles", "id") + 1);
        c.addProperty("id", id);
        c.addProperty("name", name);
        c.addProperty("introduce", name + "的介绍");
        c.addProperty("image", "");
        JsonArray tags = new JsonArray();
        tags.add(new JsonPrimitive("标签"));
        c.add("tags", tags);
        c.addProperty("owner", owner);
        JsonArray m = new JsonArray();
        for (String u : members) {
            m.add(new JsonPrimitive(u));
        }
        c.add("members", m);
        server.table("cycles").add(c);
        return id;
    }

    /**
     * The tests use the kind "mood" for square moods and "cyclemood" for circle posts; cycles are
     * the circles the item is shown in and images are relative paths.
     */
    private String mood(String kind, String userId, String title, String content, String[] cycles, String... images) {
        JsonObject m = new JsonObject();
        String id = String.valueOf(maxId("moods", "moodId") + 1);
        m.addProperty("moodId", id);
        m.addProperty("kind", kind);
        m.addProperty("userId", userId);
        m.addProperty("title", title);
        m.addProperty("moodContent", content);
        m.addProperty("createTime", "2016-07-01 10:00");
        JsonArray img = new JsonArray();
        for (String i : images) {
            img.add(new JsonPrimitive(i));
        }
        m.add("image", img);
        JsonArray c = new JsonArray();
        for (String i : cycles) {
            c.add(new JsonPrimitive(i));
        }
        m.add("cycle", c);
        server.table("moods").add(m);
        return id;
    }

    /**
     * The target uses the same "mood:" prefix that newestComment matches on; readed starts false.
     */
    private String comment(String moodId, String userId, String text) {
        JsonObject c = new JsonObject();
        String id = String.valueOf(maxId("comments", "id") + 1);
        c.addProperty("id", id);
        c.addProperty("target", "mood:" + moodId);
        c.addProperty("userId", userId);
        c.addProperty("content", text);
        c.addProperty("time", "2016-07-01 11:00");
        c.addProperty("readed", false);
        server.table("comments").add(c);
        return id;
    }

    /**
     * Returns the comment on this mood with the highest numeric id, or null when it has none.
     */
    private JsonObject newestComment(String moodId) {
        JsonObject out = null;
        for (JsonElement e : server.table("comments")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("target").getAsString().equals("mood:" + moodId)
                    && (out == null || c.get("id").getAsInt() > out.get("id").getAsInt())) {
                out = c;
            }
        }
        return out;
    }

    /**
     * A like counts when a praises row has both this target and this user.
     */
    private boolean liked(String target, String userId) {
        for (JsonElement e : server.table("praises")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("target").getAsString().equals(target) && p.get("userId").getAsString().equals(userId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only rows of type "2" for the logged-in user count as collected moods.
     */
    private boolean collected(String moodId) {
        for (JsonElement e : server.table("collects")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("userId").getAsString().equals(me) && c.get("objectId").getAsString().equals(moodId)
                    && c.get("type").getAsString().equals("2")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Gives 0 on an empty table, so the first id handed out is "1"; every row must hold a numeric
     * value under the key.
     */
    private int maxId(String table, String key) {
        int max = 0;
        for (JsonElement e : server.table(table)) {
            max = Math.max(max, e.getAsJsonObject().get(key).getAsInt());
        }
        return max;
    }
}
