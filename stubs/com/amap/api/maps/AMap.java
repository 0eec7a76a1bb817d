// Stand-in for Amap's map controller (com.amap.api.maps): keeps the markers it is given and draws nothing.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    private final List<Marker> mMarkers = new ArrayList<Marker>();
    private OnMapClickListener mOnMapClickListener;

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mOnMapClickListener = listener;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        mMarkers.add(marker);
        return marker;
    }

    /**
     * This returns every marker ever added, not only those on screen as in Amap, and it hands back
     * the live list itself.
     */
    public List<Marker> getMapScreenMarkers() {
        return mMarkers;
    }

    public void clear() {
        mMarkers.clear();
    }
}
