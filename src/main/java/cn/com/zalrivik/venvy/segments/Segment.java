/*
 * Describes a segment with an address, heading, prefix, suffix and a list of entries.
 */
package cn.com.zalrivik.venvy.segments;

import java.util.List;

public final class Segment {
    private String url;
    private String heading;
    private String prefix;
    private String suffix;
    private List<ChatTagInfo> items;


    public final void setItems(List<ChatTagInfo> items) {
        this.items = items;
    }

    public final void setHeading(String heading) {
        this.heading = heading;
    }

    /**
     * Returns the list given to setItems, by reference.
     */
    public final List<ChatTagInfo> getChatList() {
        return items;
    }

    /**
     * Returns the url field, the same string given to setUrl.
     */
    public final String getTotal() {
        return url;
    }

    public final void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public final void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public final void setUrl(String url) {
        this.url = url;
    }
}
