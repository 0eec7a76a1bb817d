/*
 * Sends every tap on its view to a TagClickListener. The call carries the owner, the tag, the tag
 * and scene codes, null as the fifth argument, the label, the owner's mIvaType and -1.
 */
package cn.com.zalrivik.venvy.widget;

import android.view.View;

import cn.com.zalrivik.venvy.catalog.Episode;
import cn.com.zalrivik.venvy.listener.TagClickListener;
import cn.com.zalrivik.venvy.schema.Scene;

final class InfoTagClickListener implements View.OnClickListener {
    private final Episode tag;
    final IvaContainerView owner;
    private final Scene info;
    private final TagClickListener clickHandler;
    private final String label;

    InfoTagClickListener(IvaContainerView owner, TagClickListener clickHandler, Episode tag, Scene info, String label) {
        this.owner = owner;
        this.clickHandler = clickHandler;
        this.tag = tag;
        this.info = info;
        this.label = label;
    }

    @Override
    public final void onClick(View v) {
        // Unlike the onFinish tasks, this calls the handler without an isFastClick() check or a
        // null check. tag and info must therefore both be non-null.
        clickHandler.onTagClick(owner, tag, tag.getCode(), info.getCode(), null, label, owner.mIvaType, -1);

    }
}
