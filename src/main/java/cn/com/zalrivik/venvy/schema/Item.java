/*
 * A small entry with code, title and caption, used in the lists held by Episode clips, Collection
 * items and Timeline items.
 */
package cn.com.zalrivik.venvy.schema;

public final class Item {
    /**
     * All three strings start null, and the setters accept any value, null or empty included,
     * without checks.
     */
    private String code;
    private String title;
    private String caption;

    public final String getCode() {
        return code;
    }

    public final void setCaption(String caption) {
        this.caption = caption;
    }

    public final String getCaption() {
        return caption;
    }

    public final String getTitle() {
        return title;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final void setTitle(String title) {
        this.title = title;
    }
}
