/*
 * Like handler that PageChangeListener installs for one page. It takes the same steps as
 * LikeClickListener, but uses this page's index for the count slot and for the stored key.
 */
package cn.com.zalrivik.venvy.view;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import cn.com.zalrivik.venvy.global.ThemeColor;
import cn.com.zalrivik.venvy.util.ResourceUtils;
import cn.com.zalrivik.venvy.util.SpUtils;

final class IndexLikeClickListener implements View.OnClickListener {
    final PageChangeListener parent;
    /**
     * Page position this listener was created for; it stays fixed even if the pager later moves to
     * another page.
     */
    private final int index;

            IndexLikeClickListener(PageChangeListener parent, int val) {
                this.parent = parent;
                this.index = val;
            }

    public final void onClick(View view) {
        // The close listener is told only when a tag name is set for the selected page; a null or
        // empty name skips it.
        if (this.parent.panel.closeListener != null && !TextUtils.isEmpty(this.parent.panel.firstTagName)) {
            this.parent.panel.closeListener.onCloseRequested(this.parent.panel.firstTagName);
        }
        // Disabling the button first keeps a second tap from counting twice.
        this.parent.panel.likeButton.setEnabled(false);
        this.parent.panel.plusOneView.setVisibility(View.VISIBLE);
        // The pre-increment updates the array before it is shown, e.g. a stored count of 4
        // displays as 5.
        this.parent.panel.likeCountView.setText(++this.parent.panel.likeCounts[this.index] + "");
        this.parent.panel.likeCountView.setVisibility(View.VISIBLE);
        this.parent.panel.playPlusOneAnimation();
        // The key is mTagId followed by the index, e.g. tag 7 and page 2 give "72";
        // PageChangeListener reads this key to show the page as already liked.
        SpUtils.saveBoolean(this.parent.panel.mContext, this.parent.panel.userId, this.parent.panel.mTagId + "" + this.index, Boolean.valueOf(true));
        this.parent.panel.likeButton.tintResource(ResourceUtils.getImageId(this.parent.panel.context, "venvy_iva_sdk_icon_like"), ThemeColor.getThemeColor());
        new Handler().postDelayed(new IndexLikeHideTask(this), 500);
    }
}
