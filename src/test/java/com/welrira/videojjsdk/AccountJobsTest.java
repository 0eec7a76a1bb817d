package com.welrira.videojjsdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.umeng.socialize.UMShareAPI;
import com.welrira.videojjsdk.Activity.FindPwdActivity;
import com.welrira.videojjsdk.Activity.GETRegistPwdActivity;
import com.welrira.videojjsdk.Activity.GetValidateCodeActivity;
import com.welrira.videojjsdk.Activity.LoginActivity;
import com.welrira.videojjsdk.Activity.MyUserInfoActivity;
import com.welrira.videojjsdk.Activity.RegistActivity;
import com.welrira.videojjsdk.Activity.SetTagActivity;
import com.welrira.videojjsdk.Activity.UpdatePwdActivity;
import com.welrira.videojjsdk.Activity.UserInfoActivity;
import com.welrira.videojjsdk.utils.PrefUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign-in with WeChat/QQ, registration, lost and changed passwords, profile edits and logout, from the login screen. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    private BackendServer server;
    private Context ctx;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.server();
        ctx = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() throws Exception {
        // Waits until the app's HTTP pool is idle before closing screens, so a late answer lands
        // on a live screen rather than on a destroyed one.
        AppTestSupport.closeScreens();
        // Clears the stubbed social profile so a test that set one cannot leak it into the next.
        UMShareAPI.setProfile(null);
    }

    @Test
    public void weixinOrQqSignInMakesThenFindsTheUser() throws Exception {
        Map<String, String> profile = new HashMap<>();
        profile.put("uid", "acct-union-1");
        profile.put("name", "微信 用户+1");
        profile.put("iconurl", "http://127.0.0.1/icon.png");
        UMShareAPI.setProfile(profile);
        LoginActivity login = AppTestSupport.open(LoginActivity.class).get();
        click(login, R.id.iv_login_weixin);
        // A new user's first sign-in goes through the tag screen.
        assertEquals(SetTagActivity.class.getName(), next(login).getComponent().getClassName());
        JsonObject u = server.find("users", "thirdToken", "acct-union-1");
        assertEquals("微信 用户+1", u.get("nickName").getAsString());
        assertEquals(u.get("id").getAsString(), PrefUtils.getString("userId", "-1", ctx));
        assertEquals("微信 用户+1", PrefUtils.getString("username", "", ctx));

        // A second sign-in with the same uid, through the other button, must reuse the stored
        // user: it goes straight to MainActivity instead of the tag screen.
        login = AppTestSupport.open(LoginActivity.class).get();
        click(login, R.id.iv_login_qq);
        assertEquals(MainActivity.class.getName(), next(login).getComponent().getClassName());
        // Counts the rows carrying this thirdToken; exactly one proves neither sign-in added a
        // duplicate user.
        int same = 0;
        for (JsonElement e : server.table("users")) {
            same += e.getAsJsonObject().has("thirdToken")
                    && e.getAsJsonObject().get("thirdToken").getAsString().equals("acct-union-1") ? 1 : 0;
        }
        assertEquals(1, same);

        // With no profile stubbed, the social sign-in reports a cancel, so only the toast appears
        // and no screen is started.
        UMShareAPI.setProfile(null);
        login = AppTestSupport.open(LoginActivity.class).get();
        click(login, R.id.iv_login_weixin);
        AppTestSupport.waitFor("cancel", () -> "登录取消".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void registerFromLoginScreenThenSignsInAutomatically() throws Exception {
        String phone = "13912340002";
        LoginActivity login = AppTestSupport.open(LoginActivity.class).get();
        click(login, R.id.txt_regist);
        // follow checks the started intent's target and opens that screen with the same intent, so
        // extras such as the phone number reach the next step.
        GetValidateCodeActivity step1 = follow(login, GetValidateCodeActivity.class);
        // With the phone field empty the check is local: the toast is already there once click has
        // idled the looper, so no waiting is needed.
        click(step1, R.id.red_btn);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(step1, R.id.edit_validatephone, phone);
        click(step1, R.id.red_btn);

        GETRegistPwdActivity step2 = follow(step1, GETRegistPwdActivity.class);
        assertEquals("注册", text(step2, R.id.title_bar_back_tvName));
        // The kind "regis" selects the code issued for registration; the password reset below
        // reads the "lost" code instead.
        type(step2, R.id.activity_regist_validate_edt, code(phone, "regis"));
        // "abc12" has 5 characters, one short of the 6 the screen requires, so it is refused
        // before any request is sent.
        type(step2, R.id.activity_regist_pass_edt, "abc12");
        click(step2, R.id.red_btn);
        assertEquals("密码不能少于6位", ShadowToast.getTextOfLatestToast());
        type(step2, R.id.activity_regist_pass_edt, "abc123");
        type(step2, R.id.activity_regist_pass_edtagin, "abc124");
        click(step2, R.id.red_btn);
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        type(step2, R.id.activity_regist_pass_edtagin, "abc123");
        click(step2, R.id.red_btn);

        RegistActivity step3 = follow(step2, RegistActivity.class);
        type(step3, R.id.activity_regist_name_edt, "新 来的");
        click(step3, R.id.red_btn);
        // The registration screen hands back an intent whose extras carry the phone as userId and
        // the password, for the login screen to sign in with.
        Intent back = next(step3);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertEquals(phone, back.getStringExtra("userId"));
        assertEquals("abc123", back.getStringExtra("password"));
        assertEquals("新 来的", server.find("users", "userName", phone).get("nickName").getAsString());

        // Opening the login screen with those extras signs in without typing; a user who is new
        // still goes to the tag screen.
        LoginActivity again = AppTestSupport.open(LoginActivity.class, back).get();
        assertEquals(SetTagActivity.class.getName(), next(again).getComponent().getClassName());
        assertEquals("新 来的", PrefUtils.getString("username", "", ctx));
    }

    @Test
    public void lostPasswordIsResetWithTheCodeAndTheNewOneSignsIn() throws Exception {
        String phone = "13912340003";
        // This user is stored as already past the first sign-in, so the sign-in after the reset
        // lands on MainActivity, not the tag screen.
        addUser(phone, "oldpw1", "找回者");
        LoginActivity login = AppTestSupport.open(LoginActivity.class).get();
        click(login, R.id.txt_findpwd);
        GetValidateCodeActivity step1 = follow(login, GetValidateCodeActivity.class);
        type(step1, R.id.edit_validatephone, phone);
        click(step1, R.id.red_btn);

        GETRegistPwdActivity step2 = follow(step1, GETRegistPwdActivity.class);
        assertEquals("找回密码", text(step2, R.id.title_bar_back_tvName));
        type(step2, R.id.activity_regist_validate_edt, code(phone, "lost"));
        type(step2, R.id.activity_regist_pass_edt, "newpw1");
        type(step2, R.id.activity_regist_pass_edtagin, "newpw1");
        click(step2, R.id.red_btn);
        Intent back = next(step2);
        assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());

        LoginActivity again = AppTestSupport.open(LoginActivity.class, back).get();
        assertEquals(MainActivity.class.getName(), next(again).getComponent().getClassName());
        // A successful sign-in stores the phone number in the app's preferences.
        assertEquals(phone, PrefUtils.getString("phonenum", "", ctx));
    }

    @Test
    public void changedPasswordIsCheckedSentAndSignsIn() throws Exception {
        String phone = "13912340004";
        addUser(phone, "first1", "改密者");
        signIn(phone, "first1");
        UpdatePwdActivity update = AppTestSupport.open(UpdatePwdActivity.class).get();
        click(update, R.id.red_btn);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(update, R.id.edt_oldpass, "first1");
        type(update, R.id.edit_newpass, "12345");
        click(update, R.id.red_btn);
        assertEquals("密码不能少于6位", ShadowToast.getTextOfLatestToast());
        type(update, R.id.edit_newpass, "second2");
        type(update, R.id.edit_newpassagin, "second3");
        click(update, R.id.red_btn);
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        type(update, R.id.edit_newpassagin, "second2");
        click(update, R.id.red_btn);
        // The change is confirmed only after the server answers, so the test waits for the screen
        // to finish rather than asserting straight after the tap.
        AppTestSupport.waitFor("change", update::isFinishing);
        assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());

        // Signing in with the new password reaching MainActivity proves the stored hash was
        // replaced.
        assertEquals(MainActivity.class.getName(), signIn(phone, "second2").getComponent().getClassName());
    }

    @Test
    public void nicknameAndGenderEditsShowOnTheProfile() throws Exception {
        String phone = "13912340005";
        addUser(phone, "prof12", "旧名");
        signIn(phone, "prof12");
        MyUserInfoActivity profile = AppTestSupport.open(MyUserInfoActivity.class).get();
        assertEquals("旧名", text(profile, R.id.TV_name));
        // addUser stores gender "1", which the profile shows as the first label; choosing the
        // other option below stores "0".
        assertEquals("男", text(profile, R.id.my_user_sex));

        click(profile, R.id.activity_main_information_name);
        Intent edit = shadowOf(profile).getNextStartedActivityForResult().intent;
        UserInfoActivity info = AppTestSupport.open(UserInfoActivity.class, edit).get();
        assertEquals("旧名", text(info, R.id.edit_myname));
        type(info, R.id.edit_myname, "新名 字");
        click(info, R.id.red_btn);
        AppTestSupport.waitFor("nickname", info::isFinishing);
        assertEquals(UserInfoActivity.class.getName(), edit.getComponent().getClassName());
        // Hands the profile the edit screen's result as the system would after it finishes; the
        // next assertion shows the profile redraws the name from it.
        shadowOf(profile).receiveResult(edit, 8, null);
        assertEquals("新名 字", text(profile, R.id.TV_name));

        click(profile, R.id.activity_main_information_gender);
        ShadowDialog.getLatestDialog().findViewById(R.id.my_dialog_wemon).performClick();
        // The gender label changes only after the server answers, hence the wait instead of a
        // direct assertion.
        AppTestSupport.waitFor("gender", () -> "女".equals(text(profile, R.id.my_user_sex)));
        JsonObject u = server.find("users", "userName", phone);
        assertEquals("新名 字", u.get("nickName").getAsString());
        assertEquals("0", u.get("gender").getAsString());
    }

    @Test
    public void logoutFromTheProfileClearsTheUserAndReopensLogin() throws Exception {
        String phone = "13912340006";
        addUser(phone, "bye123", "退出者");
        MainActivity main = AppTestSupport.open(MainActivity.class, signIn(phone, "bye123")).get();
        click(main, R.id.tab_main_me);
        // The settings row belongs to the me tab's content, which appears only after the tab
        // switch has run on the looper, so the test waits until the view exists.
        AppTestSupport.waitFor("me tab", () -> main.findViewById(R.id.rl_setting) != null);
        click(main, R.id.rl_setting);
        MyUserInfoActivity profile = follow(main, MyUserInfoActivity.class);
        click(profile, R.id.red_btn);
        // Logout finishes the profile screen at once, before any request, and empties the userinfo
        // preferences.
        assertTrue(profile.isFinishing());
        assertEquals("-1", PrefUtils.getString("userId", "-1", ctx));
        assertTrue(ctx.getSharedPreferences("userinfo", 0).getAll().isEmpty());
        // The main screen closes later, once the logout reaches it through the looper, and then
        // starts the login screen.
        AppTestSupport.waitFor("main closes", main::isFinishing);
        assertEquals(LoginActivity.class.getName(), next(main).getComponent().getClassName());
    }

    @Test
    public void wrongCodesAndPasswordsAreRefused() throws Exception {
        // A phone already registered gets no register code.
        GetValidateCodeActivity step1 = AppTestSupport.open(GetValidateCodeActivity.class).get();
        type(step1, R.id.edit_validatephone, "13800000002");
        click(step1, R.id.red_btn);
        // The refusal comes from the server's answer, so the toast is waited for, not read
        // straight after the tap.
        AppTestSupport.waitFor("taken", () -> "获取验证码失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(step1).getNextStartedActivity());

        // Registration with a code that was never issued: no user, no sign-in.
        Intent extras = new Intent(ctx, RegistActivity.class).putExtra("phonenum", "13912340007")
                .putExtra("validatecode", "123456").putExtra("password", "abc123");
        RegistActivity regist = AppTestSupport.open(RegistActivity.class, extras).get();
        click(regist, R.id.red_btn);
        AppTestSupport.waitFor("regist", () -> "注册失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(regist).getNextStartedActivity());
        assertNull(server.find("users", "userName", "13912340007"));

        // A reset with the wrong code, and a change with the wrong old password, leave the password as it was.
        String phone = "13912340008";
        addUser(phone, "keep12", "守密者");
        // The type extra set to findpwd puts the shared password screen into reset mode, the same
        // one reached from the login screen's lost-password link.
        Intent find = new Intent(ctx, GETRegistPwdActivity.class).putExtra("phonenum", phone).putExtra("type", "findpwd");
        GETRegistPwdActivity reset = AppTestSupport.open(GETRegistPwdActivity.class, find).get();
        // No code was requested for this phone in this test, so any code typed here is refused.
        type(reset, R.id.activity_regist_validate_edt, "000000");
        type(reset, R.id.activity_regist_pass_edt, "other12");
        type(reset, R.id.activity_regist_pass_edtagin, "other12");
        click(reset, R.id.red_btn);
        AppTestSupport.waitFor("reset", () -> "修改密码失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(reset).getNextStartedActivity());

        signIn(phone, "keep12");
        // The reset above already left the same failure toast; clearing it keeps that old toast
        // from satisfying the wait after the change attempt.
        ShadowToast.reset();
        UpdatePwdActivity update = AppTestSupport.open(UpdatePwdActivity.class).get();
        type(update, R.id.edt_oldpass, "wrong1");
        type(update, R.id.edit_newpass, "other12");
        type(update, R.id.edit_newpassagin, "other12");
        click(update, R.id.red_btn);
        AppTestSupport.waitFor("update", () -> "修改密码失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!update.isFinishing());
        // The original password still signing in proves that neither refused attempt changed the
        // stored one.
        assertEquals(MainActivity.class.getName(), signIn(phone, "keep12").getComponent().getClassName());
    }

    /** A user of this test's own, stored as registration stores one, already past the first sign-in. */
    private void addUser(String phone, String password, String nick) {
        // The new id is one past the largest stored id, kept as a string like the rest; with ids 1
        // and 7 stored it is "8". Every stored id must parse as an int.
        int id = 0;
        for (JsonElement e : server.table("users")) {
            id = Math.max(id, e.getAsJsonObject().get("id").getAsInt());
        }
        JsonObject u = new JsonObject();
        u.addProperty("id", String.valueOf(id + 1));
        u.addProperty("userName", phone);
        // Stored as the app's md5 of password followed by phone, so the login screen's hash of
        // what it sends matches the row.
        u.addProperty("password", FindPwdActivity.md5(password + phone));
        u.addProperty("nickName", nick);
        u.addProperty("gender", "1");
        u.addProperty("headImage", "");
        u.addProperty("isV", "n");
        u.addProperty("loggedIn", true);
        server.table("users").add(u);
    }

    /** Signs in on the login screen; returns the screen it opens. */
    private Intent signIn(String phone, String password) throws Exception {
        // Returns the intent the login screen starts, waiting up to ten seconds; a sign-in that
        // never moves on fails with a timeout.
        LoginActivity login = AppTestSupport.open(LoginActivity.class).get();
        type(login, R.id.ET_phone, phone);
        type(login, R.id.ET_userPass, password);
        click(login, R.id.red_btn);
        return next(login);
    }

    /** The code the server issued for the phone (it keeps it instead of sending an SMS). */
    private String code(String phone, String kind) {
        // Returns the first code row matching both phone and kind; a missing code fails the test
        // with an AssertionError instead of returning null.
        for (JsonElement e : server.table("codes")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("phone").getAsString().equals(phone) && c.get("kind").getAsString().equals(kind)) {
                return c.get("code").getAsString();
            }
        }
        throw new AssertionError("no code for " + phone);
    }

    /**
     * Waits with peek, which leaves the intent queued, then takes it with get, so a later call
     * sees only the screens started after this one.
     */
    private static Intent next(final Activity a) throws Exception {
        AppTestSupport.waitFor("next screen", () -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * Fails on the assertion if the activity started any screen other than the expected one,
     * before opening anything.
     */
    private static <T extends Activity> T follow(Activity from, Class<T> screen) throws Exception {
        Intent next = next(from);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return AppTestSupport.open(screen, next).get();
    }

    /** Taps a view and lets the main looper run (ButterKnife's debounce takes one tap a frame). */
    private static void click(Activity a, int id) {
        // Idling the main looper after the tap runs the handlers it posts, including ButterKnife's
        // re-enabling of taps, so two clicks in a row both register.
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Replaces the whole field text, so retyping after a refused attempt leaves no earlier input
     * behind.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Fails with a ClassCastException if the id is not a TextView.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
