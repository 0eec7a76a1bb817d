/*
 * Describes a link by code, type and address, all strings set through setters with no getters.
 */
package cn.com.zalrivik.venvy.schema;

public final class Link{

    private String code;
    private String type;
    private String url;
    public final void setType(String type) {
        this.type = type;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final void setUrl(String url) {
        this.url = url;
    }
}
