/*
 * A click handler that reports a tap to TagClickListener.onTagClick with the container, the
 * episode and its code, the scene's code and a stored URL.
 */
package cn.com.zalrivik.venvy.widget;

import android.view.View;

import cn.com.zalrivik.venvy.listener.TagClickListener;
import cn.com.zalrivik.venvy.catalog.Episode;
import cn.com.zalrivik.venvy.schema.Scene;
import cn.com.zalrivik.venvy.util.AnimationFactory;

final class TagClickTaskL implements View.OnClickListener {
    private final Episode tag;
    private final TagClickListener tagClickListener;
    private final Scene tagData;
    private final String url;
    final IvaContainerView widget;

    TagClickTaskL(IvaContainerView ivaContainerView, Episode episode, TagClickListener tagClickListener, Scene scene, String str) {
        this.widget = ivaContainerView;
        this.tag = episode;
        this.tagClickListener = tagClickListener;
        this.tagData = scene;
        this.url = str;
    }

    @Override
    public final void onClick(View view) {
        // Rapid taps flagged by AnimationFactory.isFastClick() and taps with no episode are
        // ignored. The scene is not checked, so it must be non-null when an episode is set.
        // mIvaType reflects the container's value at tap time.
        if (!AnimationFactory.isFastClick() && this.tag != null) {
            this.tagClickListener.onTagClick(this.widget, this.tag, this.tag.getCode(), this.tagData.getCode(), null, this.url, this.widget.mIvaType, -1);
        }
    }
}
