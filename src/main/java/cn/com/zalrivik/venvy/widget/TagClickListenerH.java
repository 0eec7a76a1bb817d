/*
 * A click handler that hands the container, the episode, the episode's code, the scene's code and
 * the stored URL to TagClickListener.onTagClick.
 */
package cn.com.zalrivik.venvy.widget;

import android.view.View;

import cn.com.zalrivik.venvy.listener.TagClickListener;
import cn.com.zalrivik.venvy.catalog.Episode;
import cn.com.zalrivik.venvy.schema.Scene;

final class TagClickListenerH implements View.OnClickListener {
    private final TagClickListener tagClickListener;
    private final Episode tag;
    private final Scene tagData;
    private final String url;
    final IvaContainerView widget;

    TagClickListenerH(IvaContainerView ivaContainerView, TagClickListener tagClickListener, Episode episode, Scene scene, String  str) {
        this.widget = ivaContainerView;
        this.tagClickListener = tagClickListener;
        this.tag = episode;
        this.tagData = scene;
        this.url = str;
    }

    @Override
    public final void onClick(View view) {
        // Each tap reports, even rapid repeats. A null episode or scene causes an exception. The
        // fifth and last arguments are always null and -1, and mIvaType is read from the container
        // at tap time.
        this.tagClickListener.onTagClick(this.widget, this.tag, this.tag.getCode(), this.tagData.getCode(), null, this.url, this.widget.mIvaType, -1);
    }
}
