/*
 * Converts an ActionListener onFinish into a TagClickListener call. The call passes the owner, the
 * tag, the tag code, the scene code, a null fifth argument, the label, the owner's mIvaType and
 * -1.
 */
package cn.com.zalrivik.venvy.widget;

import cn.com.zalrivik.venvy.catalog.Episode;
import cn.com.zalrivik.venvy.listener.ActionListener;
import cn.com.zalrivik.venvy.listener.TagClickListener;
import cn.com.zalrivik.venvy.schema.Scene;
import cn.com.zalrivik.venvy.util.AnimationFactory;

final class InfoTagTaskB implements ActionListener {
    private final Episode tag;
    final IvaContainerView owner;
    private final Scene info;
    private final TagClickListener clickHandler;
    private final String label;

    InfoTagTaskB(IvaContainerView owner, Episode tag, TagClickListener clickHandler, Scene info, String label) {
        this.owner = owner;
        this.tag = tag;
        this.clickHandler = clickHandler;
        this.info = info;
        this.label = label;
    }

    @Override
    public final void onFinish() {
        // The handler is not called when isFastClick() reports true or when tag is null. The scene
        // argument is used as is, with no null check.
        if (!AnimationFactory.isFastClick() && tag != null) {
            this.clickHandler.onTagClick(owner, tag, tag.getCode(), info.getCode(), null, label, owner.mIvaType, -1);

        }
    }
}
