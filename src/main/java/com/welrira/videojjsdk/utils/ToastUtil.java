/*
 * Shows short toasts using the application instance as the Context.
 */
package com.welrira.videojjsdk.utils;

import android.widget.Toast;

import com.welrira.videojjsdk.BaseApplication;

/**
 * 用应用的 Context 弹出提示
 */
public class ToastUtil {

    public static void showMessage(String msg) {
        // The application context lets this run without an Activity, but Toast still needs a
        // thread with a Looper.
        Toast.makeText(BaseApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showMessage(int resId) {
        Toast.makeText(BaseApplication.getInstance(), resId, Toast.LENGTH_SHORT).show();
    }
}
