// Stand-in for Amap's cloud item detail (com.amap.api.services.cloud): the app only names the type.
package com.amap.api.services.cloud;

import com.amap.api.services.core.LatLonPoint;

import java.util.HashMap;

public class CloudItemDetail extends CloudItem {
    public CloudItemDetail(String id, LatLonPoint point, String title, String snippet, HashMap<String, String> customfield) {
        super(id, point, title, snippet, customfield);
    }
}
