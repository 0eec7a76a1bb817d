// Stand-in for Amap's cloud search result (com.amap.api.services.cloud): one page of items for a query.
package com.amap.api.services.cloud;

import java.util.ArrayList;

public class CloudResult {
    private final CloudSearch.Query mQuery;
    private final ArrayList<CloudItem> mClouds;

    CloudResult(CloudSearch.Query query, ArrayList<CloudItem> clouds) {
        mQuery = query;
        mClouds = clouds;
    }

    public CloudSearch.Query getQuery() {
        return mQuery;
    }

    public ArrayList<CloudItem> getClouds() {
        return mClouds;
    }
}
