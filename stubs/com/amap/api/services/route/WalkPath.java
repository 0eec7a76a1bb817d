// Stand-in for Amap's walking path (com.amap.api.services.route): a straight leg with its length and walking time.
package com.amap.api.services.route;

public class WalkPath {
    private final float mDistance;
    private final long mDuration;

    WalkPath(float distance, long duration) {
        mDistance = distance;
        mDuration = duration;
    }

    /** Metres. */
    public float getDistance() {
        return mDistance;
    }

    /** Seconds. */
    public long getDuration() {
        return mDuration;
    }
}
