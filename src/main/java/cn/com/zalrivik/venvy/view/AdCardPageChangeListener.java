/*
 * Keeps an ad card's pager and its dot indicators in step by restarting the auto-scroll delay and
 * repainting the dots on each page selection.
 */
package cn.com.zalrivik.venvy.view;

import android.support.v4.view.ViewPager;

import cn.com.zalrivik.venvy.global.ThemeColor;
import cn.com.zalrivik.venvy.util.ResourceUtils;

final class AdCardPageChangeListener implements ViewPager.OnPageChangeListener {
    final AdCardView owner;

    AdCardPageChangeListener(AdCardView adCardView) {
        owner = adCardView;
    }

    @Override
    public final void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public final void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public final void onPageSelected(int position) {
        // Removing any pending message 0 first leaves only one queued, so each selection restarts
        // the full 3000 ms delay.
        owner.autoScrollHandler.removeMessages(0);
        owner.autoScrollHandler.sendEmptyMessageDelayed(0, 3000);
        // Every dot gets the focus image, then every dot except the one at position is switched
        // back to the unfocus image.
        for (int j = 0; j < owner.dots.size(); j++) {
            owner.dots.get(j).tintResource(ResourceUtils.getImageId(owner.context, "venvy_iva_sdk_icon_baike_focus"), ThemeColor.getThemeColor());
            if (position != j) {
                owner.dots.get(j).setResourceId(ResourceUtils.getImageId(owner.context, "venvy_iva_sdk_icon_baike_unfocus"));
            }
        }
    }
}
