/*
 * Tells whether a Configuration orientation code is landscape; portrait, square or undefined codes
 * all give false.
 */
package cn.com.zalrivik.venvy.util;

import android.content.res.Configuration;

public final class OrientationUtils {
    /**
     * 根据传入Configuration.ORIENTATION_XXX判断是否横屏
     *
     * @param orientation Configuration
     * @return boolean
     */
    public static boolean isLandscape(int orientation) {
        return orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
