/*
 * Forwards a tap to a TagClickListener with the tag, its code, the scene's code and the owner's
 * mIvaType. The stored index is passed as the last argument in place of -1, and null is passed for
 * both the fifth and sixth arguments.
 */
package cn.com.zalrivik.venvy.widget;

import android.view.View;

import cn.com.zalrivik.venvy.catalog.Episode;
import cn.com.zalrivik.venvy.listener.TagClickListener;
import cn.com.zalrivik.venvy.schema.Scene;

final class IndexedTagClickListener implements View.OnClickListener {
    final IvaContainerView owner;
    private final TagClickListener clickHandler;
    private final Episode tag;
    private final Scene info;
    private final int index;

    IndexedTagClickListener(IvaContainerView owner, TagClickListener clickHandler, Episode tag, Scene info, int index) {
        this.owner = owner;
        this.clickHandler = clickHandler;
        this.tag = tag;
        this.info = info;
        this.index = index;
    }

    @Override
    public final void onClick(View v) {
        // There is no guard here, so every tap is forwarded. Both tag and info must be non-null
        // because getCode() is called on each.
        clickHandler.onTagClick(owner, tag, tag.getCode(), info.getCode(), null, null, owner.mIvaType, index);
    }
}
