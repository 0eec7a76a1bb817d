/*
 * Filled field by field through its setters. Of the four fields, only url can be read back. The
 * rest stay null until set.
 */
package cn.com.zalrivik.venvy.catalog;

/**
 * One entry of a dg's "link" list.
 */
public final class AdLink {
    private String name;
    private String url;
    private String code;
    private String click;

    public final void setName(String name) {
        this.name = name;
    }

    /**
     * Null until setUrl is called.
     */
    public final String getUrl() {
        return url;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final void setClick(String click) {
        this.click = click;
    }
}
