/*
 * Describes one playable source of a Media object by code, MIME type and address, all kept as
 * unchecked strings.
 */
package cn.com.zalrivik.venvy.catalog;

public final class Source {

    private String code;
    private String mimeType;
    private String url;

    public final void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public final String getUrl() {
        return url;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final void setUrl(String url) {
        this.url = url;
    }
}
