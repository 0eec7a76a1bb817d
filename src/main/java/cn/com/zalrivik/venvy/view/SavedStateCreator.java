/*
 * Rebuilds CirclePageIndicator.SavedState objects from a Parcel and allocates arrays of them for
 * Parcelable unmarshalling, as a raw, untyped Creator.
 */
package cn.com.zalrivik.venvy.view;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * CirclePageIndicator SavedState Creator
 */
final class SavedStateCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        return new CirclePageIndicator.SavedState(in);
    }

    @Override
    public final Object[] newArray(int size) {
        return new CirclePageIndicator.SavedState[size];
    }
}
