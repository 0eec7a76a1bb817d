// Stand-in for Umeng analytics (com.umeng.analytics): an analytics service, so nothing is recorded or sent.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    /**
     * Empty here; Umeng's saves pending analytics before the process is killed.
     */
    public static void onKillProcess(Context context) {
    }
}
