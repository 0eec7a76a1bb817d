/*
 * Robolectric tests that walk the venue features screen by screen against BackendServer s, whose
 * JSON tables are both the data the app loads and the place where the tests check what the app
 * wrote. The device location comes from the AMapLocationClient.PROPERTY system property, which
 * tests set and tearDown clears. main and venuesTab log a user in through PrefUtils and open
 * MainActivity. next builds the activity a screen started, tap, clickRow and row drive the views,
 * and shows, toast and AppTestSupport.waitFor poll until asynchronous answers reach the views.
 * maxId, collected, last and mine read the server tables directly, and post writes orders to them.
 * A block synchronized on s holds the server's monitor while the test acts on a screen.
 */
package com.welrira.videojjsdk;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welrira.videojjsdk.Activity.AddShipAddressActivity;
import com.welrira.videojjsdk.Activity.AreaDeailActivity;
import com.welrira.videojjsdk.Activity.AreaSelectActivity;
import com.welrira.videojjsdk.Activity.AreaSourceDeailActivity;
import com.welrira.videojjsdk.Activity.BasicMapActivity;
import com.welrira.videojjsdk.Activity.ChoiceCityActivity;
import com.welrira.videojjsdk.Activity.HotChangGuanActivity;
import com.welrira.videojjsdk.Activity.MyShipAddressActivity;
import com.welrira.videojjsdk.Activity.MyStadiumActivity;
import com.welrira.videojjsdk.Activity.MyUserInfoActivity;
import com.welrira.videojjsdk.Activity.OrderPayActivity;
import com.welrira.videojjsdk.Activity.OrderPayTicketActivity;
import com.welrira.videojjsdk.Activity.PlaceDeailActivity;
import com.welrira.videojjsdk.Activity.SearchActivity;
import com.welrira.videojjsdk.Activity.SelectSeatActivity;
import com.welrira.videojjsdk.Activity.TicketDeailActivity;
import com.welrira.videojjsdk.common.Constants;
import com.welrira.videojjsdk.selectcityview.WheelView;
import com.welrira.videojjsdk.utils.PrefUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The venues tab, venue pages, court booking, the ticket chain, my orders and the shipping addresses. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp-mdpi")
public class VenueJobsTest {

    /**
     * Computed once when the class loads, in the yyyy-MM-dd form that the court screens receive as
     * their date extra.
     */
    private static final String TODAY = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    /**
     * Latitude, longitude and city name, written into the location property to place the device in
     * 北京.
     */
    private static final String BEIJING = "39.9,116.4,北京";
    /**
     * Set anew in each setUp from AppTestSupport.server().
     */
    private BackendServer s;

    @Before
    public void setUp() throws Exception {
        s = AppTestSupport.server();
        // A venue of our own in 北京市 (cityId 2), where the seed has none.
        if (s.find("arenas", "id", "901") == null) {
            JsonObject a = new JsonObject();
            // Every pair is stored as a string property, including numbers such as praiseNum,
            // typeId and areasId.
            for (String[] kv : new String[][]{{"id", "901"}, {"name", "工体篮球馆"}, {"address", "北京市朝阳区工体北路"},
                    {"phoneNo", "010-60000901"}, {"praiseNum", "3"}, {"image", ""}, {"typeId", "1"}, {"areasId", "2"}, {"desc", "室内篮球场"}}) {
                a.addProperty(kv[0], kv[1]);
            }
            s.table("arenas").add(a);
        }
    }

    @After
    public void tearDown() throws Exception {
        AppTestSupport.closeScreens();
        // Clearing the property stops one test's location from reaching the next test.
        System.clearProperty(AMapLocationClient.PROPERTY);
    }

    @Test
    public void venuesTabShowsHotVenuesOfTheCityTypesTicketsAndNearbyVenuesPaged() throws Exception {
        // Set before the tab opens, so the first location fix is in 北京.
        System.setProperty(AMapLocationClient.PROPERTY, BEIJING);
        Context c = RuntimeEnvironment.getApplication();
        PrefUtils.putString("area", "北京市", c);
        PrefUtils.putString("cityid", "2", c);
        MainActivity main = venuesTab("1");
        // No venue near the fix: the hot venues of the chosen city, the types and the tickets.
        toast("未搜索到附近的场馆");
        shows(main, "北京市", "热门场馆", "工体篮球馆", "足球", "联赛揭幕战", "80元起", "足球友谊赛", "120元起");
        // Only that city's hot venues are shown: a venue from another city must not appear.
        assertFalse(AppTestSupport.texts(main.getWindow().getDecorView()).contains("华漕游泳馆"));
        // The header row (types and tickets) is no venue: a tap on it opens nothing.
        clickHeader((ListView) main.findViewById(R.id.list_stadium));
        assertNull(shadowOf(main).getNextStartedActivity());

        // The next fix is in 上海: the nearby venues, nearest first, with the same header.
        System.clearProperty(AMapLocationClient.PROPERTY);
        // Runs the main-looper tasks that fall due within the next two minutes, which brings the
        // next location fix without the 北京 property.
        ShadowLooper.idleMainLooper(2, TimeUnit.MINUTES);
        shows(main, "附近的场馆", "虹桥综合体育馆", "距离我674米", "篮球", "联赛揭幕战");
        ListView nearby = (ListView) main.findViewById(R.id.list_ticket);
        // Nearby venues replace the hot-venue list: list_stadium is hidden and list_ticket carries
        // the rows.
        assertEquals(View.GONE, main.findViewById(R.id.list_stadium).getVisibility());
        // rows() counts only the wrapped adapter, so the pull-to-refresh header, the type and
        // ticket header and the footer are not among the 6.
        assertEquals(6, rows(nearby));
        clickHeader(nearby);
        assertNull(shadowOf(main).getNextStartedActivity());
        // The second page (venues 11 to 20 within 5 km) is empty and adds nothing.
        tap(footer(nearby));
        // The load-more request is posted, so the looper is advanced and then given time to settle
        // before the count is checked again.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        AppTestSupport.settle(500);
        assertEquals(6, rows(nearby));

        // A nearby venue opens its page with the route ends; a ticket opens the ticket page.
        clickRow(nearby, "程家桥网球中心");
        // Both ids carry the venue id 3; toLatitude is the venue's position and fromLatitude is
        // the device's own fix.
        Intent venue = shadowOf(main).getNextStartedActivity();
        assertEquals("3", venue.getStringExtra("stadiumsId"));
        assertEquals("3", venue.getStringExtra("YunTuId"));
        assertEquals(31.233555, venue.getDoubleExtra("toLatitude", 0), 1e-6);
        assertEquals(31.215555, venue.getDoubleExtra("fromLatitude", 0), 1e-6);
        // visible() is needed because the window holds two list_hotticket views and only the shown
        // one takes the click.
        clickRow((ListView) visible(main, R.id.list_hotticket), "足球友谊赛");
        // The ticket page is started with the ticket's type id as an int extra.
        assertEquals(2, shadowOf(main).getNextStartedActivity().getIntExtra("typeId", 0));
    }

    @Test
    public void cityIsChosenByWheelsHotCityOrLocationAndReloadsTheHotVenues() throws Exception {
        System.setProperty(AMapLocationClient.PROPERTY, BEIJING);
        MainActivity main = venuesTab("1");
        shows(main, "上海", "虹桥综合体育馆");
        // Peeking leaves the intent queued, so next() can still take it, and the same intent is
        // later used to reopen the chooser and to deliver its result.
        tap(main.findViewById(R.id.lay_title_left));
        Intent pick = shadowOf(main).peekNextStartedActivity();

        // 完成 while the areas are still on their way (the stand-in held, so it cannot answer) does nothing.
        ChoiceCityActivity city;
        synchronized (s) {
            city = next(main, ChoiceCityActivity.class);
            tap(city.findViewById(R.id.tv_save));
            // The chooser must stay open because its areas have not been answered yet.
            assertFalse(city.isFinishing());
        }

        // Wheels: 广东 / 深圳市, then 完成.
        waitVisible(city, R.id.show_select_table);
        // The wheels show provinces and cities, and 当前定位城市 shows the located name 北京, taken from
        // the location property without 市.
        shows(city, "上海市", "北京市", "深圳市", "当前定位城市", "北京");
        assertFalse(AppTestSupport.texts(city.getWindow().getDecorView()).contains("广州市"));
        ((WheelView) city.findViewById(R.id.citys_one)).setCurrentItem(2);
        ((WheelView) city.findViewById(R.id.citys_two)).setCurrentItem(1);
        // With the province wheel at index 2 and the city wheel at index 1, 完成 finishes with
        // cityid 4 and cityname 深圳市.
        tap(city.findViewById(R.id.tv_save));
        assertCity(city, "4", "深圳市");

        // A hot city.
        city = AppTestSupport.open(ChoiceCityActivity.class, pick).get();
        shows(city, "北京市");
        clickRow((AdapterView<?>) city.findViewById(R.id.grid_hotcity), "北京市");
        assertCity(city, "2", "北京市");

        // The located city (matched against the provinces).
        city = AppTestSupport.open(ChoiceCityActivity.class, pick).get();
        waitVisible(city, R.id.show_select_table);
        // The located city is matched against the provinces, so tapping it yields cityid 2 while
        // the name stays 北京 as located.
        tap(city.findViewById(R.id.lng_city));
        assertCity(city, "2", "北京");

        // Back on the tab: label, prefs and the hot venues of that city.
        shadowOf(main).receiveResult(pick, 2, shadowOf(city).getResultIntent());
        shows(main, "北京", "工体篮球馆");
        assertFalse(AppTestSupport.texts(main.getWindow().getDecorView()).contains("华漕游泳馆"));
        assertEquals("2", PrefUtils.getString("cityid", "", main));
        assertEquals("北京", PrefUtils.getString("area", "", main));
    }

    @Test
    public void venuesOfATypeAndVenuesFoundByName() throws Exception {
        MainActivity main = venuesTab("1");
        // The type grid sits in a list header that exists twice, so visible() picks the shown one.
        clickRow((AdapterView<?>) visible(main, R.id.grid_typestadium), "网球");
        HotChangGuanActivity type = next(main, HotChangGuanActivity.class);
        shows(type, "网球", "程家桥网球中心");
        // Only one venue of this type is seeded, so the list must hold exactly one row.
        assertEquals(1, rows((ListView) type.findViewById(R.id.grid_cycle)));
        clickRow((AdapterView<?>) type.findViewById(R.id.grid_cycle), "程家桥网球中心");
        assertEquals("3", shadowOf(type).getNextStartedActivity().getStringExtra("stadiumsId"));

        tap(main.findViewById(R.id.btn_mytag));
        SearchActivity search = next(main, SearchActivity.class);
        EditText name = (EditText) search.findViewById(R.id.filter_edit);
        // Gives the screen a focused view, as a real tap into the field would.
        shadowOf(search).setCurrentFocus(name);
        name.setText("不存在");
        tap(search.findViewById(R.id.txt_search));
        // A name with no match shows the empty toast rather than an empty list.
        toast("暂无内容");
        name.setText("游泳");
        tap(search.findViewById(R.id.txt_search));
        // The row shows name, address and the collect count as 8人收藏.
        shows(search, "华漕游泳馆", "上海市闵行区华漕路210号", "8人收藏");
        clickRow((AdapterView<?>) search.findViewById(R.id.xlist_stadium), "华漕游泳馆");
        assertEquals("2", shadowOf(search).getNextStartedActivity().getStringExtra("stadiumsId"));
        // after a later page, a new name is searched from its first page
        search.onLoadMore();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        AppTestSupport.waitAnswered("page 2");
        // 程家桥网球中心 only appears if the new search starts again at page 1 rather than the page
        // reached by onLoadMore.
        name.setText("网球");
        tap(search.findViewById(R.id.txt_search));
        shows(search, "程家桥网球中心");
    }

    @Test
    public void venuePageShowsDetailsDialsCollectsCommentsRouteAndMap() throws Exception {
        // Eleven comments on arena:3, each given the current highest id plus one, so ids stay
        // unique; the day of month cycles through 1 to 9.
        for (int i = 1; i <= 11; i++) {
            JsonObject c = new JsonObject();
            c.addProperty("id", String.valueOf(maxId("comments") + 1));
            c.addProperty("target", "arena:3");
            c.addProperty("userId", "2");
            c.addProperty("content", "网球评论" + i);
            c.addProperty("time", "2016-06-0" + (i % 9 + 1) + " 10:00");
            s.table("comments").add(c);
        }
        // User 3 is the one whose collect rows collected("3", "3") looks for below.
        MainActivity main = venuesTab("3");
        shows(main, "附近的场馆", "程家桥网球中心");
        clickRow((ListView) main.findViewById(R.id.list_ticket), "程家桥网球中心");
        AreaDeailActivity area = next(main, AreaDeailActivity.class);

        // The description page, then (once it has loaded) the details.
        WebView web = (WebView) area.findViewById(R.id.web_infomation);
        // The description page is loaded from the server with the venue id in the query.
        assertEquals(s.url + "interface/arenadesc?id=3", shadowOf(web).getLastLoadedUrl());
        // Robolectric's WebView loads nothing, so the page-finished callback is called by hand to
        // let the details request go out.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        shows(area, "程家桥网球中心", "13900000003", "上海市长宁区程家桥路58号");
        // The phone number row starts a dial intent with a tel: URI built from the shown number.
        tap(area.findViewById(R.id.txt_phonenum));
        Intent dial = shadowOf(area).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000003", dial.getDataString());

        // The same button toggles: the first tap adds a collect row and the second removes it,
        // each with its own toast.
        tap(area.findViewById(R.id.img_guanzhu));
        toast("收藏成功");
        assertTrue(collected("3", "3"));
        tap(area.findViewById(R.id.img_guanzhu));
        toast("取消收藏成功");
        assertFalse(collected("3", "3"));

        // Comments: ten a page, newest first; a new one comes first; the next page appends.
        ((TabLayout) area.findViewById(R.id.tabLayout)).getTabAt(1).select();
        ListView comments = (ListView) area.findViewById(R.id.list_pl);
        AppTestSupport.waitFor("comments", () -> rows(comments) == 10);
        EditText edit = (EditText) area.findViewById(R.id.edit_content);
        shadowOf(area).setCurrentFocus(edit);
        edit.setText("场地很好");
        tap(area.findViewById(R.id.txt_plbtn));
        toast("评论成功");
        // Child 0 is the pull-to-refresh header, so child 1 is the first comment row, which must
        // be the new one.
        AppTestSupport.waitFor("new comment", () -> comments.getChildCount() > 1
                && "场地很好".equals(((TextView) comments.getChildAt(1).findViewById(R.id.pl_content)).getText().toString()));
        tap(footer(comments));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // 11 seeded plus 1 new make 12, so the second page adds the 2 left after the first ten.
        AppTestSupport.waitFor("page 2", () -> rows(comments) == 12);
        // A comment after 查看更多: the list starts again from page 1, the new one first, no page twice.
        edit.setText("灯光明亮");
        tap(area.findViewById(R.id.txt_plbtn));
        AppTestSupport.waitFor("back to page 1", () -> rows(comments) == 10 && comments.getChildCount() > 1
                && "灯光明亮".equals(((TextView) comments.getChildAt(1).findViewById(R.id.pl_content)).getText().toString()));

        // The walking route (map shown for a nearby venue), and the map screen.
        assertEquals(View.VISIBLE, area.findViewById(R.id.route_map).getVisibility());
        // The route map is shown but carries no screen markers.
        assertTrue(((MapView) area.findViewById(R.id.route_map)).getMap().getMapScreenMarkers().isEmpty());
        tap(area.findViewById(R.id.route_map));
        BasicMapActivity map = next(area, BasicMapActivity.class);
        shows(map, "程家桥网球中心", "上海市长宁区程家桥路58号");
        // The map screen is started with the venue's coordinates as the route end.
        assertEquals(31.233555, map.getIntent().getDoubleExtra("toLatitude", 0), 1e-6);
    }

    @Test
    public void firstCommentOnAVenueWithoutCommentsShowsAtOnce() throws Exception {
        // Logs user 2 in and opens the main window; the venue page below is then opened with a
        // hand-built intent.
        main("2");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), AreaDeailActivity.class).putExtra("stadiumsId", "901")
                .putExtra("YunTuId", "901").putExtra("fromLatitude", 39.9).putExtra("fromLongitude", 116.4)
                .putExtra("toLatitude", 39.93).putExtra("toLongitude", 116.44);
        AreaDeailActivity area = AppTestSupport.open(AreaDeailActivity.class, i).get();
        // Before the details (asked once the description page has loaded): 收藏 collects, the map opens.
        tap(area.findViewById(R.id.img_guanzhu));
        toast("收藏成功");
        assertTrue(collected("2", "901"));
        assertEquals(View.VISIBLE, area.findViewById(R.id.route_map).getVisibility());
        tap(area.findViewById(R.id.route_map));
        assertEquals(BasicMapActivity.class.getName(), shadowOf(area).getNextStartedActivity().getComponent().getClassName());
        // A click on the map itself opens the map screen as well.
        area.onMapClick(new LatLng(39.93, 116.44));
        assertEquals(BasicMapActivity.class.getName(), shadowOf(area).getNextStartedActivity().getComponent().getClassName());
        WebView web = (WebView) area.findViewById(R.id.web_infomation);
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        shows(area, "工体篮球馆");
        ((TabLayout) area.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // Venue 901 has no comments, so the empty placeholder shows in place of the list.
        assertEquals(View.VISIBLE, area.findViewById(R.id.lin_notpl).getVisibility());
        EditText edit = (EditText) area.findViewById(R.id.edit_content);
        shadowOf(area).setCurrentFocus(edit);
        edit.setText("第一条评论");
        tap(area.findViewById(R.id.txt_plbtn));
        ListView comments = (ListView) area.findViewById(R.id.list_pl);
        AppTestSupport.waitFor("first comment", () -> rows(comments) == 1);
        assertEquals(View.VISIBLE, comments.getVisibility());
        // After the first comment arrives the list shows and the placeholder hides.
        assertEquals(View.GONE, area.findViewById(R.id.lin_notpl).getVisibility());
    }

    @Test
    public void courtsOfTheDayUpToThreeSlotsAndTheBookingWithInsurance() throws Exception {
        // User 2 books here, and last("arenaorders", "2") reads the order back.
        MainActivity main = venuesTab("2");
        shows(main, "附近的场馆", "虹桥综合体育馆");
        clickRow((ListView) main.findViewById(R.id.list_ticket), "虹桥综合体育馆");
        AreaDeailActivity area = next(main, AreaDeailActivity.class);
        WebView web = (WebView) area.findViewById(R.id.web_infomation);
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        shows(area, "上海市闵行区申虹路100号");
        tap(area.findViewById(R.id.txt_yuding));
        AreaSourceDeailActivity courts = next(area, AreaSourceDeailActivity.class);
        // The courts screen is started for today's date.
        assertEquals(TODAY, courts.getIntent().getStringExtra("date"));
        shows(courts, "篮球场", "羽毛球场");
        tap(row((ViewGroup) courts.findViewById(R.id.list_webselect), "羽毛球场").findViewById(R.id.web_yuding));

        AreaSelectActivity select = next(courts, AreaSelectActivity.class);
        shows(select, "今天", "60");
        tap(select.findViewById(R.id.txt_yuding));
        // Submitting with no hour chosen is refused with a toast.
        assertEquals("请选择订单", ShadowToast.getTextOfLatestToast());
        // gv_content holds one column per court, and court A is the first column's hour list.
        ListView courtA = (ListView) ((ViewGroup) ((ViewGroup) select.findViewById(R.id.gv_content)).getChildAt(0)).findViewById(R.id.list_areacontent);
        // Tapping hours 0 to 3 selects three and refuses the fourth, so the toast says the order
        // is full.
        for (int hour = 0; hour < 4; hour++) {
            courtA.performItemClick(courtA.getChildAt(hour), hour, hour);
        }
        assertEquals("订单个数已满", ShadowToast.getTextOfLatestToast());
        TextView submit = (TextView) select.findViewById(R.id.txt_yuding);
        // Three hours at 60 each give 180.
        assertEquals("180元提交订单", submit.getText().toString());
        // Tapping a chosen hour again unselects it: two hours give 120.
        courtA.performItemClick(courtA.getChildAt(1), 1, 1);
        assertEquals("120元提交订单", submit.getText().toString());
        // Hour 3 is taken instead, so the order holds hours 0, 2 and 3.
        courtA.performItemClick(courtA.getChildAt(3), 3, 3);
        tap(submit);

        OrderPayActivity pay = next(select, OrderPayActivity.class);
        shows(pay, "虹桥综合体育馆", TODAY, "180");
        // The insurance name comes from a separate answer, so the switch is only set once it has
        // arrived.
        AppTestSupport.waitFor("insurance", () -> ((TextView) pay.findViewById(R.id.txt_insurename)).length() > 0);
        ((ToggleButton) pay.findViewById(R.id.togbtnishead)).setChecked(true);
        // Insurance for one person adds 5, so 180 becomes 185.
        shows(pay, "运动意外险", "185");
        tap(pay.findViewById(R.id.txt_jia));
        // Two insured people: 180 + 2 × 5 = 190.
        assertEquals("190", ((TextView) pay.findViewById(R.id.txt_sumprice)).getText().toString());
        // The count field emptied: the insurance switched off and on, and +, go on from the last count.
        EditText count = (EditText) pay.findViewById(R.id.edit_inputcount);
        count.setText("");
        ((ToggleButton) pay.findViewById(R.id.togbtnishead)).setChecked(false);
        ((ToggleButton) pay.findViewById(R.id.togbtnishead)).setChecked(true);
        // With the count field empty, switching the insurance off and on keeps the last count of
        // 2, so the total stays 190.
        assertEquals("190", ((TextView) pay.findViewById(R.id.txt_sumprice)).getText().toString());
        count.setText("");
        tap(pay.findViewById(R.id.txt_jia));
        // The + button also goes on from the last count of 2 to 3, giving 180 + 3 × 5 = 195.
        assertEquals("3", count.getText().toString());
        assertEquals("195", ((TextView) pay.findViewById(R.id.txt_sumprice)).getText().toString());
        tap(pay.findViewById(R.id.txt_yuding));
        toast("下单成功");
        JsonObject order = last("arenaorders", "2");
        assertEquals("195", order.get("payprice").getAsString());
        assertEquals("3", order.get("premiumNum").getAsString());
        // The order stores the chosen hours as the ids of hours 0, 2 and 3 in order.
        assertEquals("[\"12109\",\"12111\",\"12112\"]", order.get("slots").toString());

        // The hours are taken now, and a past date has no courts.
        select = AppTestSupport.open(AreaSelectActivity.class, select.getIntent()).get();
        shows(select, "60");
        ListView courtAgain = (ListView) ((ViewGroup) ((ViewGroup) select.findViewById(R.id.gv_content)).getChildAt(0)).findViewById(R.id.list_areacontent);
        courtAgain.performItemClick(courtAgain.getChildAt(0), 0, 0);
        assertEquals("选择场地", ((TextView) select.findViewById(R.id.txt_yuding)).getText().toString());
        // The same screen for a past date gets an answer that shows the failure toast.
        Intent old = new Intent(select.getIntent()).putExtra("date", "2016-06-28");
        AppTestSupport.open(AreaSelectActivity.class, old);
        toast("失败！");
        // a kind of court with no courts: an empty list, the wait dialog closed
        if (s.find("arenasources", "sourceId", "9011") == null) {
            JsonObject none = new JsonObject();
            none.addProperty("sourceId", "9011");
            none.addProperty("arenaId", "901");
            none.add("places", new JsonArray());
            s.table("arenasources").add(none);
        }
        AppTestSupport.open(AreaSelectActivity.class, new Intent(select.getIntent()).putExtra("arenaId", "901").putExtra("sourceId", "9011"));
        AppTestSupport.waitAnswered("no courts");
        // Even with no courts in the answer, the wait dialog must be closed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void ticketTypeSourceSessionStandCountOrderAndUnpaidPayment() throws Exception {
        MainActivity main = venuesTab("1");
        shows(main, "联赛揭幕战");
        clickRow((ListView) visible(main, R.id.list_hotticket), "联赛揭幕战");
        TicketDeailActivity ticket = next(main, TicketDeailActivity.class);
        shows(ticket, "联赛揭幕战", "虹桥综合体育馆", "2016-07-01 19:30", "80元起");
        // The ticket page's web view loads GETTICKETCONTENT followed by the ticket id.
        assertEquals(Constants.GETTICKETCONTENT + "1", shadowOf((WebView) ticket.findViewById(R.id.web_content)).getLastLoadedUrl());
        tap(ticket.findViewById(R.id.txt_yuding));
        PlaceDeailActivity place = next(ticket, PlaceDeailActivity.class);
        shows(place, "官方售票", "现场取票");
        tap(row((ViewGroup) place.findViewById(R.id.list_webselect), "官方售票").findViewById(R.id.web_yuding));

        SelectSeatActivity seat = next(place, SelectSeatActivity.class);
        shows(seat, "7月1日 19:30", "A区", "B区", "120");
        // + before a price is chosen is refused, and 预订 before a session is refused.
        tap(seat.findViewById(R.id.txt_jia));
        assertEquals("请选择票价", ShadowToast.getTextOfLatestToast());
        tap(seat.findViewById(R.id.txt_yuding));
        assertEquals("请选择场次", ShadowToast.getTextOfLatestToast());
        clickRow((AdapterView<?>) seat.findViewById(R.id.gv_changci), "7月1日 19:30");
        // the session's options answer before the stand is chosen (two answers out at once may come in either order)
        AppTestSupport.waitAnswered("session options");
        clickRow((AdapterView<?>) seat.findViewById(R.id.gv_area), "A区");
        // A区 has one price, so the wait ends once exactly one price cell shows.
        AppTestSupport.waitFor("A区 prices", () -> rows((AdapterView<?>) seat.findViewById(R.id.gv_price)) == 1);
        clickRow((AdapterView<?>) seat.findViewById(R.id.gv_price), "80");
        tap(seat.findViewById(R.id.txt_jia));
        // One + after choosing 80 makes two tickets: 2 × 80 = 160.
        assertEquals("160", ((TextView) seat.findViewById(R.id.txt_price)).getText().toString());
        tap(seat.findViewById(R.id.txt_yuding));
        AppTestSupport.waitFor("order screen", () -> shadowOf(seat).peekNextStartedActivity() != null);

        OrderPayTicketActivity pay = next(seat, OrderPayTicketActivity.class);
        shows(pay, "联赛揭幕战", "2016-07-01 19:30", "上海市浦东新区世纪大道100号");
        assertEquals("160", ((TextView) pay.findViewById(R.id.txt_sumprice)).getText().toString());
        // The stock is read before paying so the drop can be checked after.
        int stock = s.table("ticketstock").get(0).getAsJsonObject().get("num").getAsInt();
        tap(pay.findViewById(R.id.txt_yuding));
        // Payment fails, yet the order is stored as unpaid with status 1 and two tickets leave the
        // stock.
        toast("支付失败");
        JsonObject order = last("orders", "1");
        assertEquals("160", order.get("payprice").getAsString());
        assertEquals("80", order.get("price").getAsString());
        assertEquals("A区", order.get("area").getAsString());
        assertEquals("1", order.get("orderStatus").getAsString());
        assertEquals("上海市浦东新区世纪大道100号", order.get("ticketaddress").getAsString());
        assertEquals(stock - 2, s.table("ticketstock").get(0).getAsJsonObject().get("num").getAsInt());
        assertNull(shadowOf(pay).getNextStartedActivity());
        // After the failed payment the screen stays open and starts nothing.
        assertFalse(pay.isFinishing());

        // Back on the seats, another stand reloads its prices with none chosen: 预订 asks for a price.
        clickRow((AdapterView<?>) seat.findViewById(R.id.gv_area), "B区");
        // Waiting for the 120 cell makes sure B区's prices have replaced A区's, with none chosen.
        row((AdapterView<?>) seat.findViewById(R.id.gv_price), "120");
        AppTestSupport.waitAnswered("B区 prices");
        tap(seat.findViewById(R.id.txt_yuding));
        assertEquals("请选择价格", ShadowToast.getTextOfLatestToast());
        tap(seat.findViewById(R.id.txt_jia));
        assertEquals("请选择票价", ShadowToast.getTextOfLatestToast());
        // Both taps must leave the seat screen without starting an order screen.
        AppTestSupport.waitAnswered("no stock check");
        assertNull(shadowOf(seat).getNextStartedActivity());
    }

    @Test
    public void myVenueOrdersAndMyTicketOrders() throws Exception {
        // Orders are written straight to the server as user 3, one for a venue slot and one for a
        // ticket.
        post("order/addarena", "userId=3&payprice=100&totalprice=100&phoneNo=13800000003&number=1&arenadetailid1=61110&price1=100");
        post("order/add", "userId=3&typeId=2&matchs=" + URLEncoder.encode("7月8日 19:00", "UTF-8") + "&area="
                + URLEncoder.encode("东看台", "UTF-8") + "&price=120&ordertype=0&number=1&payprice=120&phoneNo=13800000003");
        // The screen reads the user id from the prefs, so it is set before opening.
        PrefUtils.putString("userId", "3", RuntimeEnvironment.getApplication());
        // Nothing in the app starts this screen; it is opened with the code extra it reads.
        MyStadiumActivity venues = AppTestSupport.open(MyStadiumActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyStadiumActivity.class).putExtra("code", 1)).get();
        shows(venues, "我的场馆", "金汇篮球馆", "100", "未付款");
        // code 1 lists only venue orders; code 2 below lists only ticket orders.
        assertFalse(AppTestSupport.texts(venues.getWindow().getDecorView()).contains("足球友谊赛"));
        MyStadiumActivity tickets = AppTestSupport.open(MyStadiumActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyStadiumActivity.class).putExtra("code", 2)).get();
        shows(tickets, "我的购票", "足球友谊赛", "120", "未付款");
        assertFalse(AppTestSupport.texts(tickets.getWindow().getDecorView()).contains("金汇篮球馆"));
    }

    @Test
    public void shippingAddressesAreListedAddedEditedMadeDefaultAndDeleted() throws Exception {
        // User 2 owns the addresses that mine() reads back.
        MainActivity main = main("2");
        tap(main.findViewById(R.id.tab_main_me));
        shows(main, "个人资料");
        tap(main.findViewById(R.id.rl_setting));
        MyUserInfoActivity info = next(main, MyUserInfoActivity.class);
        tap(info.findViewById(R.id.activity_main_information_area));
        MyShipAddressActivity list = next(info, MyShipAddressActivity.class);
        shows(list, "我的收货地址", "添加新地址");

        // Only the first add checks the prompts; the second fills the form directly.
        add(list, "李四", "13800000002", "天河路1号", "510000", true);
        add(list, "李四家", "13800000012", "深南大道2号", "518000", false);
        ListView rows = (ListView) list.findViewById(R.id.list_address);
        shows(list, "天河路1号", "深南大道2号");
        // The area picked as 广东 / 深圳市 is stored as areaId 4.
        assertEquals("4", mine("深南大道2号").get("areaId").getAsString());
        // The first address added is stored as the default.
        assertEquals("1", mine("天河路1号").get("defaults").getAsString());

        // Edit: the form comes filled; the area is picked again.
        tap(row(rows, "深南大道2号").findViewById(R.id.txt_edit));
        Intent edit = shadowOf(list).peekNextStartedActivity();
        AddShipAddressActivity form;
        synchronized (s) {
            // 完毕 while the area list is still on its way (the stand-in held) picks nothing.
            form = next(list, AddShipAddressActivity.class);
            tap(form.findViewById(R.id.rl_area));
            tap(form.findViewById(R.id.btok));
            // The area text stays empty because the area list had not arrived when 完毕 was tapped.
            assertEquals("", ((TextView) form.findViewById(R.id.txt_area)).getText().toString());
        }
        // The form opens filled with the chosen address's name, phone and postcode.
        shows(form, "修改地址", "李四家", "13800000012", "518000");
        ((EditText) form.findViewById(R.id.edit_addressdetail)).setText("深南大道8号");
        pickArea(form);
        tap(form.findViewById(R.id.red_btn));
        AppTestSupport.waitFor("saved", form::isFinishing);
        // The list reloads only when the form's OK result is delivered to it.
        shadowOf(list).receiveResult(edit, Activity.RESULT_OK, null);
        shows(list, "深南大道8号");

        // Make it the default; delete the other one through the dialog.
        tap(row(rows, "深南大道8号").findViewById(R.id.check_moren));
        // Making one address the default clears the flag on the other.
        AppTestSupport.waitFor("default", () -> "1".equals(mine("深南大道8号").get("defaults").getAsString()));
        assertEquals("0", mine("天河路1号").get("defaults").getAsString());
        tap(row(rows, "天河路1号").findViewById(R.id.txt_delete));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Item 0 of the delete dialog confirms the removal.
        shadowOf(dialog).clickOnItem(0);
        toast("删除成功");
        AppTestSupport.waitFor("one left", () -> rows(rows) == 1);
        assertNull(mine("天河路1号"));

        // The address is gone from the server meanwhile: making it the default fails, the wait dialog closes.
        s.table("addresses").remove(mine("深南大道8号"));
        tap(row(rows, "深南大道8号").findViewById(R.id.check_moren));
        AppTestSupport.waitAnswered("refused");
        // The refused request must still close the wait dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    // ---- helpers ----

    /** The main window of a logged-in user who allowed the location. */
    private static MainActivity main(String userId) {
        // userId and phonenum are read by the screens; for user 2 the phone is 13800000002.
        Context c = RuntimeEnvironment.getApplication();
        PrefUtils.putString("userId", userId, c);
        PrefUtils.putString("phonenum", "1380000000" + userId, c);
        // With the permission granted the location code runs without prompting.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        return AppTestSupport.open(MainActivity.class).get();
    }

    private static MainActivity venuesTab(String userId) throws Exception {
        MainActivity main = main(userId);
        // 羽毛球 is a venue type name, so its appearance shows the tab has loaded its types.
        tap(main.findViewById(R.id.tab_main_venue));
        shows(main, "羽毛球");
        return main;
    }

    /** A click, then the main looper runs (ButterKnife takes one click per loop). */
    private static void tap(View v) {
        // performClick returns false for a view with no click listener, so the assertion fails on
        // a tap that reaches nothing.
        assertTrue(v.performClick());
        ShadowLooper.idleMainLooper();
    }

    /** Adds an address through the form, checking its prompts in order when asked to. */
    private void add(MyShipAddressActivity list, String who, String phone, String address, String postcode, boolean prompts) throws Exception {
        // The intent is peeked first so it can be kept for receiveResult after next() has consumed
        // it.
        tap(list.findViewById(R.id.red_btn));
        Intent start = shadowOf(list).peekNextStartedActivity();
        AddShipAddressActivity form = next(list, AddShipAddressActivity.class);
        // Each step holds the expected prompt, the value and the field's id as a string; the area
        // step has no value or field and goes through pickArea.
        String[][] steps = {{"请输入收货人名称", who, "" + R.id.edit_consignee}, {"请输入电话号码", phone, "" + R.id.edit_phonenum},
                {"请输入详细地址", address, "" + R.id.edit_addressdetail}, {"请选择区域", null, null}, {"请输入邮编", postcode, "" + R.id.edit_youbian}};
        // When prompts is set, saving before each step's field is filled must show that step's
        // prompt, so the steps follow the form's order of checks.
        for (String[] step : steps) {
            if (prompts) {
                tap(form.findViewById(R.id.red_btn));
                assertEquals(step[0], ShadowToast.getTextOfLatestToast());
            }
            if (step[1] == null) {
                pickArea(form);
            } else {
                ((EditText) form.findViewById(Integer.parseInt(step[2]))).setText(step[1]);
            }
        }
        tap(form.findViewById(R.id.red_btn));
        AppTestSupport.waitFor("saved", form::isFinishing);
        // The form must finish with RESULT_OK, which is then passed to the list so it reloads.
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        shadowOf(list).receiveResult(start, Activity.RESULT_OK, null);
        shows(list, address);
    }

    /** The province and city wheels: 广东 / 深圳市. */
    private void pickArea(AddShipAddressActivity form) throws Exception {
        tap(form.findViewById(R.id.rl_area));
        WheelView provinces = (WheelView) form.findViewById(R.id.citys_one);
        // The wheels fill asynchronously, so setting index 2 is retried until the province wheel
        // keeps it.
        AppTestSupport.waitFor("wheels", () -> {
            provinces.setCurrentItem(2);
            return provinces.getCurrentItem() == 2;
        });
        ((WheelView) form.findViewById(R.id.citys_two)).setCurrentItem(1);
        tap(form.findViewById(R.id.btok));
        assertEquals("广东 深圳市", ((TextView) form.findViewById(R.id.txt_area)).getText().toString());
    }

    private void assertCity(ChoiceCityActivity city, String id, String name) {
        assertTrue(city.isFinishing());
        // Result code 2 is the code the main tab receives in the city test.
        assertEquals(2, shadowOf(city).getResultCode());
        assertEquals(id, shadowOf(city).getResultIntent().getStringExtra("cityid"));
        assertEquals(name, shadowOf(city).getResultIntent().getStringExtra("cityname"));
    }

    /** Builds the activity that the screen started last, with the intent it was started with. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity takes the intent off the queue, so each started screen can be
        // built once.
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), i.getComponent().getClassName());
        return AppTestSupport.open(type, i).get();
    }

    private static void shows(Activity a, String... texts) throws Exception {
        final View decor = a.getWindow().getDecorView();
        for (final String t : texts) {
            // Each text is waited for in turn and matched against every text in the window.
            AppTestSupport.waitFor(t, () -> AppTestSupport.texts(decor).contains(t));
        }
    }

    private static void toast(String text) throws Exception {
        // Only the latest toast counts, so a later toast hides an earlier one.
        AppTestSupport.waitFor(text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void waitVisible(Activity a, int id) throws Exception {
        AppTestSupport.waitFor("visible", () -> a.findViewById(id).getVisibility() == View.VISIBLE);
    }

    /** Rows of a list's own adapter (headers and footers left out). */
    private static int rows(AdapterView<?> list) {
        // Unwrapping HeaderViewListAdapter leaves headers and footers out; a plain adapter is
        // counted as is.
        return list.getAdapter() instanceof HeaderViewListAdapter
                ? ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() : list.getAdapter().getCount();
    }

    /** Clicks the list's own header row (position 1, under the pull-to-refresh header). */
    private static void clickHeader(ListView list) {
        // The child index is position 1 less the first visible position, so with the list scrolled
        // to the top child 1 is clicked.
        list.performItemClick(list.getChildAt(1 - list.getFirstVisiblePosition()), 1, list.getItemIdAtPosition(1));
    }

    private static View footer(ListView list) {
        // The last adapter position is the footer, and getView with no convert view returns that
        // footer's view.
        return list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
    }

    /** The shown row (a direct child) whose texts hold the text, once it is laid out. */
    private static View row(ViewGroup list, String text) throws Exception {
        final View[] found = new View[1];
        // Retried until layout has made the row a child; returns the first child whose texts
        // contain the text.
        AppTestSupport.waitFor(text, () -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                // In a ListView, header and footer children are skipped so the type header or the
                // load-more footer is never taken for a row.
                if (list instanceof ListView && isHeadOrFoot((ListView) list, i)) {
                    continue;
                }
                if (AppTestSupport.texts(list.getChildAt(i)).contains(text)) {
                    found[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    private static boolean isHeadOrFoot(ListView list, int child) {
        // Example: first visible 0, one header, count 8 and one footer: children 0 and 7 are
        // skipped, 1 to 6 are rows.
        int position = list.getFirstVisiblePosition() + child;
        return position < list.getHeaderViewsCount() || position >= list.getCount() - list.getFooterViewsCount();
    }

    private static void clickRow(AdapterView<?> list, String text) throws Exception {
        View row = row(list, text);
        // The row's adapter position and id are passed, as a real tap on that row would pass them.
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
    }

    /** The first shown view with this id (the tab has two list headers, one shown). */
    private static View visible(Activity a, int id) {
        List<View> all = new ArrayList<>();
        collect(a.getWindow().getDecorView(), id, all);
        // Throws when no shown view has the id.
        return all.get(0);
    }

    private static void collect(View v, int id, List<View> out) {
        // A view that is not VISIBLE stops the walk, so nothing under a hidden parent is
        // collected.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v.getId() == id) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), id, out);
            }
        }
    }

    private int maxId(String table) {
        // Starts at 0, so an empty table yields 0 and the first new id is 1.
        int max = 0;
        for (JsonElement e : s.table(table)) {
            max = Math.max(max, e.getAsJsonObject().get("id").getAsInt());
        }
        return max;
    }

    private boolean collected(String userId, String arenaId) {
        for (JsonElement e : s.table("collects")) {
            JsonObject c = e.getAsJsonObject();
            // Type 3 marks a venue collect, with objectId holding the venue id.
            if (c.get("userId").getAsString().equals(userId) && c.get("type").getAsString().equals("3")
                    && c.get("objectId").getAsString().equals(arenaId)) {
                return true;
            }
        }
        return false;
    }

    /** The newest row of a user in an order table. */
    private JsonObject last(String table, String userId) {
        JsonObject out = null;
        // Keeps the last match in table order, null when the user has none.
        for (JsonElement e : s.table(table)) {
            if (e.getAsJsonObject().get("userId").getAsString().equals(userId)) {
                out = e.getAsJsonObject();
            }
        }
        return out;
    }

    /** User 2's address with this street text. */
    private JsonObject mine(String address) {
        for (JsonElement e : s.table("addresses")) {
            JsonObject a = e.getAsJsonObject();
            // Only user 2's rows are searched, and the first whose street text matches is
            // returned.
            if (a.get("userId").getAsString().equals("2") && address.equals(a.get("address").getAsString())) {
                return a;
            }
        }
        return null;
    }

    private void post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(s.url + path).openConnection();
        c.setDoOutput(true);
        // The form body is sent URL-encoded as UTF-8, and the answer must contain success.
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes("UTF-8"));
        }
        assertTrue(new String(c.getInputStream().readAllBytes(), "UTF-8").contains("success"));
    }
}
