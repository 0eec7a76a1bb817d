/*
 * Forwards every tap to a TagClickListener with the owner, the tag, the tag's code, the scene's
 * code, the owner's mIvaType and -1. Null is passed for both the fifth and sixth arguments.
 */
package cn.com.zalrivik.venvy.widget;

import android.view.View;

import cn.com.zalrivik.venvy.catalog.Episode;
import cn.com.zalrivik.venvy.listener.TagClickListener;
import cn.com.zalrivik.venvy.schema.Scene;

final class PlainTagClickListener implements View.OnClickListener {
    final IvaContainerView owner;
    private final TagClickListener clickHandler;
    private final Episode tag;
    private final Scene info;

    PlainTagClickListener(IvaContainerView owner, TagClickListener clickHandler, Episode tag, Scene info) {
        this.owner = owner;
        this.clickHandler = clickHandler;
        this.tag = tag;
        this.info = info;
    }

    @Override
    public final void onClick(View v) {
        // No guard applies, so tag and info must both be non-null for their getCode() calls.
        clickHandler.onTagClick(owner, tag, tag.getCode(), info.getCode(), null, null, owner.mIvaType, -1);
    }
}
