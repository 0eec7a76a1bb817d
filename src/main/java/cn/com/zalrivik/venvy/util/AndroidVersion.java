package cn.com.zalrivik.venvy.util;

import android.os.Build;

public final class AndroidVersion {
    /**
     * Compare versions of the Android platform.
     *
     * @param version the api level to check for
     * @return true if the current platform is at least version, false otherwise; for example
     * if the platform api level is 11, and version is 10, the return value will be true.
     */
    public static boolean isSdkAtLeast(int version) {
        // Equal levels count as supported, so asking for the running level returns true.
        return Build.VERSION.SDK_INT >= version;
    }
}
