/*
 * Robolectric tests of the me tab in MainActivity and the screens it leads to: header, tags and
 * badges, fans and follows with a user's page, posts, received comments and likes, tag setting and
 * first login, collections, circle join requests, settings with cache, avatar and feedback, the
 * update check, and two plain screens. Each test adds its own users and rows through row(), which
 * takes the next free id under the server's monitor, so no test relies on another's ids. signIn
 * makes a user with the tags 篮球, 足球 and 跑步 and sets the prefs, and openMe opens the window on the
 * me tab and waits for the first tag. Started screens are taken with next() and opened with
 * start(). After a screen finishes, receiveResult hands its result to MainActivity so that the
 * badges and header can be checked again.
 */
package com.welrira.videojjsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.welrira.videojjsdk.Activity.AreaDeailActivity;
import com.welrira.videojjsdk.Activity.LoginActivity;
import com.welrira.videojjsdk.Activity.MyUserInfoActivity;
import com.welrira.videojjsdk.Activity.NewsDeailActivity;
import com.welrira.videojjsdk.Activity.PerSonActivity;
import com.welrira.videojjsdk.Activity.PhotoItemActivity;
import com.welrira.videojjsdk.Activity.SetTagActivity;
import com.welrira.videojjsdk.base.fragment.five.activity.AdviceActivity;
import com.welrira.videojjsdk.base.fragment.five.activity.BigVOuthenActivity;
import com.welrira.videojjsdk.base.fragment.five.activity.BigVOuthenDetailActivity;
import com.welrira.videojjsdk.base.fragment.five.activity.ManagerApplyActivity;
import com.welrira.videojjsdk.base.fragment.five.activity.MyCollectionActivity;
import com.welrira.videojjsdk.base.fragment.five.activity.MyMoodActivity;
import com.welrira.videojjsdk.base.fragment.five.activity.SystemInfoActivity;
import com.welrira.videojjsdk.service.DownLoadApkService;
import com.welrira.videojjsdk.utils.PrefUtils;
import com.welrira.videojjsdk.view.AlertView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.List;

import javax.imageio.ImageIO;

import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The me tab and the screens it leads to, against the backend stand-in; each test makes its own users. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MeJobsTest {

    private BackendServer server;
    /**
     * The application context, used for prefs and for the cache and files folders.
     */
    private Context app;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.server();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() throws Exception {
        AppTestSupport.closeScreens();
    }

    @Test
    public void meTabShowsMyHeaderTagsAndBadges() throws Exception {
        // Gender "1" is expected to show as icon_man; the fan gets "0".
        String me = signIn("周大勇", "1");
        String fan = user("吴小花", "0");
        // An unseen follow, an unread comment on my post and a pending join request (status 0) set
        // up three badges; no praise is added, so the fourth stays hidden.
        row("follows", "id", "userId", fan, "toId", me, "time", "2016-07-01 10:00", "seen", false);
        String post = mood(me, "mood", "我的晨练");
        row("comments", "id", "target", "mood:" + post, "userId", fan, "content", "加油", "time", "2016-07-01 11:00", "readed", false);
        String cycle = row("cycles", "id", "name", "周家球队", "introduce", "", "image", "", "tags", new JsonArray(),
                "owner", me, "members", array(me)).get("id").getAsString();
        row("applies", "id", "cycleId", cycle, "userId", fan, "content", "", "status", "0", "hidden", false);

        final MainActivity main = openMe("篮球");
        assertEquals("周大勇", text(main, R.id.txt_name));
        // getCreatedFromResId gives the resource the background was loaded from.
        assertEquals(R.mipmap.icon_man, shadowOf(main.findViewById(R.id.img_sex).getBackground()).getCreatedFromResId());
        assertEquals("足球", text(main, R.id.edit_tag2));
        assertEquals("跑步", text(main, R.id.edit_tag3));
        // Loading the header also stores the third tag in prefs under tag3.
        assertEquals("跑步", PrefUtils.getString("tag3", "", app));
        // The badges come after the header, so they are waited for.
        AppTestSupport.waitFor("badges", () -> main.findViewById(R.id.img_guanzhutome).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, main.findViewById(R.id.img_myback).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.img_shengqing).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.img_myzhan).getVisibility());
    }

    @Test
    public void myFansFollowOneBackAndOpenAnotherUsersPage() throws Exception {
        String me = signIn("郑一鸣", "1");
        String fan = user("冯二丫", "0");
        row("follows", "id", "userId", fan, "toId", me, "time", "2016-07-01 10:00", "seen", false);
        mood(fan, "mood", "冯二丫的晨跑");
        // The fan's post, circle and single tag feed the user page checked further down.
        row("cycles", "id", "name", "冯家羽毛球", "introduce", "", "image", "", "tags", array("羽毛球"),
                "owner", fan, "members", array(fan));
        row("tags", "id", "userId", fan, "name", "游泳");
        MainActivity main = openMe("篮球");
        AppTestSupport.waitFor("fans badge", () -> main.findViewById(R.id.img_guanzhutome).getVisibility() == View.VISIBLE);

        main.findViewById(R.id.ll_guanzhutome).performClick();
        Intent fansIntent = next(MyMoodActivity.class);
        // code 2 opens MyMoodActivity as the fans list.
        assertEquals(2, fansIntent.getIntExtra("code", -1));
        MyMoodActivity fans = start(MyMoodActivity.class, fansIntent);
        assertEquals("我的粉丝", text(fans, R.id.title_bar_back_tvName));
        // row waits until the fan's row is shown.
        View fanRow = row(list(fans), "冯二丫");
        TextView focus = (TextView) fanRow.findViewById(R.id.txt_focus);
        // Before following back, the button reads 加关注.
        assertEquals("加关注", focus.getText().toString());
        focus.performClick();
        AppTestSupport.waitFor("follow back", () -> "已关注".equals(focus.getText().toString()));
        // The follow reaches the server as a row from me to the fan.
        assertTrue(follows(me, fan));
        AppTestSupport.settle(50);
        focus.performClick();
        // A second tap is refused with a toast, checked without waiting.
        assertEquals("您已关注", ShadowToast.getTextOfLatestToast());

        clickRow(list(fans), "冯二丫");
        Intent personIntent = next(PerSonActivity.class);
        // The user page gets the fan's id under the extra key "&userid=".
        assertEquals(fan, personIntent.getStringExtra("&userid="));
        PerSonActivity person = start(PerSonActivity.class, personIntent);
        TextView follow = (TextView) person.findViewById(R.id.txt_guanzhu);
        AppTestSupport.waitFor("profile", () -> "取消关注".equals(follow.getText().toString()));
        assertEquals("冯二丫", text(person, R.id.txt_name));
        assertEquals("游泳", text(person, R.id.edit_tag1));
        // The fan's gender "0" shows as icon_woman.
        assertEquals(R.mipmap.icon_woman, shadowOf(person.findViewById(R.id.img_sex).getBackground()).getCreatedFromResId());
        follow.performClick();
        // Unfollow removes the follows row and turns the label into + 关注.
        AppTestSupport.waitFor("unfollow", () -> "+ 关注".equals(follow.getText().toString()));
        assertEquals("取消关注成功", ShadowToast.getTextOfLatestToast());
        assertFalse(follows(me, fan));
        AppTestSupport.settle(50);
        follow.performClick();
        AppTestSupport.waitFor("follow", () -> "取消关注".equals(follow.getText().toString()));
        // Following again from the page adds the row back.
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        assertTrue(follows(me, fan));

        // The expected text of each of the three user-page tabs, in pager order.
        String[] shown = {"冯二丫的晨跑", "冯家羽毛球", "郑一鸣"};
        for (int i = 0; i < 3; i++) {
            ((ViewPager) person.findViewById(R.id.viewpager)).setCurrentItem(i);
            final int tab = i;
            // tabView is called on every poll, since a tab's fragment has no view until its page
            // is made.
            AppTestSupport.waitFor(shown[i], () -> tabView(person, tab) != null
                    && AppTestSupport.texts(tabView(person, tab)).contains(shown[tab]));
        }

        person.finish();
        fans.finish();
        // Hands the fans screen's result to MainActivity, after which the fans badge must go.
        shadowOf(main).receiveResult(fansIntent, Activity.RESULT_OK, null);
        AppTestSupport.waitFor("fans seen", () -> main.findViewById(R.id.img_guanzhutome).getVisibility() == View.GONE);
    }

    @Test
    public void myPostsAndThePeopleIFollow() throws Exception {
        String me = signIn("陈三平", "1");
        String friend = user("褚四海", "1");
        // A follow marked seen, so it raises no fans badge.
        row("follows", "id", "userId", me, "toId", friend, "time", "2016-07-01 10:00", "seen", true);
        String post = mood(me, "mood", "陈三平的热身");
        // A mood of kind cyclemood, the kind that gets code 1 when opened.
        String cyclePost = mood(me, "cyclemood", "陈三平的周期晒");
        MainActivity main = openMe("篮球");

        main.findViewById(R.id.ll_mymood).performClick();
        Intent postsIntent = next(MyMoodActivity.class);
        MyMoodActivity posts = start(MyMoodActivity.class, postsIntent);
        assertEquals("我的帖子", text(posts, R.id.title_bar_back_tvName));
        // Waiting for the cyclemood row first means both posts are listed.
        row(list(posts), "陈三平的周期晒");
        clickRow(list(posts), "陈三平的热身");
        Intent open = next(PhotoItemActivity.class);
        assertEquals(post, open.getStringExtra("mood_id"));
        // A plain post opens PhotoItemActivity with its id and no code.
        assertFalse(open.hasExtra("code"));
        clickRow(list(posts), "陈三平的周期晒");
        Intent openCycle = next(PhotoItemActivity.class);
        assertEquals(cyclePost, openCycle.getStringExtra("mood_id"));
        // A cyclemood post carries code 1 along with its id.
        assertEquals(1, openCycle.getIntExtra("code", -1));
        // The list comes again from the server when the post screen returns.
        mood(me, "mood", "陈三平的新帖");
        shadowOf(posts).receiveResult(openCycle, Activity.RESULT_OK, null);
        // The new post shows only after the reload.
        row(list(posts), "陈三平的新帖");
        posts.finish();
        // left again before its list has come (the backend held till then): the late answer finds the screen gone
        synchronized (server) {
            // setup() starts the list request, and destroy() ends the screen while this block
            // still holds the server's monitor.
            Robolectric.buildActivity(MyMoodActivity.class, postsIntent).setup().pause().stop().destroy();
        }
        // Waits for that answer once the monitor is released.
        AppTestSupport.waitAnswered("late posts");

        main.findViewById(R.id.ll_myguanzhu).performClick();
        MyMoodActivity following = start(MyMoodActivity.class, next(MyMoodActivity.class));
        assertEquals("我的关注", text(following, R.id.title_bar_back_tvName));
        assertEquals(View.GONE, row(list(following), "褚四海").findViewById(R.id.txt_focus).getVisibility());
        clickRow(list(following), "褚四海");
        assertEquals(friend, next(PerSonActivity.class).getStringExtra("&userid="));
    }

    @Test
    public void receivedCommentsAndLikesAreMarkedReadAndOpenTheirTargets() throws Exception {
        String me = signIn("卫五洲", "1");
        String other = user("蒋六合", "1");
        String post = mood(me, "mood", "卫五洲的球赛");
        String cyclePost = mood(me, "cyclemood", "卫五洲的周期晒");
        // An unread comment by another user on my post.
        JsonObject onPost = row("comments", "id", "target", "mood:" + post, "userId", other, "content", "打得漂亮",
                "time", "2016-07-01 11:00", "readed", false);
        // My own comment on news 1, which the reply below answers through backUserId and
        // backtocommentId.
        String mine = row("comments", "id", "target", "news:1", "userId", me, "content", "卫五洲的看法",
                "time", "2016-07-01 11:00", "readed", false).get("id").getAsString();
        JsonObject reply = row("comments", "id", "target", "news:1", "userId", other, "content", "同意卫五洲",
                "time", "2016-07-01 12:00", "backUserId", me, "backtocommentId", mine, "readed", false);
        // Unread likes: one on my cyclemood post, one on my news comment.
        JsonObject likePost = row("praises", "id", "target", "mood:" + cyclePost, "userId", other, "time", "2016-07-01 13:00", "readed", false);
        JsonObject likeComment = row("praises", "id", "target", "comment:" + mine, "userId", other, "time", "2016-07-01 14:00", "readed", false);
        MainActivity main = openMe("篮球");
        // Both the comments badge and the likes badge must show.
        AppTestSupport.waitFor("badges", () -> main.findViewById(R.id.img_myback).getVisibility() == View.VISIBLE
                && main.findViewById(R.id.img_myzhan).getVisibility() == View.VISIBLE);

        main.findViewById(R.id.ll_myback).performClick();
        Intent commentsIntent = next(MyMoodActivity.class);
        MyMoodActivity comments = start(MyMoodActivity.class, commentsIntent);
        assertEquals("回复我的", text(comments, R.id.title_bar_back_tvName));
        // img_myback marks the unread row.
        assertEquals(View.VISIBLE, row(list(comments), "打得漂亮").findViewById(R.id.img_myback).getVisibility());
        // A reply row joins the reply, @, my nick name, a colon and my comment into one text.
        assertTrue(AppTestSupport.texts(row(list(comments), "同意卫五洲")).contains("同意卫五洲@卫五洲:卫五洲的看法"));
        clickRow(list(comments), "打得漂亮");
        Intent open = next(PhotoItemActivity.class);
        assertEquals(post, open.getStringExtra("mood_id"));
        clickRow(list(comments), "同意卫五洲");
        // A comment on news:1 opens NewsDeailActivity with news_id as the int 1.
        assertEquals(1, next(NewsDeailActivity.class).getIntExtra("news_id", -1));
        // Opening the list marks both comments read on the server.
        AppTestSupport.waitFor("comments read", () -> onPost.get("readed").getAsBoolean() && reply.get("readed").getAsBoolean());
        comments.finish();
        shadowOf(main).receiveResult(commentsIntent, Activity.RESULT_OK, null);
        AppTestSupport.waitFor("comment badge", () -> main.findViewById(R.id.img_myback).getVisibility() == View.GONE);

        main.findViewById(R.id.ll_myzhan).performClick();
        Intent likesIntent = next(MyMoodActivity.class);
        MyMoodActivity likes = start(MyMoodActivity.class, likesIntent);
        assertEquals("收到的赞", text(likes, R.id.title_bar_back_tvName));
        // A like on a post reads 赞了你的帖子.
        assertTrue(AppTestSupport.texts(row(list(likes), "卫五洲的周期晒")).contains("赞了你的帖子"));
        clickRow(list(likes), "卫五洲的周期晒");
        Intent openCycle = next(PhotoItemActivity.class);
        assertEquals(cyclePost, openCycle.getStringExtra("mood_id"));
        assertEquals(1, openCycle.getIntExtra("code", -1));
        // The like on my comment is found by 季后赛对阵出炉, the text the test expects that row to show
        // for news 1.
        clickRow(list(likes), "季后赛对阵出炉");
        assertEquals(1, next(NewsDeailActivity.class).getIntExtra("news_id", -1));
        // Both praise rows must be marked read.
        AppTestSupport.waitFor("likes read", () -> likePost.get("readed").getAsBoolean() && likeComment.get("readed").getAsBoolean());
        likes.finish();
        shadowOf(main).receiveResult(likesIntent, Activity.RESULT_OK, null);
        AppTestSupport.waitFor("like badge", () -> main.findViewById(R.id.img_myzhan).getVisibility() == View.GONE);
    }

    @Test
    public void setMyThreeTagsWithTheCodesChecksOrSkipToTheMainWindow() throws Exception {
        String me = signIn("沈七星", "1");
        MainActivity main = openMe("篮球");
        main.findViewById(R.id.rl_tag).performClick();
        Intent tagIntent = next(SetTagActivity.class);
        // Opened from the me tab, the tag screen gets type 1.
        assertEquals(1, tagIntent.getIntExtra("type", -1));
        SetTagActivity tags = start(SetTagActivity.class, tagIntent);
        EditText[] fields = {(EditText) tags.findViewById(R.id.edit_squaretag), (EditText) tags.findViewById(R.id.edit_squaretag1),
                (EditText) tags.findViewById(R.id.edit_squaretag2)};
        // The current tags fill the three fields, and the third must read 跑步.
        AppTestSupport.waitFor("my tags", () -> "跑步".equals(fields[2].getText().toString()));
        // No skip button on this path.
        assertEquals(View.GONE, tags.findViewById(R.id.tv_save).getVisibility());
        fields[1].setText("");
        click(tags, R.id.red_btn);
        // An empty field is refused.
        assertEquals("请输入标签", ShadowToast.getTextOfLatestToast());
        fields[1].setText("六个字的标签");
        click(tags, R.id.red_btn);
        // Six characters against a limit of five are refused.
        assertEquals("标签不能超过5个字", ShadowToast.getTextOfLatestToast());
        fields[0].setText("排球");
        fields[1].setText("乒乓球");
        fields[2].setText("骑行");
        click(tags, R.id.red_btn);
        AppTestSupport.waitFor("saved", tags::isFinishing);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        // tagNames lists every tag row of the user, so only the three new names remaining shows
        // the old three were replaced, not added to.
        assertEquals("[\"排球\",\"乒乓球\",\"骑行\"]", tagNames(me));
        shadowOf(main).receiveResult(tagIntent, Activity.RESULT_OK, null);
        // After the result, the header shows the new third tag.
        AppTestSupport.waitFor("new tags", () -> "骑行".equals(text(main, R.id.edit_tag3)));

        // A first login leads to the same screen, where the tags are added or skipped.
        JsonObject first = row("users", "id", "userName", "", "password", "", "nickName", "秦九州", "gender", "1",
                "headImage", "", "isV", "n");
        // This user has no loggedIn field, unlike user(), so the test expects a first login. The
        // phone is built from the id: id 42 gives 13700000042.
        String phone = "1370000" + String.format("%04d", first.get("id").getAsInt());
        first.addProperty("userName", phone);
        // The stored password is the hex MD5 of the password followed by the phone number.
        first.addProperty("password", md5("123456" + phone));
        // Drops the intents still queued, so next() sees the login's starts first.
        shadowOf(main).clearNextStartedActivities();
        LoginActivity login = AppTestSupport.open(LoginActivity.class).get();
        ((EditText) login.findViewById(R.id.ET_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.ET_userPass)).setText("123456");
        login.findViewById(R.id.red_btn).performClick();
        AppTestSupport.waitFor("first login", () -> shadowOf(login).peekNextStartedActivity() != null);
        // This first login leads to SetTagActivity instead of MainActivity.
        Intent firstIntent = next(SetTagActivity.class);
        SetTagActivity add = start(SetTagActivity.class, firstIntent);
        ((EditText) add.findViewById(R.id.edit_squaretag)).setText("滑板");
        ((EditText) add.findViewById(R.id.edit_squaretag1)).setText("攀岩");
        ((EditText) add.findViewById(R.id.edit_squaretag2)).setText("冲浪");
        click(add, R.id.red_btn);
        AppTestSupport.waitFor("added", add::isFinishing);
        // Saving the tags on this path starts MainActivity.
        next(MainActivity.class);
        assertEquals("[\"滑板\",\"攀岩\",\"冲浪\"]", tagNames(first.get("id").getAsString()));
        // A second SetTagActivity from the same first-login intent, to try the skip.
        SetTagActivity skip = start(SetTagActivity.class, firstIntent);
        assertEquals("跳过", text(skip, R.id.tv_save));
        click(skip, R.id.tv_save);
        // Skip starts MainActivity too and finishes the screen.
        next(MainActivity.class);
        assertTrue(skip.isFinishing());
    }

    @Test
    public void myCollectionListsPostsAndVenuesAndUncollects() throws Exception {
        String me = signIn("杨十全", "1");
        String other = user("朱百川", "1");
        String post = mood(other, "mood", "收藏的攻略");
        // Type 2 collects a post and type 3 a venue; venue 1 is one the server already holds.
        row("collects", "id", "userId", me, "type", "2", "objectId", post);
        row("collects", "id", "userId", me, "type", "3", "objectId", "1");
        MainActivity main = openMe("篮球");

        main.findViewById(R.id.rl_mycollect).performClick();
        MyCollectionActivity collection = start(MyCollectionActivity.class, next(MyCollectionActivity.class));
        assertEquals("我的收藏", text(collection, R.id.title_bar_back_tvName));
        View postRow = row(tabList(collection, 0), "收藏的攻略");
        // The post row also shows its author.
        assertTrue(AppTestSupport.texts(postRow).contains("朱百川"));
        postRow.findViewById(R.id.img_collection).performClick();
        AppTestSupport.waitFor("post uncollected", () -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(collected(me, "2", post));
        ((ViewPager) collection.findViewById(R.id.viewpager)).setCurrentItem(1);
        View venueRow = row(tabList(collection, 1), "虹桥综合体育馆");
        // The post's uncollect toast has the same text, so it is cleared before the venue wait.
        ShadowToast.reset();
        venueRow.findViewById(R.id.img_cancelcollect).performClick();
        AppTestSupport.waitFor("venue uncollected", () -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(collected(me, "3", "1"));
        // The venue row stays after uncollecting and still opens the venue screen with its id.
        clickRow(tabList(collection, 1), "虹桥综合体育馆");
        assertEquals("1", next(AreaDeailActivity.class).getStringExtra("stadiumsId"));
    }

    @Test
    public void circleJoinRequestsAreListedAndOneAccepted() throws Exception {
        String me = signIn("尤千里", "1");
        String asker = user("许万山", "1");
        JsonObject cycle = row("cycles", "id", "name", "尤家篮球队", "introduce", "", "image", "", "tags", new JsonArray(),
                "owner", me, "members", array(me));
        // A pending request (status 0) to join my circle.
        JsonObject apply = row("applies", "id", "cycleId", cycle.get("id").getAsString(), "userId", asker, "content", "",
                "status", "0", "hidden", false);
        MainActivity main = openMe("篮球");

        main.findViewById(R.id.re_shengqing).performClick();
        ManagerApplyActivity requests = start(ManagerApplyActivity.class, next(ManagerApplyActivity.class));
        ListView list = (ListView) requests.findViewById(R.id.list_cycleuser);
        // The row reads the asker's nick name, 申请加入 and the circle name as one text.
        View request = row(list, "许万山申请加入尤家篮球队");
        assertEquals(View.VISIBLE, request.findViewById(R.id.txt_accept).getVisibility());
        request.findViewById(R.id.txt_accept).performClick();
        AppTestSupport.waitFor("accepted", () -> "成功接受了对方的申请".equals(ShadowToast.getTextOfLatestToast()));
        AppTestSupport.waitFor("added", () -> AppTestSupport.texts(list).contains("已添加"));
        // Accepting sets status "1" and adds the asker to the circle's members.
        assertEquals("1", apply.get("status").getAsString());
        assertTrue(cycle.getAsJsonArray("members").contains(new JsonPrimitive(asker)));
    }

    @Test
    public void settingsChangeTheAvatarClearTheCacheAndSendFeedback() throws Exception {
        String me = signIn("何一帆", "1");
        File cached = new File(app.getCacheDir(), "old.bin");
        // 1 MiB in the cache folder: 1048576 bytes show as 1.0 MB.
        Files.write(cached.toPath(), new byte[1024 * 1024]);
        MainActivity main = openMe("篮球");

        main.findViewById(R.id.rl_setting).performClick();
        Intent settingsIntent = next(MyUserInfoActivity.class);
        MyUserInfoActivity settings = start(MyUserInfoActivity.class, settingsIntent);
        assertEquals("1.0 MB", text(settings, R.id.clean_cache_tvName));
        click(settings, R.id.clean_cache);
        assertEquals("清理缓存完成", ShadowToast.getTextOfLatestToast());
        assertEquals("0.0 MB", text(settings, R.id.clean_cache_tvName));
        // Clearing deletes the file, and the label reads 0.0 MB.
        assertFalse(cached.exists());

        click(settings, R.id.activity_main_information_head);
        // Item 0 of the avatar dialog asks for a picture with ACTION_PICK, which has no component,
        // hence next(null).
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent pick = next(null);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The pick returns a file URI to a 64 x 48 PNG made by picture().
        shadowOf(settings).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture("new.png"))));
        AppTestSupport.waitFor("avatar sent", () -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        String head = server.find("users", "id", me).get("headImage").getAsString();
        // The upload is stored under upload/, and prefs keep the full URL.
        assertTrue(head.startsWith("upload/"));
        assertEquals(server.url + head, PrefUtils.getString("userimg", "", app));
        // Back on the me tab, the header shows the new avatar and its blurred copy.
        click(settings, R.id.title_bar_back);
        shadowOf(main).receiveResult(settingsIntent, Activity.RESULT_OK, null);
        // Both the avatar and the background view must hold the loaded picture.
        AppTestSupport.waitFor("avatar", () -> loaded(main, R.id.img_userhead) && loaded(main, R.id.img_background));

        // A new settings screen from the same intent, for the feedback path.
        settings = start(MyUserInfoActivity.class, settingsIntent);
        // setting_about opens AdviceActivity.
        click(settings, R.id.setting_about);
        AdviceActivity advice = start(AdviceActivity.class, next(AdviceActivity.class));
        click(advice, R.id.red_btn);
        // An empty content is refused before sending.
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) advice.findViewById(R.id.edit_advice)).setText("希望增加夜场");
        ((EditText) advice.findViewById(R.id.edit_phonenum)).setText("13911112222");
        click(advice, R.id.red_btn);
        AppTestSupport.waitFor("feedback sent", advice::isFinishing);
        assertEquals("您的宝贵意见已经意见反馈给我们", ShadowToast.getTextOfLatestToast());
        // The newest feedback row holds the user, content and phone that were sent.
        JsonObject sent = last("feedback");
        assertEquals(me, sent.get("userId").getAsString());
        assertEquals("希望增加夜场", sent.get("content").getAsString());
        assertEquals("13911112222", sent.get("telephone").getAsString());
    }

    @Test
    public void updateCheckDownloadsTheNewerVersion() throws Exception {
        signIn("吕二郎", "1");
        MainActivity main = openMe("篮球");
        main.findViewById(R.id.rl_setting).performClick();
        MyUserInfoActivity settings = start(MyUserInfoActivity.class, next(MyUserInfoActivity.class));
        click(settings, R.id.setting_update);
        AppTestSupport.waitFor("same version", () -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        // No AlertView offers an update while the versions match.
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertView);

        JsonObject info = server.table("updateinfo").get(0).getAsJsonObject();
        String version = info.get("versionNumber").getAsString();
        try {
            // The server's versionNumber goes up by one, e.g. "3" becomes "4", so an update is
            // offered; the finally block puts the old value back even if the wait fails.
            info.addProperty("versionNumber", String.valueOf(Integer.parseInt(version) + 1));
            click(settings, R.id.setting_update);
            AppTestSupport.waitFor("update offered", () -> ShadowDialog.getLatestDialog() instanceof AlertView);
        } finally {
            info.addProperty("versionNumber", version);
        }
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("当前版本", ((TextView) offer.findViewById(R.id.title)).getText().toString());
        // camera_btn is the offer's confirm button.
        offer.findViewById(R.id.camera_btn).performClick();
        assertEquals("开始下载新版本...", ShadowToast.getTextOfLatestToast());
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownLoadApkService.class.getName(), download.getComponent().getClassName());
        assertEquals(server.url + "update/videojjsdk.apk", download.getStringExtra("url"));
        // handleIntent runs the download on the test thread, so the file is complete when it
        // returns.
        Robolectric.buildIntentService(DownLoadApkService.class, download).create().handleIntent();
        File apk = new File(app.getFilesDir(), "apk/update.apk");
        assertEquals("stand-in update package", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
        // The service then starts an install view intent with no component, hence next(null).
        Intent install = next(null);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void systemInformationAndBigVScreensOpenFromTheMeTab() throws Exception {
        signIn("施三省", "1");
        MainActivity main = openMe("篮球");
        main.findViewById(R.id.ll_syscteminfo).performClick();
        SystemInfoActivity info = start(SystemInfoActivity.class, next(SystemInfoActivity.class));
        List<String> shown = AppTestSupport.texts(info.getWindow().getDecorView());
        assertTrue(shown.contains("系统消息") && shown.contains("暂无系统消息"));

        main.findViewById(R.id.re_bigvouthen).performClick();
        BigVOuthenActivity bigV = start(BigVOuthenActivity.class, next(BigVOuthenActivity.class));
        assertEquals("大V认证", text(bigV, R.id.title_bar_back_tvName));
        click(bigV, R.id.red_btn);
        BigVOuthenDetailActivity detail = start(BigVOuthenDetailActivity.class, next(BigVOuthenDetailActivity.class));
        assertEquals("确认提交", text(detail, R.id.red_btn));
    }

    // ---- the store: each test adds its own rows ----

    private JsonObject row(String table, String key, Object... values) {
        // Holding the server's monitor keeps the read of the largest id and the add together
        // against any other code that locks it.
        synchronized (server) {
            int max = 0;
            for (JsonElement e : server.table(table)) {
                max = Math.max(max, e.getAsJsonObject().get(key).getAsInt());
            }
            JsonObject o = new JsonObject();
            // key names the id column ("id" or "moodId"), and its value is one above the largest
            // there, e.g. moodIds 3 and 7 give "8".
            o.addProperty(key, String.valueOf(max + 1));
            for (int i = 0; i < values.length; i += 2) {
                // Values pair a field name with a value: a JsonElement is added as it is, a
                // Boolean as a boolean, and anything else is cast to String, which throws if it is
                // not one.
                Object v = values[i + 1];
                if (v instanceof JsonElement) {
                    o.add((String) values[i], (JsonElement) v);
                } else if (v instanceof Boolean) {
                    o.addProperty((String) values[i], (Boolean) v);
                } else {
                    o.addProperty((String) values[i], (String) v);
                }
            }
            server.table(table).add(o);
            return o;
        }
    }

    /** A user who has logged in before, with three tags; the user's id. */
    private String user(String nick, String gender) {
        // loggedIn true marks the user as past the first login; userName stays empty until the id
        // is known.
        String id = row("users", "id", "userName", "", "password", "", "nickName", nick, "gender", gender,
                "headImage", "", "isV", "n", "loggedIn", true).get("id").getAsString();
        // The phone is built from the id: id 57 gives 13600000057.
        server.find("users", "id", id).addProperty("userName", "1360000" + String.format("%04d", Integer.parseInt(id)));
        return id;
    }

    /** A new user with the tags 篮球, 足球, 跑步, signed in on this device as LoginUtil leaves the prefs. */
    private String signIn(String nick, String gender) {
        String id = user(nick, gender);
        for (String tag : new String[]{"篮球", "足球", "跑步"}) {
            row("tags", "id", "userId", id, "name", tag);
        }
        PrefUtils.putString("userId", id, app);
        PrefUtils.putString("username", nick, app);
        PrefUtils.putString("sex", gender, app);
        return id;
    }

    private String mood(String userId, String kind, String content) {
        // The content serves as both title and text; kind is "mood" or "cyclemood".
        return row("moods", "moodId", "kind", kind, "userId", userId, "title", content, "moodContent", content,
                "createTime", "2016-07-01 09:00", "image", new JsonArray(), "cycle", new JsonArray()).get("moodId").getAsString();
    }

    private static JsonArray array(String... values) {
        JsonArray a = new JsonArray();
        for (String v : values) {
            a.add(new JsonPrimitive(v));
        }
        return a;
    }

    private boolean follows(String from, String to) {
        synchronized (server) {
            // Any row from from to to counts.
            for (JsonElement e : server.table("follows")) {
                JsonObject f = e.getAsJsonObject();
                if (f.get("userId").getAsString().equals(from) && f.get("toId").getAsString().equals(to)) {
                    return true;
                }
            }
            return false;
        }
    }

    private boolean collected(String userId, String type, String objectId) {
        synchronized (server) {
            for (JsonElement e : server.table("collects")) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("userId").getAsString().equals(userId) && c.get("type").getAsString().equals(type)
                        && c.get("objectId").getAsString().equals(objectId)) {
                    return true;
                }
            }
            return false;
        }
    }

    private String tagNames(String userId) {
        JsonArray names = new JsonArray();
        synchronized (server) {
            for (JsonElement e : server.table("tags")) {
                if (e.getAsJsonObject().get("userId").getAsString().equals(userId)) {
                    names.add(e.getAsJsonObject().get("name"));
                }
            }
        }
        // JSON text in table order, e.g. ["排球","乒乓球","骑行"].
        return names.toString();
    }

    private JsonObject last(String table) {
        JsonArray t = server.table(table);
        // The row added last; an empty table throws.
        return t.get(t.size() - 1).getAsJsonObject();
    }

    private static String md5(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
        // BigInteger(1, d) reads the digest as positive, and %032x pads with zeros, so a digest
        // that starts with zero bytes still gives 32 hex digits.
        return String.format("%032x", new BigInteger(1, d));
    }

    // ---- screens ----

    private MainActivity openMe(final String firstTag) throws Exception {
        final MainActivity main = AppTestSupport.open(MainActivity.class).get();
        main.findViewById(R.id.tab_main_me).performClick();
        // The tags come from the server after the tab opens, so the first one showing marks the
        // tab as loaded.
        AppTestSupport.waitFor("my tags", () -> firstTag.equals(text(main, R.id.edit_tag1)));
        return main;
    }

    /** The screen started last (cls null: any), as the app started it. */
    private static Intent next(Class<?> cls) {
        // Read from the application's shadow, so a start from any screen is seen; null if nothing
        // is queued.
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (cls != null) {
            // An intent without a component is compared by its string form, which never equals a
            // class name, so implicit intents need cls null.
            assertEquals(cls.getName(), String.valueOf(i.getComponent() == null ? i : i.getComponent().getClassName()));
        }
        return i;
    }

    private static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return AppTestSupport.open(cls, intent).get();
    }

    /** A click through ButterKnife's debounced listener, which takes one click a frame. */
    private static void click(Activity a, int id) throws Exception {
        a.findViewById(id).performClick();
        // Lets a frame pass so the next click is taken.
        AppTestSupport.settle(40);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Glide has put the picture in (after its cross-fade from the placeholder). */
    private static boolean loaded(Activity a, int id) {
        Drawable d = ((ImageView) a.findViewById(id)).getDrawable();
        // During the fade the view holds a TransitionDrawable whose layer 1 is the loaded picture.
        return (d instanceof TransitionDrawable ? ((TransitionDrawable) d).getDrawable(1) : d) instanceof GlideDrawable;
    }

    private static ListView list(Activity a) {
        return (ListView) a.findViewById(R.id.list_refresh);
    }

    private static View tabView(FragmentActivity a, int tab) {
        ViewPager pager = (ViewPager) a.findViewById(R.id.viewpager);
        // instantiateItem gives the page's fragment, and finishUpdate completes the update it
        // began, so the fragment can get its view.
        Fragment f = (Fragment) pager.getAdapter().instantiateItem(pager, tab);
        pager.getAdapter().finishUpdate(pager);
        return f.getView();
    }

    private static ListView tabList(FragmentActivity a, final int tab) throws Exception {
        // Waits until the tab's fragment has a view.
        AppTestSupport.waitFor("tab " + tab, () -> tabView(a, tab) != null);
        return (ListView) tabView(a, tab).findViewById(R.id.list_refresh);
    }

    /** The shown row with a text that holds the words, once the list has it. */
    private static View row(final ListView list, final String words) throws Exception {
        // A one-slot array carries the match out of the lambda.
        final View[] found = new View[1];
        AppTestSupport.waitFor(words, () -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                for (String t : AppTestSupport.texts(list.getChildAt(i))) {
                    // A substring match on any shown text of a child.
                    if (t.contains(words)) {
                        found[0] = list.getChildAt(i);
                        return true;
                    }
                }
            }
            return false;
        });
        return found[0];
    }

    private static void clickRow(ListView list, String words) throws Exception {
        View r = row(list, words);
        int position = list.getPositionForView(r);
        // Passes the adapter's item id for the position, as a real tap would.
        list.performItemClick(r, position, list.getItemIdAtPosition(position));
    }

    /** A small PNG picture in the app's files. */
    private File picture(String name) throws Exception {
        // A new image is all black; only the size and the PNG format matter for the upload.
        BufferedImage b = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        File f = new File(app.getFilesDir(), name);
        ImageIO.write(b, "png", f);
        return f;
    }
}
