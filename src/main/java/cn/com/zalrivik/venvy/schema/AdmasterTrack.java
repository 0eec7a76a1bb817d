package cn.com.zalrivik.venvy.schema;

/**
 * A admaster tracking target: the url that is requested when the tag or picture shows.
 */
public final class AdmasterTrack {
    private String url;

    public final String getUrl() {
        return url;
    }

    public final void setUrl(String url) {
        this.url = url;
    }
}
