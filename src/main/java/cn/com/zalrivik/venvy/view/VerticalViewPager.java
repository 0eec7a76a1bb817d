/*
 * A ViewGroup that gives every child the pager's full size and stacks the children top to bottom,
 * with child i at y = i * height, so showing page n means scrolling to n * height. setCurrentItem
 * either jumps there or starts the Scroller. computeScroll then moves the view on each frame until
 * the Scroller finishes, and afterwards posts a ScrollEndRunnable. The scrolling flag stays set
 * until resetScrollState clears it. Only the current index is saved across state saves, and a
 * restore jumps to it without animation.
 */
package cn.com.zalrivik.venvy.view;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.os.ParcelableCompat;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * Pager that shows its child views one page high, stacked vertically, and scrolls between them.
 * The adapter gives the page count.
 */
public class VerticalViewPager extends ViewGroup {
    static final int[] LAYOUT_ATTRS = new int[]{android.R.attr.layout_gravity};

    /**
     * Read by AutoScrollPager by name, to swap in a scroller with a scaled speed.
     */
    private static final Interpolator mt = new QuinticEaseOutInterpolator();
    /**
     * Drives smooth scrolls with the quintic ease-out interpolator; computeScroll reads its
     * position on every frame.
     */
    private Scroller mC;

    AbstractPagerAdapter adapter;
    int currentItem;
    /**
     * Stays true from the start of a smooth scroll until resetScrollState runs. While it is set,
     * every computeScroll that happens after the Scroller has finished posts a ScrollEndRunnable.
     */
    private boolean scrolling;

    public VerticalViewPager(Context context) {
        super(context);
        mC = new Scroller(context, mt);
        ViewCompat.setAccessibilityDelegate(this, new PagerAccessibilityDelegate(this));
    }

    public AbstractPagerAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        currentItem = item;
        // With a pager 400 px tall, item 3 targets y = 1200. The index is stored before any
        // scrolling starts, so getCurrentItem already reports the target while the animation is
        // still running.
        int targetY = item * getHeight();
        if (smoothScroll) {
            scrolling = true;
            // startScroll takes a distance rather than a position, so dy is the target minus the
            // current scroll; going from y 400 to 1200 gives a dy of 800.
            mC.startScroll(0, getScrollY(), 0, targetY - getScrollY());
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            // Stopping the Scroller first keeps a running animation from pulling the view away
            // from the target on the next computeScroll.
            mC.abortAnimation();
            scrollTo(0, targetY);
        }
    }

    @Override
    public void computeScroll() {
        if (mC.computeScrollOffset()) {
            // Each frame scrolls to the Scroller's current position and asks for another frame,
            // until computeScrollOffset reports that the scroll is over.
            scrollTo(mC.getCurrX(), mC.getCurrY());
            ViewCompat.postInvalidateOnAnimation(this);
        } else if (scrolling) {
            post(new ScrollEndRunnable(this));
        }
    }

    final void resetScrollState() {
        scrolling = false;
    }

    /**
     * Lays the pages out again and puts the current one in view.
     */
    final void refreshPages() {
        requestLayout();
        // Scrolling to currentItem * height keeps the current page lined up with the stacked
        // children.
        scrollTo(0, currentItem * getHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Every child is measured EXACTLY at the pager's measured size, so each page fills the
        // whole pager.
        int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(width, height);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Positions are relative to the pager, so child i spans from i * height to (i + 1) *
            // height; with a height of 400, child 2 sits at 800 to 1200.
            child.layout(0, i * height, r - l, (i + 1) * height);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        SavedState state = new SavedState(super.onSaveInstanceState());
        state.position = currentItem;
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        // Passing false makes a restore jump straight to the saved page instead of animating to
        // it.
        setCurrentItem(savedState.position, false);
    }

    public static class SavedState extends BaseSavedState {
        public static final Parcelable.Creator<SavedState> CREATOR = ParcelableCompat.newCreator(new SavedStateCreatorCallbacks());
        int position;

        SavedState(Parcelable superState) {
            super(superState);
        }

        SavedState(Parcel in, ClassLoader loader) {
            super(in);
            // Reads position after the super state, matching the order used in writeToParcel.
            position = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(position);
        }
    }
}
