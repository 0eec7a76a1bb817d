/*
 * Stores the application context and login mode passed to init in static fields and logs the mode;
 * it performs no login itself.
 */
package com.welrira.videojjsdk.ui;

import android.content.Context;

import com.welrira.videojjsdk.utils.LogUtil;
import com.yuntongxun.ecsdk.ECInitParams;

/**
 * 云通讯 SDK 初始化。IM 服务在本工程里只有替身（stubs/com/yuntongxun），没有登录这一步，
 * 这里记下应用 Context 和登录方式
 */
public class SDKCoreHelper {

    private static Context context;
    private static ECInitParams.LoginMode loginMode;

    public static void init(Context ctx, ECInitParams.LoginMode mode) {
        // The application context is kept so a passed activity is not held by the static field.
        context = ctx.getApplicationContext();
        loginMode = mode;
        LogUtil.d("SDKCoreHelper", "init " + mode);
    }
}
