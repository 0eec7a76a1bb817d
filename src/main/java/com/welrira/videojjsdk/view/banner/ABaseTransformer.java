/*
 * A page transformer base that resets each page's translation and alpha before a subclass applies
 * its own effect in onTransform. Subclasses choose between normal sliding and stacked pages
 * through isPagingEnabled.
 */
package com.welrira.videojjsdk.view.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 切换动画的基类：先复位页面，再交给子类的 onTransform
 */
public abstract class ABaseTransformer implements ViewPager.PageTransformer {

    protected abstract void onTransform(View page, float position);

    @Override
    public void transformPage(View page, float position) {
        onPreTransform(page, position);
        onTransform(page, position);
    }

    /**
     * 为 false 时页面原地叠放，由子类自己做位移
     */
    protected boolean isPagingEnabled() {
        return false;
    }

    protected void onPreTransform(View page, float position) {
        // With paging off, the translation cancels the pager's own offset. At position 1 on a 300
        // px page it becomes -300, so every page sits in the same place.
        page.setTranslationX(isPagingEnabled() ? 0f : -page.getWidth() * position);
        page.setAlpha(1f);
    }
}
