/*
 * Converts dp lengths to whole pixels using the display density, and measures text and views in
 * pixels. The three extra dp methods forward to dpToPx, and getTextWidth forwards to getViewWidth.
 */
package cn.com.zalrivik.venvy.util;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * dp to px and text/view measuring.
 */
public final class DensityUtils {

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel instead of truncating. For
        // example, 10 dp at density 1.5 gives 15.0 + 0.5 = 15.5, which becomes 15, and 3 dp at 1.5
        // gives 4.5 + 0.5 = 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dipToPx(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Width of the view's text in px, as its paint draws it.
     */
    public static int measureWidth(TextView textView) {
        return (int) textView.getPaint().measureText(textView.getText().toString());
    }

    public static int getTextWidth(TextView textView) {
        return getViewWidth(textView);
    }

    public static int getTextHeight(TextView textView) {
        // Measuring with UNSPECIFIED lets the view take its natural size, and it overwrites the
        // view's measured size until its next layout pass.
        textView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        return textView.getMeasuredHeight();
    }

    /**
     * Width the view wants when it is not constrained.
     */
    public static int getViewWidth(View view) {
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        return view.getMeasuredWidth();
    }
}
