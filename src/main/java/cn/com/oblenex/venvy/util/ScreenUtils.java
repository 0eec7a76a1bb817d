/*
 * Reports whether the context's current configuration is in portrait orientation.
 */
package cn.com.oblenex.venvy.util;

import android.content.Context;
import android.content.res.Configuration;

public final class ScreenUtils {

    public static boolean isScreenOriatationPortrait(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }


}
