/*
 * A custom View that holds two anti-aliased paints and the index of the current page. Until init
 * runs, both paints keep Paint's default style and color. onSaveInstanceState and
 * onRestoreInstanceState copy currentPage into and out of a SavedState parcel, so the index
 * survives state saves.
 */
package cn.com.zalrivik.venvy.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/**
 * Dots under a pager, the current page filled; keeps the current page across state saves.
 */
public final class CirclePageIndicator extends View {
    int currentPage;
    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CirclePageIndicator(Context context) {
        super(context);
    }

    /**
     * White dots: outlined for other pages, filled for the current one.
     */
    public final void init() {
        pagePaint.setStyle(Paint.Style.STROKE);
        pagePaint.setColor(Color.WHITE);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.WHITE);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // The superclass state is wrapped first so that the View's own saved state comes back
        // through getSuperState on restore.
        SavedState state = new SavedState(super.onSaveInstanceState());
        state.currentPage = currentPage;
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // The cast expects the state produced by onSaveInstanceState above; any other Parcelable
        // would throw ClassCastException.
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        currentPage = savedState.currentPage;
        // Asks for a new measure and layout pass now that the page index has changed.
        requestLayout();
    }

    static class SavedState extends BaseSavedState {
        public static final Parcelable.Creator CREATOR = new SavedStateCreator();
        int currentPage;

        SavedState(Parcelable superState) {
            super(superState);
        }

        SavedState(Parcel in) {
            super(in);
            // Reads fields in the order writeToParcel wrote them: the super state first, then
            // currentPage.
            currentPage = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(currentPage);
        }
    }
}
