/*
 * Robolectric tests of LoginActivity against the server from AppTestSupport. A known phone and
 * password reach MainActivity and leave the user's id, nick name and phone in prefs. A wrong
 * password gets the failure toast and starts nothing, and empty or short fields are refused with
 * their toasts at once.
 */
package com.welrira.videojjsdk;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.welrira.videojjsdk.Activity.LoginActivity;
import com.welrira.videojjsdk.utils.PrefUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private LoginActivity login;

    @Before
    public void setUp() throws Exception {
        // Only started here; the users it holds are the ones the tests log in with.
        AppTestSupport.server();
        login = AppTestSupport.open(LoginActivity.class).get();
    }

    @After
    public void tearDown() throws Exception {
        AppTestSupport.closeScreens();
    }

    private void submit(String phone, String password) {
        ((EditText) login.findViewById(R.id.ET_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.ET_userPass)).setText(password);
        // red_btn submits both fields.
        login.findViewById(R.id.red_btn).performClick();
    }

    @Test
    public void seededUserReachesMainWindowWithPrefs() throws Exception {
        submit("13800000001", "123456");
        // peek waits without taking the intent, which the next line takes.
        AppTestSupport.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        Context c = login.getApplicationContext();
        assertEquals("1", PrefUtils.getString("userId", "-1", c));
        assertEquals("张三", PrefUtils.getString("username", "", c));
        assertEquals("13800000001", PrefUtils.getString("phonenum", "", c));
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        submit("13800000001", "654321");
        AppTestSupport.waitFor(() -> "登录失败！".equals(ShadowToast.getTextOfLatestToast()));
        // Nothing may be started after the failure.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void emptyFieldsGiveTheCodesToasts() {
        submit("", "123456");
        // Checked without waiting, in the order phone, password, length; "123" has 3 characters,
        // below the minimum of six.
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        submit("13800000001", "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        submit("13800000001", "123");
        assertEquals("密码不能少于6位", ShadowToast.getTextOfLatestToast());
    }
}
