/*
 * Builds a dialog without a title, entirely in code: a horizontal row holding a spinning progress
 * bar and a message taken from a string resource, shown on a white card with rounded corners.
 * Sizes are scaled by screen density, and a touch outside the dialog does not dismiss it.
 */
package com.welrira.videojjsdk.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welrira.videojjsdk.R;

/**
 * 加载中对话框：转圈加一行提示文字
 */
public class ECProgressDialog extends Dialog {

    public ECProgressDialog(Context context) {
        this(context, R.string.please_wait);
    }

    public ECProgressDialog(Context context, int resId) {
        super(context);
        // This must come before setContentView, which is why the content is set last.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        // This is 16 dp in pixels: at density 2.0 it is 32 px, and the corner radius below becomes
        // 16 px.
        int padding = (int) (16 * density);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(8 * density);
        layout.setBackground(background);

        layout.addView(new ProgressBar(context));
        TextView message = new TextView(context);
        message.setText(resId);
        message.setTextColor(Color.DKGRAY);
        message.setPadding(padding, 0, 0, 0);
        layout.addView(message);

        setContentView(layout);
        setCanceledOnTouchOutside(false);
        // The window's own background is made transparent so that only the rounded card shows.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }
}
