/*
 * Sends each tap to a TagClickListener with the owner, the tag, the tag's code, the scene's code,
 * null, the label, the owner's mIvaType and -1 as the final argument.
 */
package cn.com.zalrivik.venvy.widget;

import android.view.View;

import cn.com.zalrivik.venvy.catalog.Episode;
import cn.com.zalrivik.venvy.listener.TagClickListener;
import cn.com.zalrivik.venvy.schema.Scene;

final class PlainTagClickListenerC implements View.OnClickListener {
    private final Episode tag;
    final IvaContainerView owner;
    private final Scene info;
    private final TagClickListener clickHandler;
    private final String label;

    PlainTagClickListenerC(IvaContainerView owner, TagClickListener clickHandler, Episode tag, Scene info, String label) {
        this.owner = owner;
        this.clickHandler = clickHandler;
        this.tag = tag;
        this.info = info;
        this.label = label;
    }

    @Override
    public final void onClick(View v) {
        // This is called unconditionally on each click. tag and info must both be non-null, since
        // getCode() is read from each.
        clickHandler.onTagClick(owner, tag, tag.getCode(), info.getCode(), null, label, owner.mIvaType, -1);
    }
}
