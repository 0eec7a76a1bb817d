/*
 * Stops the tag layer's animation when run; TagHandler posts it on the layout's handler 3000 ms
 * after adding a chat tag.
 */
package cn.com.zalrivik.venvy.mqtt;

final class HideTagsTask implements Runnable {
    private final VenvyBaseLayout view;
    final TagHandler handler;

    HideTagsTask(TagHandler tagHandler, VenvyBaseLayout layout) {
        this.handler = tagHandler;
        this.view = layout;
    }

    @Override
    public final void run() {
        view.mShowTagLayout.stopTagAnimation();
    }
}
