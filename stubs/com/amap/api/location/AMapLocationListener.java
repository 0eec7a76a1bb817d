// Stand-in for Amap's location listener (com.amap.api.location), written from the app's callers.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
