package cn.com.zalrivik.venvy.schema;

/**
 * A miaozhen tracking target: the url that is requested when the tag or picture shows.
 */
public final class MiaozhenTrack {
    private String url;

    public final String getUrl() {
        return url;
    }

    public final void setUrl(String url) {
        this.url = url;
    }
}
