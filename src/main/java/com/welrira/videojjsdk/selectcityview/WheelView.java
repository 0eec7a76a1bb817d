/*
 * Vertical picker that draws the adapter's items around a centre line, with the current item
 * between two divider lines. Drags and flings both feed pixel deltas into doScroll. doScroll moves
 * scrollingOffset and steps currentItem whenever the offset passes half an item height, notifying
 * listeners on every step. computeScroll drives the Scroller each frame. Once a fling ends and no
 * finger is down, it starts a second scroll of exactly -scrollingOffset, so the wheel settles on
 * an item.
 */
package com.welrira.videojjsdk.selectcityview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.Scroller;

import com.welrira.videojjsdk.selectcityview.adapter.ArrayWheelAdapter;
import com.welrira.videojjsdk.selectcityview.listener.OnWheelChangedListener;

import java.util.LinkedList;
import java.util.List;

/**
 * 滚轮选择控件：上下拖动或快速滑动切换当前项，停止后自动对齐到中间一项
 */
public class WheelView extends View {

    /** 对齐动画时长 */
    private static final int SCROLLING_DURATION = 400;

    /**
     * Null until setViewAdapter; until then only the divider lines are drawn and touches are
     * ignored.
     */
    private ArrayWheelAdapter<?> viewAdapter;
    private int currentItem = 0;
    /**
     * Number of rows the measured height is sized for.
     */
    private int visibleItems = 5;
    /** 当前项相对中线的偏移，向下为正 */
    private int scrollingOffset;

    /**
     * Shared by fling and justification; the justifying flag tells which of the two it is running.
     */
    private Scroller scroller;
    private VelocityTracker velocityTracker;
    /**
     * Y of the last applied move; drag deltas are measured from it.
     */
    private float lastTouchY;
    /**
     * Scroller Y already applied; reset to 0 before each fling or justification, since both start
     * at 0.
     */
    private int lastScrollY;
    private boolean justifying;
    /**
     * True while a finger is down, which holds off the justification in computeScroll.
     */
    private boolean touching;

    private Paint textPaint;
    private Paint linePaint;
    private List<OnWheelChangedListener> changingListeners = new LinkedList<OnWheelChangedListener>();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint = new Paint();
        linePaint.setColor(0xFFDDDDDD);
        linePaint.setStrokeWidth(2);
    }

    /**
     * Changes only the measured height; onDraw still draws visibleItems/2+1 rows on each side of
     * the current one.
     */
    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public void setViewAdapter(ArrayWheelAdapter<?> viewAdapter) {
        this.viewAdapter = viewAdapter;
        // Clamps the current item into the new adapter's range, and an empty adapter leaves it at
        // 0; listeners are not told of this change and scrollingOffset is kept.
        if (currentItem >= viewAdapter.getItemsCount()) {
            currentItem = Math.max(0, viewAdapter.getItemsCount() - 1);
        }
        requestLayout();
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        // Out-of-range indexes and calls made before an adapter is set are ignored.
        if (viewAdapter == null || index < 0 || index >= viewAdapter.getItemsCount()) {
            return;
        }
        // Jumps without animation, dropping any partial drag offset.
        scrollingOffset = 0;
        if (index != currentItem) {
            changeItem(index);
        }
        invalidate();
    }

    /**
     * Listeners run synchronously in the order they were added, after currentItem already holds
     * the new value.
     */
    private void changeItem(int index) {
        int old = currentItem;
        currentItem = index;
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, old, index);
        }
    }

    private float textSizePx() {
        int sp = viewAdapter != null ? viewAdapter.getTextSize() : 18;
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    /**
     * Row height is two text heights, so 18sp at density 2 gives 36px text and 72px rows; without
     * an adapter it falls back to 18sp.
     */
    private int getItemHeight() {
        return (int) (textSizePx() * 2);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = resolveSize(getItemHeight() * visibleItems + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int itemHeight = getItemHeight();
        float centerY = getHeight() / 2f;
        if (viewAdapter != null) {
            textPaint.setTextSize(textSizePx());
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            // One extra row each side so an item scrolling in from the edge is drawn; indexes
            // outside the adapter return null and are skipped.
            int half = visibleItems / 2 + 1;
            for (int i = currentItem - half; i <= currentItem + half; i++) {
                CharSequence text = viewAdapter.getItemText(i);
                if (text == null) {
                    continue;
                }
                // Example: centre 180, rows 72, offset 10, two rows below the current item gives y
                // = 180 + 144 + 10 = 334.
                float y = centerY + (i - currentItem) * itemHeight + scrollingOffset;
                // 离中线越远颜色越淡
                float distance = Math.min(1f, Math.abs(y - centerY) / centerY);
                textPaint.setColor(viewAdapter.getTextColor());
                // Alpha falls from 255 at the centre line to about 76 at one half-height away or
                // more.
                textPaint.setAlpha((int) (255 * (1f - distance * 0.7f)));
                // Shifting by half of ascent plus descent centres the glyphs vertically on y
                // instead of sitting them on the baseline.
                canvas.drawText(text.toString(), getWidth() / 2f, y - (fm.ascent + fm.descent) / 2, textPaint);
            }
        }
        // Drawn even with no adapter, marking a selection band one row tall around the centre.
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Still consumes the event so no other view takes the gesture while the wheel is disabled
        // or empty.
        if (!isEnabled() || viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return true;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getY();
                touching = true;
                // A finger down stops any fling or justification at once, leaving the offset where
                // it is.
                scroller.forceFinished(true);
                justifying = false;
                if (getParent() != null) {
                    // Keeps scrolling parents from taking over the vertical drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // The int cast drops fractional pixels, and lastTouchY only advances once a whole
                // pixel has moved, so slow drags still add up.
                int delta = (int) (event.getY() - lastTouchY);
                if (delta != 0) {
                    doScroll(delta);
                    lastTouchY = event.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                // Velocity in pixels per second; the fling starts from 0 so computeScroll can turn
                // its positions into deltas.
                velocityTracker.computeCurrentVelocity(1000);
                lastScrollY = 0;
                // Bounds are wide enough that the fling is never clipped; doScroll does the
                // clamping at the ends.
                scroller.fling(0, 0, 0, (int) velocityTracker.getYVelocity(), 0, 0, -0x7FFFFFFF, 0x7FFFFFFF);
                // Recycled per gesture and obtained again on the next touch event.
                velocityTracker.recycle();
                velocityTracker = null;
                invalidate();
                break;
        }
        return true;
    }

    /**
     * 按像素滚动，越过半个条目高度就切换当前项
     */
    private void doScroll(int delta) {
        int itemHeight = getItemHeight();
        int count = viewAdapter.getItemsCount();
        scrollingOffset += delta;
        // Example: rows 72, offset 30 and delta +20 give 50 > 36, so the offset becomes -22 and
        // the previous item becomes current.
        while (scrollingOffset > itemHeight / 2 && currentItem > 0) {
            scrollingOffset -= itemHeight;
            changeItem(currentItem - 1);
        }
        while (scrollingOffset < -itemHeight / 2 && currentItem < count - 1) {
            scrollingOffset += itemHeight;
            changeItem(currentItem + 1);
        }
        // 到头或到尾时不再继续滚动
        if (scrollingOffset > itemHeight / 2 || scrollingOffset < -itemHeight / 2) {
            // At item 0 or the last item the offset is pinned to half a row; a running fling is
            // stopped, but a justification is left to finish.
            scrollingOffset = scrollingOffset > 0 ? itemHeight / 2 : -itemHeight / 2;
            if (!justifying) {
                scroller.forceFinished(true);
            }
        }
        invalidate();
    }

    @Override
    public void computeScroll() {
        // The scroller reports absolute positions from 0, so only the change since the last frame
        // is passed to doScroll.
        if (scroller.computeScrollOffset()) {
            int currY = scroller.getCurrY();
            int delta = currY - lastScrollY;
            lastScrollY = currY;
            if (delta != 0) {
                doScroll(delta);
            }
        }
        // A finished fling or justification lands here; justifying is cleared first and set again
        // only if a new alignment starts.
        if (scroller.isFinished()) {
            justifying = false;
            if (!touching && scrollingOffset != 0) {
                // 停下后对齐到最近的一项
                justifying = true;
                lastScrollY = 0;
                // Scrolling by -scrollingOffset brings the offset to 0 over 400 ms; since the
                // offset is within half a row, doScroll keeps the current item on the way.
                scroller.startScroll(0, 0, 0, -scrollingOffset, SCROLLING_DURATION);
                invalidate();
            }
        } else {
            // Keeps frames coming until the scroller finishes.
            invalidate();
        }
    }
}
