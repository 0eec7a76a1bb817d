/*
 * Robolectric test that each of the five tabs of the main window shows a first screen built from
 * server data; the square and video texts are asked of the server first, so rows that other tests
 * added do not break it.
 */
package com.welrira.videojjsdk;

import android.view.View;

import com.welrira.videojjsdk.utils.PrefUtils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.URLDecoder;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainActivityTest {

    @After
    public void tearDown() throws Exception {
        AppTestSupport.closeScreens();
    }

    @Test
    public void fiveTabsEachShowTheirFirstScreenFromTheServer() throws Exception {
        AppTestSupport.server();
        // User 1 is signed in through prefs before the window opens.
        PrefUtils.putString("userId", "1", RuntimeEnvironment.getApplication());
        MainActivity main = AppTestSupport.open(MainActivity.class).get();
        int[] tabs = {R.id.tab_main_news, R.id.tab_main_shequ, R.id.tab_main_live, R.id.tab_main_venue, R.id.tab_main_me};
        // other tests add posts and views to the shared stand-in: the square and the videos show its first rows now
        String mood = URLDecoder.decode(new JSONObject(AppTestSupport.post("mood/squareshow", "userId", "1", "page", "1"))
                .getJSONArray("squareshow").getJSONObject(0).getString("moodContent"), "UTF-8");
        String vod = new JSONObject(AppTestSupport.post("livestreaming/homevods", "type", "0", "page", "1", "order", "1"))
                .getJSONArray("vodlist").getJSONObject(0).getString("title");
        // One expected text per entry of tabs, in the same order; the square text is moodContent
        // of the first post, which comes URL-encoded and is decoded as UTF-8.
        String[] shown = {"联赛开幕战今晚打响", mood, vod, "网球", "篮球"};
        final View decor = main.getWindow().getDecorView();
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            final String text = shown[i];
            AppTestSupport.waitFor(text, () -> AppTestSupport.texts(decor).contains(text));
        }
        // After the last tab, 跑步 is expected on screen as well.
        assertTrue(AppTestSupport.texts(decor).contains("跑步"));
    }
}
