/*
 * Stores an owner, tag, scene, handler and label, and reports them to the TagClickListener when
 * onFinish is called. The fifth argument is fixed at null and the last at -1.
 */
package cn.com.zalrivik.venvy.widget;

import cn.com.zalrivik.venvy.catalog.Episode;
import cn.com.zalrivik.venvy.listener.ActionListener;
import cn.com.zalrivik.venvy.listener.TagClickListener;
import cn.com.zalrivik.venvy.schema.Scene;
import cn.com.zalrivik.venvy.util.AnimationFactory;

final class ActionTagTaskC implements ActionListener {
    final IvaContainerView owner;
    private final Episode tag;
    private final Scene info;
    private final TagClickListener clickHandler;
    private final String label;

    ActionTagTaskC(IvaContainerView owner, Episode tag, TagClickListener clickHandler, Scene info, String label) {
        this.owner = owner;
        this.tag = tag;
        this.clickHandler = clickHandler;
        this.info = info;
        this.label = label;
    }

    @Override
    public final void onFinish() {
        // This is a two-part guard: a true isFastClick() result or a null tag suppresses the
        // callback. When both checks pass, tag.getCode() and info.getCode() are both dereferenced.
        if (!AnimationFactory.isFastClick() && tag != null) {
            this.clickHandler.onTagClick(owner, tag, tag.getCode(), info.getCode(), null, label, owner.mIvaType, -1);

        }
    }
}
