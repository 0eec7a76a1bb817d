/*
 * Schedules a runnable on a view after one 60 fps frame interval: 1000 / 60 is 16 ms in integer
 * division, and it is posted through postDelayed.
 */
package com.welrira.videojjsdk.view.select.photoview;

import android.view.View;

public class Compat {
    private static final int SIXTY_FPS_INTERVAL = 1000 / 60;

    /**
     * 它是由PostDelay去做的 后面的延时了
     * */
    public static void postOnAnimation(View view, Runnable runnable) {
        view.postDelayed(runnable, SIXTY_FPS_INTERVAL);
    }
}
