/*
 * Reports portrait mode from the current configuration; ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
 * and Configuration.ORIENTATION_PORTRAIT both equal 1, so portrait configurations match.
 */
package cn.com.zalrivik.venvy.util;

import android.content.Context;
import android.content.pm.ActivityInfo;

public final class ScreenUtils {

    /**
     * 检测是否为竖屏
     *
     * @param context 上下文
     * @return true,竖屏,反之false
     */
    public static boolean isPortrait(Context context) {
        int mOrientation = context.getResources().getConfiguration().orientation;
        return mOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }
}
