/*
 * Refreshes the overlay panel whenever the pager selects a page. It restarts the delayed handler
 * message, swaps title and description, marks the selected indicator, records the page's resource
 * URL and tag name, and sets the like button from the stored liked flag. Only onPageSelected does
 * any work. The loop runs over the size of imageViews and indexes badgeViews and circleViews at
 * the same positions, so those lists must be at least as long.
 */
package cn.com.zalrivik.venvy.view;

import android.support.v4.view.ViewPager;
import android.view.View;

import cn.com.zalrivik.venvy.global.ThemeColor;
import cn.com.zalrivik.venvy.util.ResourceUtils;
import cn.com.zalrivik.venvy.util.SpUtils;
import cn.com.zalrivik.venvy.widget.gif.GifImageView;

final class PageChangeListener implements ViewPager.OnPageChangeListener {
    final VideoOverlayView panel;

            PageChangeListener(VideoOverlayView panel) {
                this.panel = panel;
                    }

    public final void onPageScrollStateChanged(int state) {
    }

    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public final void onPageSelected(int position) {
        // Removing message 0 before sending it again restarts its 3-second delay on each selection
        // instead of stacking messages.
        this.panel.handler.removeMessages(0);
        this.panel.handler.sendEmptyMessageDelayed(0, 3000);
        // Both are cleared first, so a page with no title or description text shows blank rather
        // than the previous page's text.
        this.panel.titleView.setText((CharSequence) "");
        this.panel.descriptionView.setText((CharSequence) "");
        int index = 0;
        while (index < this.panel.imageViews.size()) {
            this.panel.badgeViews.get(index).setVisibility(View.INVISIBLE);
            this.panel.circleViews.get(index).setVisibility(View.VISIBLE);
            // Page data is applied only when the selected index also has a resource URL; past the
            // end of that list the texts stay blank and firstResourceUrl and firstTagName keep
            // their older values.
            if (index < this.panel.resourceUrls.size() && position == index) {
                if (this.panel.titleTexts.size() > index) {
                    this.panel.titleView.setText((CharSequence)this.panel.titleTexts.get(index));
                }
                if (this.panel.descriptionTexts.size() > index) {
                    this.panel.descriptionView.setText((CharSequence)this.panel.descriptionTexts.get(index));
                }
                if (this.panel.resourceUrls.size() > index) {
                    this.panel.firstResourceUrl = this.panel.resourceUrls.get(index);
                }
                if (index < this.panel.tagNames.size()) {
                    this.panel.firstTagName = this.panel.tagNames.get(index);
                }
                // A liked page shows its count with the button disabled and tinted. Other pages
                // hide the count, reset the icon and get a new IndexLikeClickListener bound to
                // this position.
                if (SpUtils.getBoolean(this.panel.mContext, this.panel.userId, this.panel.mTagId + "" + position)) {
                    this.panel.likeCountView.setText(this.panel.likeCounts[index] + "");
                    this.panel.likeCountView.setVisibility(View.VISIBLE);
                    this.panel.likeButton.setEnabled(false);
                    this.panel.likeButton.tintResource(ResourceUtils.getImageId(this.panel.context, "venvy_iva_sdk_icon_like"), ThemeColor.getThemeColor());
                }
                else {
                    this.panel.likeCountView.setVisibility(View.INVISIBLE);
                    this.panel.likeButton.setResourceId(ResourceUtils.getImageId(this.panel.context, "venvy_iva_sdk_icon_like"));
                    this.panel.likeButton.setEnabled(true);
                    this.panel.likeButton.setOnClickListener(new IndexLikeClickListener(this, position));
                }
            }
            // Unselected pages get the opposite indicator state: the badge is shown and the circle
            // hidden.
            if (position != index) {
                this.panel.badgeViews.get(index).setVisibility(View.VISIBLE);
                this.panel.circleViews.get(index).setVisibility(View.INVISIBLE);
            }
            ++index;
        }
    }
}
