/*
 * Holds one process-wide theme colour string, starting at a fixed default; setThemeColor replaces
 * it only when given a non-empty value.
 */
package cn.com.zalrivik.venvy.global;

import android.app.Application;
import android.text.TextUtils;

public class ThemeColor extends Application {
    static String themeColor = "#b74615";

    public static void setThemeColor(String color) {
        if(!TextUtils.isEmpty(color)){
            themeColor = color;
        }
    }

    public static String getThemeColor() {
        return themeColor;
    }
}
