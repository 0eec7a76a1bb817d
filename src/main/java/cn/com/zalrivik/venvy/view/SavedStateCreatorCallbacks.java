/*
 * Parcel creator callbacks for VerticalViewPager.SavedState: createFromParcel rebuilds a state
 * from the parcel with the given class loader, and newArray allocates a typed array of the
 * requested size.
 */
package cn.com.zalrivik.venvy.view;

import android.os.Parcel;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;

final class SavedStateCreatorCallbacks implements ParcelableCompatCreatorCallbacks {
	@Override
	public final Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
		return new VerticalViewPager.SavedState(parcel, classLoader);
	}

	@Override
	public final Object[] newArray(int size) {
		return new VerticalViewPager.SavedState[size];
	}
}
