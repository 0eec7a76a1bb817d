/*
 * Runs when a floating tag's display time ends and sends message 10011 with the tag view in obj
 * and its layer value in arg1, so TagHandler removes it from the side layer (0) or the top layer.
 */
package cn.com.zalrivik.venvy.mqtt;

import android.os.Message;

import cn.com.zalrivik.venvy.widget.IvaContainerView;

final class PostTagUpdateTask implements Runnable {
    private final IvaContainerView tagView;
    private final VenvyBaseLayout view;
    private final int arg;
    final TagHandler handler;

    PostTagUpdateTask(TagHandler tagHandler, IvaContainerView tagViewType, int location, VenvyBaseLayout layout) {
        this.handler = tagHandler;
        this.tagView = tagViewType;
        this.arg = location;
        this.view = layout;
    }

    @Override
    public final void run() {

        Message message = new Message();
        message.what = 10011;
        message.obj = tagView;
        message.arg1 = arg;
        view.mHander.sendMessage(message);
    }
}
