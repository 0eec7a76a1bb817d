/*
 * Holds an owner, tag, scene, handler and label, and hands them to the TagClickListener from
 * onFinish. The fifth argument is always null and the last always -1.
 */
package cn.com.zalrivik.venvy.widget;

import cn.com.zalrivik.venvy.catalog.Episode;
import cn.com.zalrivik.venvy.listener.ActionListener;
import cn.com.zalrivik.venvy.listener.TagClickListener;
import cn.com.zalrivik.venvy.schema.Scene;
import cn.com.zalrivik.venvy.util.AnimationFactory;

final class LabelTagTaskC implements ActionListener {
    private final Episode tag;
    final IvaContainerView owner;
    private final Scene info;
    private final TagClickListener clickHandler;
    private final String label;

    LabelTagTaskC(IvaContainerView owner, Episode tag, TagClickListener clickHandler, Scene info, String label) {
        this.owner = owner;
        this.tag = tag;
        this.clickHandler = clickHandler;
        this.info = info;
        this.label = label;
    }

    @Override
    public final void onFinish() {
        // Either a true isFastClick() result or a null tag returns without a call. Otherwise
        // tag.getCode() and info.getCode() are both read.
        if (!AnimationFactory.isFastClick() && tag != null) {
            this.clickHandler.onTagClick(owner, tag, tag.getCode(), info.getCode(), null, label, owner.mIvaType, -1);

        }
    }
}
