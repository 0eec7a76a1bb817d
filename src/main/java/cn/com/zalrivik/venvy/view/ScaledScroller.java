/*
 * A Scroller that multiplies every duration passed to startScroll by an adjustable factor, which
 * lets callers slow down or speed up scrolls.
 */
package cn.com.zalrivik.venvy.view;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * 缩放对象，可实现传递给startScroll方法的duration乘上一个固定系数。
 */
public final class ScaledScroller
        extends Scroller
{
    /**
     * A factor of 1.0 keeps the requested duration unchanged.
     */
    private double scaleFactor = 1.0D;

 public ScaledScroller(Context context, Interpolator interpolator)
        {
            super(context, interpolator);
        }

   public final void setScaleFactor(double scaleFactor)
   {
            this.scaleFactor = scaleFactor;
   }

   @Override
   public final void startScroll(int startX, int startY, int dx, int dy, int duration)
   {
         // The product is truncated to int: a duration of 250 with factor 2.5 becomes 625 ms, and
         // 0.1 turns 5 into 0.
         super.startScroll(startX, startY, dx, dy, (int)(duration * this.scaleFactor));
   }
}
