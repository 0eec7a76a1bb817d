/*
 * A click handler that forwards a tap to TagClickListener.onTagClick with the container, the
 * episode and its code, the scene's code, and the stored URL.
 */
package cn.com.zalrivik.venvy.widget;

import android.view.View;

import cn.com.zalrivik.venvy.listener.TagClickListener;
import cn.com.zalrivik.venvy.catalog.Episode;
import cn.com.zalrivik.venvy.schema.Scene;

final class TagClickListener2 implements View.OnClickListener{
    private final Episode tag;
    private final TagClickListener tagClickListener;
    private final Scene tagData;
    private final String url;
    final IvaContainerView widget;

    TagClickListener2(IvaContainerView ivaContainerView, TagClickListener tagClickListener, Episode episode, Scene scene, String str) {
        this.widget = ivaContainerView;
        this.tagClickListener = tagClickListener;
        this.tag = episode;
        this.tagData = scene;
        this.url = str;
    }

    @Override
    public final void onClick(View view) {
        // There is no fast-click filter, so every tap reports. A null episode or scene throws
        // here. mIvaType is read at click time, so the container's current value is sent.
        this.tagClickListener.onTagClick(this.widget, this.tag, this.tag.getCode(), this.tagData.getCode(), null, this.url, this.widget.mIvaType, -1);
    }
}
