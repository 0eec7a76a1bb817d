// Stand-in for Amap's location client (com.amap.api.location): no device, so the fix comes from the system property
// "amap.location" = "lat,lng[,city]" (default 31.215555,121.344842,上海), delivered on the main looper.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    public static final String PROPERTY = "amap.location";

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private AMapLocationListener mListener;
    private AMapLocationClientOption mOption = new AMapLocationClientOption();
    private final Runnable mFix = new Runnable() {
        @Override
        public void run() {
            if (mListener != null) {
                mListener.onLocationChanged(locate(mOption.isNeedAddress()));
            }
            if (!mOption.isOnceLocation()) {
                mHandler.postDelayed(this, mOption.getInterval());
            }
        }
    };

    /**
     * The context is ignored here, whereas Amap's client uses it to reach the device's location
     * services.
     */
    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        mListener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        mOption = option;
    }

    /**
     * The first fix comes at once; without setOnceLocation(true) another follows every interval.
     */
    public void startLocation() {
        mHandler.removeCallbacks(mFix);
        mHandler.post(mFix);
    }

    public void stopLocation() {
        mHandler.removeCallbacks(mFix);
    }

    public void onDestroy() {
        stopLocation();
        mListener = null;
    }

    static AMapLocation locate(boolean needAddress) {
        String[] parts = System.getProperty(PROPERTY, "31.215555,121.344842,上海").split(",");
        AMapLocation location = new AMapLocation("lbs");
        location.setLatitude(Double.parseDouble(parts[0].trim()));
        location.setLongitude(Double.parseDouble(parts[1].trim()));
        // Every fix reports a fixed 30 m accuracy, not one measured as by Amap's client.
        location.setAccuracy(30);
        location.setTime(System.currentTimeMillis());
        if (needAddress) {
            location.setCity(parts.length > 2 ? parts[2].trim() : "");
        }
        return location;
    }
}
