package com.welrira.videojjsdk;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.welrira.videojjsdk.Activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (README): Robolectric hosts the app. Starts the backend stand-in, launches the launcher activity, prints
 * what it shows and writes target/start-login.png; with -Dstart.user and -Dstart.password it logs in and does the
 * same for the next screen (target/start-next.png). Run: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        // Starting the backend also re-enables ButterKnife taps, which the login button's click
        // below depends on.
        System.out.println("backend stand-in: " + AppTestSupport.server().url);
        final Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        show(login, "start-login");
        String user = System.getProperty("start.user");
        // Without -Dstart.user the run ends after the login screen's picture. The password
        // property is read only past this point.
        if (user == null) {
            return;
        }
        ((EditText) login.findViewById(R.id.ET_phone)).setText(user);
        ((EditText) login.findViewById(R.id.ET_userPass)).setText(System.getProperty("start.password"));
        login.findViewById(R.id.red_btn).performClick();
        AppTestSupport.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        // The next screen is rebuilt from the intent the login started, which must name its class:
        // an action-only intent has no component and fails here.
        Activity a = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();
        show(a, "start-next");
    }

    private static void show(Activity a, String name) throws Exception {
        // About 1.5 seconds of looper runs, so the screen's first requests have answered before
        // its texts and picture are taken.
        AppTestSupport.settle(1500);
        System.out.println("== " + a.getClass().getSimpleName() + " shows: " + AppTestSupport.texts(a.getWindow().getDecorView()));
        System.out.println("== picture: " + AppTestSupport.png(a, name).getAbsolutePath());
    }
}
