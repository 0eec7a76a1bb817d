// Stand-in for Amap's location fix (com.amap.api.location): an android Location with Amap's error code and city.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    public static final int LOCATION_TYPE_FIX_CACHE = 4;

    // A fix from the setting never fails.
    private int mErrorCode = 0;
    private String mErrorInfo = "success";
    private String mCity;
    /**
     * Always cache type here; Amap reports each fix's real source.
     */
    private int mLocationType = LOCATION_TYPE_FIX_CACHE;

    public AMapLocation(String provider) {
        super(provider);
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getErrorInfo() {
        return mErrorInfo;
    }

    public String getCity() {
        return mCity;
    }

    public void setCity(String city) {
        mCity = city;
    }

    public int getLocationType() {
        return mLocationType;
    }

    @Override
    public String toString() {
        return "AMapLocation[" + getLatitude() + "," + getLongitude() + " " + mCity + " errorCode=" + mErrorCode + "]";
    }
}
