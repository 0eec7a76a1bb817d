/*
 * A click handler that reports an episode and scene to TagClickListener.onTagClick. Unlike the
 * URL-carrying handlers, it passes no URL.
 */
package cn.com.zalrivik.venvy.widget;

import android.view.View;

import cn.com.zalrivik.venvy.listener.TagClickListener;
import cn.com.zalrivik.venvy.catalog.Episode;
import cn.com.zalrivik.venvy.schema.Scene;
import cn.com.zalrivik.venvy.util.AnimationFactory;

final class TagClickListenerJ implements View.OnClickListener {
    private final TagClickListener tagClickListener;
    private final Episode tag;
    private final Scene tagData;
    final IvaContainerView widget;

    TagClickListenerJ(IvaContainerView ivaContainerView, TagClickListener tagClickListener, Episode episode, Scene scene) {
        this.widget = ivaContainerView;
        this.tagClickListener = tagClickListener;
        this.tag = episode;
        this.tagData = scene;
    }

    @Override
    public final void onClick(View view) {
        // A tap that AnimationFactory.isFastClick() flags is dropped. Other taps send the episode
        // code, the scene code, null for the URL, the container's current mIvaType and -1. The
        // episode and scene must be non-null.
        if (!AnimationFactory.isFastClick()) {
            this.tagClickListener.onTagClick(this.widget, this.tag, this.tag.getCode(), this.tagData.getCode(), null, null, this.widget.mIvaType, -1);
        }
    }
}
