/*
 * Robolectric tests that drive the app's news screens from MainActivity against a BackendServer
 * whose JSON tables ("users", "news", "comments", "praises") the tests fill and read directly.
 * setUp makes sure two users exist and stores the reader's id in the preferences, so the app acts
 * as that reader. A test adds its own articles and comments first, then reaches a screen through
 * start() or openFromNewsPage(), acts through clickRow, loadMore, send and sheetItem, and checks
 * the result both on screen and in the tables. Screens started by the app are only recorded, so
 * each one is taken from the shadow's intent queue and opened with AppTestSupport.open.
 */
package com.welrira.videojjsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welrira.videojjsdk.Activity.NewsDeailActivity;
import com.welrira.videojjsdk.base.fragment.first.activity.HotTypeActivity;
import com.welrira.videojjsdk.base.fragment.first.activity.NewsTypeActivity;
import com.welrira.videojjsdk.bean.NewsDetailBean;
import com.welrira.videojjsdk.common.Constants;
import com.welrira.videojjsdk.utils.PrefUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The news tab's jobs, from the main window, against the backend stand-in (own users and articles). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp-xhdpi")
public class NewsJobsTest {

    private BackendServer server;
    /**
     * Id of the user the app acts as; comments the app posts must carry it as userId.
     */
    private String reader;
    /**
     * Id of a second user, who writes the comments that the reader replies to or likes.
     */
    private String author;
    /**
     * Ids of articles that tearDown removes again; article() does not add to it, so a test must
     * add each id it wants removed.
     */
    private final List<String> added = new ArrayList<>();
    /**
     * Stays null until start() runs; openFromNewsPage opens the main window only while it is null,
     * so a second call in one test reuses the same window.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.server();
        reader = user("13900000901", "新闻读者");
        author = user("13900000902", "新闻作者");
        // Set before any screen opens, so the first request the app makes already carries the
        // reader's id.
        PrefUtils.putString("userId", reader, RuntimeEnvironment.getApplication());
    }

    /** The main window, once a test's own rows are in the store; it opens on the hot page. */
    private void start() throws Exception {
        main = AppTestSupport.open(MainActivity.class).get();
        // The "热点追踪" header only appears once the hot page's data has arrived, so later lookups in
        // the list find its rows.
        AppTestSupport.waitFor("hot page", () -> AppTestSupport.texts(main.findViewById(R.id.list_huodong)).contains("热点追踪"));
    }

    /** Only the rows that the hot lists show are taken out again; the own articles stay. */
    @After
    public void tearDown() throws Exception {
        AppTestSupport.closeScreens();
        for (String id : added) {
            // The index runs backwards so that removing a row does not shift the next one past the
            // loop; every row with a matching id is removed, duplicates included.
            for (int i = server.table("news").size() - 1; i >= 0; i--) {
                if (server.table("news").get(i).getAsJsonObject().get("id").getAsString().equals(id)) {
                    server.table("news").remove(i);
                }
            }
        }
    }

    @Test
    public void titlesSwitchBetweenHotAndNewsPages() throws Exception {
        start();
        ViewPager pager = (ViewPager) main.findViewById(R.id.vp_fragment_container);
        // The news title moves the pager to page 1; "篮球" is waited for because it only shows once
        // that page's kind grid has loaded.
        main.findViewById(R.id.tv_titlerd).performClick();
        AppTestSupport.waitShown(main, "篮球");
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.VISIBLE, main.findViewById(R.id.view2).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.view1).getVisibility());
        main.findViewById(R.id.tv_titletj).performClick();
        // A short settle is enough here, since page 0 has already loaded during start().
        AppTestSupport.settle(100);
        assertEquals(0, pager.getCurrentItem());
        assertEquals(View.VISIBLE, main.findViewById(R.id.view1).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.view2).getVisibility());
    }

    @Test
    public void hotHomeShowsBannerAndBothListsAndOpensArticles() throws Exception {
        start();
        List<String> shown = AppTestSupport.texts(main.findViewById(R.id.list_huodong));
        assertTrue(shown.toString(), shown.contains("联赛开幕") && shown.contains("热点追踪") && shown.contains("国家队公布集训名单")
                && shown.contains("产业新闻") && shown.contains("城市马拉松报名开始"));
        // A seeded title that must not appear in either hot list.
        assertFalse(shown.contains("你最喜欢的运动是什么"));
        // the banner page opens the article its clickUrl names, a row its own article
        ((View) AppTestSupport.find(main.findViewById(R.id.list_huodong), "联赛开幕").getParent()).performClick();
        // The banner's clickUrl names article 6, so the started intent carries news_id 6.
        assertEquals(6, nextArticle(main));
        clickRow((ListView) main.findViewById(R.id.list_redian), "季后赛对阵出炉");
        assertEquals(1, nextArticle(main));
        clickRow((ListView) main.findViewById(R.id.list_huodong), "体育产业峰会召开");
        assertEquals(2, nextArticle(main));
        // a tap on the list's header (banner and hot list above the rows) opens nothing
        while (shadowOf(main).getNextStartedActivity() != null) {
            // drop what was started before (a permission request among it)
        }
        // The header view is a child of the list too, so clickRow finds it by its text and clicks
        // the header's position.
        clickRow((ListView) main.findViewById(R.id.list_huodong), "热点追踪");
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void categoryListPagesThroughAndOpensArticles() throws Exception {
        for (int i = 1; i <= 12; i++) {
            // Twelve articles of newtype 2 and kind "9", enough to fill a first page of ten and
            // spill into a second.
            added.add(article(2, "9", "追踪第" + i + "条"));
        }
        start();
        main.findViewById(R.id.lin_redian).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals("热点追踪", next.getStringExtra("title"));
        // The started screen is only recorded by Robolectric, so it is opened here with the
        // recorded intent to keep its extras.
        HotTypeActivity type = AppTestSupport.open(HotTypeActivity.class, next).get();
        AppTestSupport.waitShown(type, "追踪第12条");
        assertEquals("热点追踪", ((TextView) type.findViewById(R.id.title_bar_back_tvName)).getText().toString());
        ListView list = (ListView) type.findViewById(R.id.list_news);
        // One page of ten, counted without the list's header and footer views.
        assertEquals(10, items(list));
        loadMore(list);
        // the 12 own rows, then the 3 seeded ones: 15 in all, none twice
        AppTestSupport.waitFor("page 2", () -> items(list) == 15);
        // A seeded row, reachable only after page 2 has loaded.
        clickRow(list, "联赛开幕战今晚打响");
        assertEquals(6, nextArticle(type));
        type.findViewById(R.id.title_bar_back).performClick();
        AppTestSupport.settle(50);
        // The back button finishes the category screen.
        assertTrue(type.isFinishing());
    }

    @Test
    public void newsPageKindOpensItsList() throws Exception {
        start();
        main.findViewById(R.id.tv_titlerd).performClick();
        AppTestSupport.waitShown(main, "足球");
        clickRow((AdapterView<?>) main.findViewById(R.id.grid_newskind), "足球");
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsTypeActivity.class.getName(), next.getComponent().getClassName());
        // The "足球" kind is sent on as kindid "2".
        assertEquals("2", next.getStringExtra("kindid"));
        NewsTypeActivity kind = AppTestSupport.open(NewsTypeActivity.class, next).get();
        AppTestSupport.waitShown(kind, "国家队公布集训名单");
        List<String> shown = AppTestSupport.texts(kind.getWindow().getDecorView());
        assertTrue(shown.contains("足球"));
        // A row of another kind, which the kind list must leave out.
        assertFalse(shown.contains("联赛开幕战今晚打响"));
        clickRow((ListView) kind.findViewById(R.id.list_news), "国家队公布集训名单");
        assertEquals(5, nextArticle(kind));
    }

    @Test
    public void articleShowsPageHeaderAndCommentCount() throws Exception {
        start();
        clickRow((ListView) main.findViewById(R.id.list_redian), "联赛开幕战今晚打响");
        NewsDeailActivity detail = AppTestSupport.open(NewsDeailActivity.class, shadowOf(main).getNextStartedActivity()).get();
        WebView web = (WebView) detail.findViewById(R.id.web_content);
        String url = shadowOf(web).getLastLoadedUrl();
        // The article screen loads the content page of article 6 by its id.
        assertEquals(Constants.GETNEWSCONTENT + "?id=6", url);
        // The same URL fetched over HTTP must return the article's body text.
        assertTrue(get(url).contains("开幕战今晚七点半在主场进行。"));
        // the comments come once the page has loaded
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        AppTestSupport.waitShown(detail, "体育快讯");
        List<String> shown = AppTestSupport.texts(detail.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("联赛开幕战今晚打响") && shown.contains("2016-06-20 19:30")
                && shown.contains("(" + comments("6").size() + ")") && shown.contains("期待精彩比赛"));
    }

    @Test
    public void commentsPageThrough() throws Exception {
        // Newtype 9 and kind "9" make it show on the news page's list, where openFromNewsPage
        // looks for it.
        String id = article(9, "9", "评论很多的文章");
        for (int i = 1; i <= 13; i++) {
            comment(id, author, "第" + i + "条评论");
        }
        NewsDeailActivity detail = openFromNewsPage("评论很多的文章");
        ListView list = (ListView) detail.findViewById(R.id.list_pl);
        // Thirteen comments, but only the first page of ten is shown.
        assertEquals(10, rows(list).size());
        assertTrue(AppTestSupport.texts(detail.getWindow().getDecorView()).contains("(13)"));
        loadMore(list);
        AppTestSupport.waitFor("page 2", () -> rows(list).size() == 13);
        // Comments come newest first, so the first one written ends last, at index 12 of 13.
        assertEquals("第1条评论", text(rows(list).get(12)));
    }

    @Test
    public void postingACommentSendsTheTextButNotAnEmptyField() throws Exception {
        String id = article(9, "9", "等你评论的文章");
        for (int i = 1; i <= 12; i++) {
            comment(id, author, "旧评论" + i);
        }
        NewsDeailActivity detail = openFromNewsPage("等你评论的文章");
        ListView list = (ListView) detail.findViewById(R.id.list_pl);
        // Page 2 is loaded first so the check below shows the list drops back to one page after
        // posting.
        loadMore(list);
        AppTestSupport.waitFor("page 2", () -> rows(list).size() == 12);
        ShadowToast.reset();
        detail.findViewById(R.id.txt_plbtn).performClick();
        AppTestSupport.settle(300);
        // An empty field sends nothing: no toast and no new stored comment.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(12, comments(id).size());
        send(detail, "写得好");
        AppTestSupport.waitFor("toast", () -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        // the first page again, with the new comment on top and no row twice
        AppTestSupport.waitFor("new comment", () -> rows(list).size() == 10 && "写得好".equals(text(rows(list).get(0))));
        assertEquals("", ((EditText) detail.findViewById(R.id.edit_content)).getText().toString());
        // comments() lists newest first, so index 0 is the comment just posted.
        JsonObject stored = comments(id).get(0);
        assertEquals(reader, stored.get("userId").getAsString());
        assertEquals("写得好", stored.get("content").getAsString());
        // Twelve old comments plus the new one give "(13)".
        AppTestSupport.waitShown(detail, "(13)");

        // sent before the page (and so the comment list) has loaded, the comment goes to the article all the same
        String fresh = article(9, "9", "刚打开的文章");
        // Opened straight from an intent with news_id and without onPageFinished, so the comment
        // list has not loaded when the comment is sent.
        NewsDeailActivity early = AppTestSupport.open(NewsDeailActivity.class,
                new Intent().putExtra("news_id", Integer.parseInt(fresh))).get();
        ShadowToast.reset();
        send(early, "抢先评论");
        AppTestSupport.waitFor("toast", () -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("抢先评论", comments(fresh).get(0).get("content").getAsString());
    }

    @Test
    public void replyToAnotherUsersComment() throws Exception {
        String id = article(9, "9", "等你回复的文章");
        String cid = comment(id, author, "谁来回复我");
        NewsDeailActivity detail = openFromNewsPage("等你回复的文章");
        clickRow((ListView) detail.findViewById(R.id.list_pl), "谁来回复我");
        // Tapping a comment opens a sheet dialog; its "回复" item turns the next send into a reply.
        sheetItem("回复");
        send(detail, "我来了");
        AppTestSupport.waitFor("toast", () -> "回复成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject stored = comments(id).get(0);
        assertEquals("我来了", stored.get("content").getAsString());
        assertEquals(author, stored.get("backUserId").getAsString());
        // The reply points at both the comment's author and the comment's own id.
        assertEquals(cid, stored.get("backtocommentId").getAsString());
        // The row shows the replied-to user's nickname, here the author's "新闻作者", before the reply
        // text.
        AppTestSupport.waitShown(detail, "回复新闻作者:我来了");
    }

    @Test
    public void deleteMyOwnComment() throws Exception {
        String id = article(9, "9", "删评论的文章");
        comment(id, author, "别人的评论");
        // The reader's own comment, which the sheet lets the reader delete.
        comment(id, reader, "我说错了");
        NewsDeailActivity detail = openFromNewsPage("删评论的文章");
        clickRow((ListView) detail.findViewById(R.id.list_pl), "我说错了");
        sheetItem("删除");
        AppTestSupport.waitFor("toast", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        AppTestSupport.waitFor("gone", () -> !AppTestSupport.texts(detail.getWindow().getDecorView()).contains("我说错了"));
        // Only the other user's comment is left in the store.
        assertEquals(1, comments(id).size());
        AppTestSupport.waitShown(detail, "(1)");
    }

    @Test
    public void likeACommentOnceEvenWhenTappedAgain() throws Exception {
        String id = article(9, "9", "点赞的文章");
        String cid = comment(id, author, "给我点个赞");
        NewsDeailActivity detail = openFromNewsPage("点赞的文章");
        ListView list = (ListView) detail.findViewById(R.id.list_pl);
        View row = rowView(list, "给我点个赞");
        row.findViewById(R.id.img_dianzan).performClick();
        AppTestSupport.waitFor("toast", () -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", ((TextView) row.findViewById(R.id.txt_dianzancount)).getText().toString());
        // Likes are stored as rows of "praises" whose target is "comment:" plus the comment id.
        assertEquals(1, praises(cid));
        // reopened, the row shows it liked; another tap likes nothing more
        detail = openFromNewsPage("点赞的文章");
        row = rowView((ListView) detail.findViewById(R.id.list_pl), "给我点个赞");
        // A liked comment shows the pressed icon, checked by the resource its background was
        // created from.
        assertEquals(R.mipmap.icon_dianzanpress, shadowOf(row.findViewById(R.id.img_dianzan).getBackground()).getCreatedFromResId());
        row.findViewById(R.id.img_dianzan).performClick();
        AppTestSupport.waitFor("toast", () -> "您已点赞".equals(ShadowToast.getTextOfLatestToast()));
        // Time for a late request to arrive before the count is checked to be unchanged.
        AppTestSupport.settle(300);
        assertEquals("1", ((TextView) row.findViewById(R.id.txt_dianzancount)).getText().toString());
        assertEquals(1, praises(cid));
    }

    @Test
    public void shareTheArticle() throws Exception {
        article(9, "9", "分享的文章");
        NewsDeailActivity detail = openFromNewsPage("分享的文章");
        // The tv_save button shares the article here, and success is shown as a toast.
        detail.findViewById(R.id.tv_save).performClick();
        AppTestSupport.waitFor("toast", () -> "分享成功啦".equals(ShadowToast.getTextOfLatestToast()));
    }

    // ---- the way there ----

    /** News page row -> article screen, its page loaded and its comments shown. */
    private NewsDeailActivity openFromNewsPage(String title) throws Exception {
        if (main == null) {
            start();
        }
        main.findViewById(R.id.tv_titlerd).performClick();
        // The title shows once the news page has loaded the list that holds the article.
        AppTestSupport.waitShown(main, title);
        clickRow((ListView) main.findViewById(R.id.list_refresh), title);
        Intent next = shadowOf(main).getNextStartedActivity();
        NewsDeailActivity detail = AppTestSupport.open(NewsDeailActivity.class, next).get();
        WebView web = (WebView) detail.findViewById(R.id.web_content);
        // The page is marked finished with the URL the WebView was given, which makes the screen
        // load its comments.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        AppTestSupport.waitShown(detail, title);
        // Toasts from opening are cleared, so a test's toast checks see only later ones.
        ShadowToast.reset();
        return detail;
    }

    private static void send(NewsDeailActivity detail, String text) {
        EditText edit = (EditText) detail.findViewById(R.id.edit_content);
        // the user's tap into the field
        edit.requestFocus();
        // The field is made focused both as a view and as the activity's current focus, as a tap
        // would.
        shadowOf(detail).setCurrentFocus(edit);
        edit.setText(text);
        detail.findViewById(R.id.txt_plbtn).performClick();
    }

    private static void sheetItem(String text) {
        // The sheet is the latest dialog shown; its item is found by its visible text.
        Dialog sheet = ShadowDialog.getLatestDialog();
        AppTestSupport.find(sheet.getWindow().getDecorView(), text).performClick();
    }

    private static int nextArticle(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(NewsDeailActivity.class.getName(), next.getComponent().getClassName());
        // A missing news_id extra gives 0, which fails any check against a real article id.
        return next.getIntExtra("news_id", 0);
    }

    /** Scrolled to the end, the user taps the footer ("load more"). */
    private static void loadMore(ListView list) throws Exception {
        // Selecting the last adapter item, the footer, scrolls it into the laid-out children so it
        // can be clicked.
        list.setSelection(list.getAdapter().getCount() - 1);
        AppTestSupport.settle(100);
        list.getChildAt(list.getChildCount() - 1).performClick();
        // Idling the main looper one second lets delayed work from the click run before the test
        // goes on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static int items(ListView list) {
        // For example 12 adapter entries with no header and one footer give 11 items.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private static List<NewsDetailBean.CommentBean> rows(ListView list) {
        List<NewsDetailBean.CommentBean> out = new ArrayList<>();
        // Null items are skipped, so the list holds only what the adapter returns as comments; any
        // other non-null item would fail the cast.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object o = list.getAdapter().getItem(i);
            if (o != null) {
                out.add((NewsDetailBean.CommentBean) o);
            }
        }
        return out;
    }

    private static String text(NewsDetailBean.CommentBean c) throws Exception {
        // The bean holds the content URL-encoded, so it is decoded as UTF-8 before tests compare
        // it.
        return URLDecoder.decode(c.getCommentContent(), "UTF-8");
    }

    private static View rowView(AdapterView<?> list, String text) {
        // Only children that are laid out are searched, so a row scrolled off screen gives the
        // AssertionError below.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppTestSupport.find(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static void clickRow(AdapterView<?> list, String text) {
        View row = rowView(list, text);
        // A child's index plus the first visible position gives its adapter position; with
        // position 3 first visible, the child at index 2 is position 5.
        int position = list.getFirstVisiblePosition() + list.indexOfChild(row);
        list.performItemClick(row, position, list.getAdapter().getItemId(position));
    }

    // ---- the store ----

    private String user(String phone, String nick) {
        // A user with the same phone is reused, so setUp in each test does not add a second row.
        JsonObject u = server.find("users", "userName", phone);
        if (u == null) {
            u = new JsonObject();
            // Ids are the highest id plus one, kept as strings; an empty table starts at "1".
            u.addProperty("id", String.valueOf(maxId("users") + 1));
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

    private String article(int newtype, String kindId, String title) {
        JsonObject n = new JsonObject();
        // The new article's id; the row stays in the table unless the caller puts this id into
        // added.
        String id = String.valueOf(maxId("news") + 1);
        n.addProperty("id", id);
        n.addProperty("kindId", kindId);
        n.addProperty("newtype", newtype);
        n.addProperty("title", title);
        n.addProperty("summary", title + "的摘要");
        n.addProperty("content", title + "的正文");
        n.addProperty("createtime", "2016-07-01 10:00");
        n.addProperty("source", "测试来源");
        n.addProperty("icon", "");
        server.table("news").add(n);
        return id;
    }

    private String comment(String newsId, String userId, String text) {
        JsonObject c = new JsonObject();
        String id = String.valueOf(maxId("comments") + 1);
        c.addProperty("id", id);
        // Comments belong to an article through a target of "news:" plus its id, the same form
        // comments() filters on.
        c.addProperty("target", "news:" + newsId);
        c.addProperty("userId", userId);
        c.addProperty("content", text);
        c.addProperty("time", "2016-07-01 11:00");
        c.addProperty("readed", false);
        server.table("comments").add(c);
        return id;
    }

    /** The stored comments of an article, newest first. */
    private List<JsonObject> comments(String newsId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : server.table("comments")) {
            if (e.getAsJsonObject().get("target").getAsString().equals("news:" + newsId)) {
                // Inserting at the front reverses the table's order; with rows a, b, c for one
                // article the result is c, b, a.
                out.add(0, e.getAsJsonObject());
            }
        }
        return out;
    }

    private int praises(String commentId) {
        int n = 0;
        for (JsonElement e : server.table("praises")) {
            n += e.getAsJsonObject().get("target").getAsString().equals("comment:" + commentId) ? 1 : 0;
        }
        return n;
    }

    private int maxId(String table) {
        int max = 0;
        for (JsonElement e : server.table(table)) {
            // Ids are read as numbers, so "10" counts above "9"; an empty table gives 0.
            max = Math.max(max, e.getAsJsonObject().get("id").getAsInt());
        }
        return max;
    }

    private static String get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream(); Scanner s = new Scanner(in, StandardCharsets.UTF_8.name())) {
            // The "\A" delimiter reads the whole body as one token; an empty body makes next()
            // throw NoSuchElementException.
            return s.useDelimiter("\\A").next();
        }
    }
}
