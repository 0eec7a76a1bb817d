/*
 * A title-less Dialog that shows the given view at a chosen window gravity.
 */
package com.welrira.videojjsdk.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

/**
 * 以给定位置显示一个自定义内容的对话框
 */
public class AlertView extends Dialog {

    public AlertView(Context context, int gravity, View contentView) {
        super(context);
        // requestWindowFeature must come before setContentView or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(contentView);
        // gravity takes Gravity constants, such as BOTTOM for a bottom sheet.
        getWindow().setGravity(gravity);
    }
}
