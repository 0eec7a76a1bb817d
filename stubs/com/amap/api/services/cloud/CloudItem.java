// Stand-in for Amap's cloud search item (com.amap.api.services.cloud): one venue of stubs/data/venues.json.
package com.amap.api.services.cloud;

import com.amap.api.services.core.LatLonPoint;

import java.util.HashMap;

public class CloudItem {
    private final String mId;
    private final LatLonPoint mPoint;
    private final String mTitle;
    private final String mSnippet;
    private final HashMap<String, String> mCustomfield;
    private int mDistance;

    public CloudItem(String id, LatLonPoint point, String title, String snippet, HashMap<String, String> customfield) {
        mId = id;
        mPoint = point;
        mTitle = title;
        mSnippet = snippet;
        mCustomfield = customfield;
    }

    public String getID() {
        return mId;
    }

    public LatLonPoint getLatLonPoint() {
        return mPoint;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getSnippet() {
        return mSnippet;
    }

    public HashMap<String, String> getCustomfield() {
        return mCustomfield;
    }

    /**
     * Metres from the centre of the search that found this item.
     */
    public int getDistance() {
        return mDistance;
    }

    void setDistance(int distance) {
        mDistance = distance;
    }
}
