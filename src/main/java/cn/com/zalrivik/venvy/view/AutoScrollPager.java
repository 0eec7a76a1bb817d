/*
 * Vertical pager that can advance itself on a timer and decides, touch by touch, whether its
 * parent may take the gesture. The constructor puts in a ScaledScroller by reflection, so timed
 * steps can run at a different speed. AutoScrollHandler calls advance and then scheduleNext, which
 * keeps one step queued. dispatchTouchEvent can pause and resume that timer around a touch. At the
 * first or last page it can hand the gesture to the parent or jump to the mirrored page.
 */
package cn.com.zalrivik.venvy.view;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.MotionEventCompat;
import android.view.MotionEvent;
import android.view.animation.Interpolator;

import java.lang.reflect.Field;

public final class AutoScrollPager extends VerticalViewPager {
    /**
     * Wait between timed steps in milliseconds. It is added to the scroll duration when the next
     * step is scheduled.
     */
    long intervalMs = 1500L;
    /**
     * Zero steps backward; any other value steps forward.
     */
    private int direction = 1;
    private boolean loopEnabled = true;
    private boolean interceptEnabled = true;
    /**
     * Zero keeps every gesture away from the parent. One and two turn on the edge handling in
     * dispatchTouchEvent.
     */
    private int touchState = 0;
    private boolean smoothScroll = true;
    /**
     * Scroller scale used while a timed step scrolls; delayScale is set on the scroller after the
     * step.
     */
    double speedScale = 1.0D;
    double delayScale = 1.0D;
    private boolean autoPaused = false;
    private boolean userTouched = false;
    private float lastX = 0.0F;
    private float downX = 0.0F;
    /**
     * Stays null when the reflective swap fails, because the exception is only printed.
     */
    ScaledScroller scroller = null;
    private Handler handler = new AutoScrollHandler(this);

    public AutoScrollPager(Context context) {
        super(context);

        // Replace the pager's private scroller with one whose speed can be scaled
        try {
            Class pagerClass = VerticalViewPager.class;
            Field scroller = pagerClass.getDeclaredField("mC");
            scroller.setAccessible(true);

            // The field named mt is read with a null target, so it must be static. Its value
            // becomes the interpolator of the new scroller.
            Field interpolator = pagerClass.getDeclaredField("mt");
            interpolator.setAccessible(true);
            this.scroller = new ScaledScroller(this.getContext(), (Interpolator) interpolator.get((Object) null));
            scroller.set(this, this.scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void scheduleNext(long delay) {
        // Removing first keeps at most one step message queued.
        handler.removeMessages(0);
        handler.sendEmptyMessageDelayed(0, delay);
    }

    public final void advance() {
        AbstractPagerAdapter adapter = this.getAdapter();
        int currentItem = this.getCurrentItem();
        if (adapter != null) {
            int count = adapter.getCount();
            // With zero or one page there is nothing to advance to.
            if (count > 1) {
                int nextItem;
                if (this.direction == 0) {
                    nextItem = currentItem - 1;
                } else {
                    nextItem = currentItem + 1;
                }

                // Wrapping happens only when looping is enabled, and it follows smoothScroll. With
                // four pages, forward from 3 goes to 0 and backward from 0 goes to 3. An ordinary
                // step is always smooth.
                if (nextItem < 0) {
                    if (this.loopEnabled) {
                        this.setCurrentItem(count - 1, this.smoothScroll);
                    }
                } else if (nextItem == count) {
                    if (this.loopEnabled) {
                        this.setCurrentItem(0, this.smoothScroll);
                    }
                } else {
                    this.setCurrentItem(nextItem, true);
                }
            }
        }
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        int action = MotionEventCompat.getActionMasked(ev);
        if (this.interceptEnabled) {
            // A down while autoPaused is set marks the user as touching and cancels the queued
            // step. A later up sets autoPaused again and reschedules.
            if (action == MotionEvent.ACTION_DOWN && this.autoPaused) {
                this.userTouched = true;
                this.autoPaused = false;
                handler.removeMessages(0);
            } else if (ev.getAction() == MotionEvent.ACTION_UP && this.userTouched) {
                this.autoPaused = true;
                // The delay is the interval plus the scroll duration divided by speedScale and
                // multiplied by delayScale. With 1500 ms, a 250 ms duration and both scales at
                // 1.0, that is 1750 ms.
                long delay = (long) ((double) this.intervalMs + (double) this.scroller.getDuration() / this.speedScale * this.delayScale);
                this.scheduleNext(delay);
            }
        }
        if (this.touchState == 2 || this.touchState == 1) {
            this.lastX = ev.getX();
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                this.downX = this.lastX;
            }

            int currentItem = this.getCurrentItem();
            AbstractPagerAdapter adapter = this.getAdapter();
            int count;
            if (adapter == null) {
                count = 0;
            } else {
                count = adapter.getCount();
            }

            // The pager keeps the gesture unless it is on page 0 and the finger has not moved left
            // of its down point, or it is on the last page and the finger has not moved right.
            if (currentItem != 0 || this.downX > this.lastX) {
                if (currentItem != count - 1 || this.downX < this.lastX) {
                    this.getParent().requestDisallowInterceptTouchEvent(true);
                    return super.dispatchTouchEvent(ev);
                }
            }

            // At such an edge, state 2 lets the parent take the gesture. State 1 jumps to the
            // mirrored page, count minus current minus 1, and keeps the gesture; with five pages,
            // 0 goes to 4 and 4 goes to 0.
            if (this.touchState == 2) {
                this.getParent().requestDisallowInterceptTouchEvent(false);
            } else {
                if (count > 1) {
                    this.setCurrentItem(count - currentItem - 1, this.smoothScroll);
                }

                this.getParent().requestDisallowInterceptTouchEvent(true);
            }

            return super.dispatchTouchEvent(ev);
        } else {
            // State 0 always keeps the gesture from the parent.
            this.getParent().requestDisallowInterceptTouchEvent(true);
            return super.dispatchTouchEvent(ev);
        }
    }
}
