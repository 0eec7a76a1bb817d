package cn.com.oblenex.venvy.util;

import android.content.Context;

/**
 * Looks resources up by name in the app's package; a name that is not there gives 0.
 */
public final class ResourceUtils {

    public static int getId(Context context, String name) {
        return getIdentifier(context, name, "id");
    }

    /**
     * A result of 0 must be checked before use. Inflating layout id 0 throws
     * Resources.NotFoundException.
     */
    public static int getLayoutId(Context context, String name) {
        return getIdentifier(context, name, "layout");
    }

    public static int getStringId(Context context, String name) {
        return getIdentifier(context, name, "string");
    }

    public static int getAnimId(Context context, String name) {
        return getIdentifier(context, name, "anim");
    }

    /**
     * Looks in drawable first and falls back to mipmap.
     */
    public static int getDrawableOrmipmapId(Context context, String name) {
        int id = getIdentifier(context, name, "drawable");
        // Resource ids are never 0, so 0 means not found in drawable.
        if (id == 0) {
            id = getIdentifier(context, name, "mipmap");
        }
        return id;
    }

    private static int getIdentifier(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
