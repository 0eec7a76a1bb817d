/*
 * Static helpers that convert dp to pixels, read the installed versionCode and copy coordinates
 * from the search-service point type to the map LatLng type.
 */
package com.welrira.videojjsdk.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

/**
 * 尺寸、版本号和坐标转换
 */
public class CommomUtil {

    public static int dip2px(Context context, int dip) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to the nearest pixel. For example, 3dip at density
        // 1.5 gives 4.5+0.5=5.
        return (int) (dip * scale + 0.5f);
    }

    /**
     * @return 当前安装的版本号，取不到时为 0
     */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static LatLng convertToLatLng(LatLonPoint point) {
        // Copies latitude and longitude into a new map-side LatLng.
        return new LatLng(point.getLatitude(), point.getLongitude());
    }
}
