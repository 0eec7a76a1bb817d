// Stand-in for Amap's icon factory (com.amap.api.maps.model), written from the app's callers.
package com.amap.api.maps.model;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
