// Stand-in for Amap's cloud search (com.amap.api.services.cloud): searches the venues of venues.json (classpath root,
// else stubs/data/venues.json) on a background thread; real distances, radius bound, keyword, sorting, 0-based pages.
package com.amap.api.services.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;

public class CloudSearch {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnCloudSearchListener mListener;

    /**
     * Only onCloudSearched is ever called here; with no detail search in this stub,
     * onCloudItemDetailSearched never fires.
     */
    public interface OnCloudSearchListener {
        void onCloudSearched(CloudResult result, int resultCode);

        void onCloudItemDetailSearched(CloudItemDetail detail, int resultCode);
    }

    public CloudSearch(Context context) {
    }

    public void setOnCloudSearchListener(OnCloudSearchListener listener) {
        mListener = listener;
    }

    /**
     * Amap sends the query to its cloud-map service, but this stub reads the local venues file on
     * a new thread for each call. Any failure, such as a missing file or malformed JSON, gives a
     * null result with the IO error code.
     */
    public void searchCloudAsyn(final Query query) {
        new Thread() {
            @Override
            public void run() {
                CloudResult result = null;
                int code = AMapException.CODE_AMAP_SUCCESS;
                try {
                    result = search(query);
                } catch (Exception e) {
                    code = AMapException.CODE_AMAP_CLIENT_IO_EXCEPTION;
                }
                final CloudResult r = result;
                final int c = code;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mListener != null) {
                            mListener.onCloudSearched(r, c);
                        }
                    }
                });
            }
        }.start();
    }

    private CloudResult search(Query query) throws Exception {
        JSONArray venues = new JSONArray(readVenues());
        LatLonPoint center = query.mBound.mCenter;
        ArrayList<CloudItem> found = new ArrayList<CloudItem>();
        for (int i = 0; i < venues.length(); i++) {
            JSONObject v = venues.getJSONObject(i);
            String title = v.optString("title");
            String snippet = v.optString("snippet");
            // Unlike Amap's server-side search, a keyword here matches only as a case-sensitive
            // substring of the title or snippet. An empty or null keyword keeps every venue within
            // the radius.
            if (query.mQueryString.length() > 0 && !title.contains(query.mQueryString) && !snippet.contains(query.mQueryString)) {
                continue;
            }
            LatLonPoint point = new LatLonPoint(v.getDouble("lat"), v.getDouble("lng"));
            int distance = Math.round(LatLonPoint.distance(center, point));
            if (distance > query.mBound.mRadius) {
                continue;
            }
            HashMap<String, String> fields = new HashMap<String, String>();
            JSONObject custom = v.optJSONObject("customfield");
            if (custom != null) {
                for (Iterator<String> keys = custom.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    fields.put(key, custom.getString(key));
                }
            }
            CloudItem item = new CloudItem(v.getString("id"), point, title, snippet, fields);
            item.setDistance(distance);
            found.add(item);
        }
        if (query.mSortingrules != null && query.mSortingrules.mType == Sortingrules.DISTANCE) {
            Collections.sort(found, new Comparator<CloudItem>() {
                @Override
                public int compare(CloudItem a, CloudItem b) {
                    return a.getDistance() - b.getDistance();
                }
            });
        }
        int from = Math.min(found.size(), query.mPageNum * query.mPageSize);
        int to = Math.min(found.size(), from + query.mPageSize);
        return new CloudResult(query, new ArrayList<CloudItem>(found.subList(from, to)));
    }

    private String readVenues() throws IOException {
        InputStream in = CloudSearch.class.getResourceAsStream("/venues.json");
        if (in == null) {
            in = new FileInputStream(new File("stubs/data/venues.json"));
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    public static class Query {
        private final String mQueryString;
        private final SearchBound mBound;
        private int mPageSize = 20;
        private int mPageNum;
        private Sortingrules mSortingrules;

        // The data file is the only table, whatever its id.
        public Query(String tableId, String query, SearchBound bound) throws AMapException {
            if (tableId == null || bound == null) {
                throw new AMapException("tableId and bound are required");
            }
            mQueryString = query == null ? "" : query;
            mBound = bound;
        }

        public void setPageSize(int pageSize) {
            mPageSize = pageSize;
        }

        /**
         * Pages count from 0.
         */
        public void setPageNum(int pageNum) {
            mPageNum = pageNum;
        }

        public void setSortingrules(Sortingrules sortingrules) {
            mSortingrules = sortingrules;
        }
    }

    public static class SearchBound {
        private final LatLonPoint mCenter;
        private final int mRadius;

        /**
         * A circle of radiusInMeters around center.
         */
        public SearchBound(LatLonPoint center, int radiusInMeters) {
            mCenter = center;
            mRadius = radiusInMeters;
        }
    }

    public static class Sortingrules {
        /** Data file order. */
        public static final int WEIGHT = 0;
        /** Nearest first. */
        public static final int DISTANCE = 1;

        private final int mType;

        public Sortingrules(int type) {
            mType = type;
        }
    }
}
