/*
 * A LinearLayout that stacks its children against the bottom edge and, on API 11 and above,
 * animates child additions and removals through a LayoutTransition; clearChildren removes the
 * children one at a time.
 */
package cn.com.zalrivik.venvy.view;

import android.animation.LayoutTransition;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import cn.com.zalrivik.venvy.util.AndroidVersion;
import cn.com.zalrivik.venvy.util.DensityUtils;

public final class BottomLinearLayout extends LinearLayout {

    private Context mContext;
    private int itemSize = 50;
    private LayoutTransition layoutTransition;

    public BottomLinearLayout(Context context) {
        super(context);
        this.mContext = context;
        setGravity(Gravity.BOTTOM);
        // LayoutTransition exists from Honeycomb (API 11), so older devices add and remove
        // children without animation.
        if (AndroidVersion.isSdkAtLeast(Build.VERSION_CODES.HONEYCOMB)) {
            layoutTransition = new LayoutTransition();
            setLayoutTransition(layoutTransition);
        }
        // itemSize is replaced by 35 dp converted to pixels for the device density; 50 is only its
        // value before the constructor body runs.
        itemSize = DensityUtils.dipToPx(mContext, 35.0F);
    }

    @Override
    public final void addView(View view) {
        super.addView(view);
    }

    public final void clearChildren() {
        int childSize = getChildCount();
        // 从后往前删除，避免删除后下标错位
        for (int i = childSize - 1; i >= 0; i--) {
            View childView = getChildAt(i);
            if (childView != null) {
                removeView(childView);
            }
        }
    }

    public final void removeChild(View child) {
        this.removeView(child);
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected final void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }
}
