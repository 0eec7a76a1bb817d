/*
 * Looks up resource ids by name in the app's own package, for drawables, styles, and images that
 * may live under drawable or mipmap.
 */
package cn.com.zalrivik.venvy.util;

import android.content.Context;

/**
 * 资源工具类
 */
public final class ResourceUtils { //资源相关的工具类

    /**
     * 获取drawable id
     *
     * @param context 上下文
     * @param name    drawable name
     * @return drawable id
     */
    public static int getDrawableId(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    public static int getImageId(Context context, String name) {
        int tempid = getDrawableId(context, name);
        // getIdentifier returns 0 when no resource matches, so a missing drawable falls back to
        // mipmap, and 0 comes back if neither exists.
        if (tempid == 0) {
            tempid = context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
        }
        return tempid;
    }

    public static int getStyleId(Context context, String name) {
        return context.getResources().getIdentifier(name, "style", context.getPackageName());
    }
}
