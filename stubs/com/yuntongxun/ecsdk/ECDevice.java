// Stand-in for Yuntongxun ECSDK's device entry point (com.yuntongxun.ecsdk): a cloud IM service, so init and login only
// keep local state and the group manager answers from memory; callbacks come on the main looper.
package com.yuntongxun.ecsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class ECDevice {
    private static boolean sInitialized;
    private static ECInitParams sLoginParams;
    private static final ECGroupManager sGroupManager = new ECGroupManager();

    public interface InitListener {
        void onInitialized();

        void onError(Exception exception);
    }

    public static void initial(Context context, final InitListener listener) {
        sInitialized = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onInitialized();
            }
        });
    }

    public static boolean isInitialized() {
        return sInitialized;
    }

    /**
     * Only stores the params; the SDK would connect and check key and token.
     */
    public static void login(ECInitParams params) {
        sLoginParams = params;
    }

    /**
     * The user id of the last login, or null.
     */
    public static String getLoginUserid() {
        return sLoginParams == null ? null : sLoginParams.getUserid();
    }

    public static ECGroupManager getECGroupManager() {
        return sGroupManager;
    }
}
