package cn.com.zalrivik.venvy.model.segments.list;

import cn.com.zalrivik.venvy.segments.ChatTagInfo;

/**
 * Answer of the chat send request: status and the stored chat item.
 */
public final class ListResponse {
    private int status;
    private ChatTagInfo tagInfo;

    public final void setStatus(int status) {
        this.status = status;
    }

    public final ChatTagInfo getTagInfo() {
        return tagInfo;
    }

    public final void setTagInfo(ChatTagInfo tagInfo) {
        this.tagInfo = tagInfo;
    }
}
