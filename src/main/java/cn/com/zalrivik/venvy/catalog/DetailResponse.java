package cn.com.zalrivik.venvy.catalog;

/**
 * Answer of the tag detail request: status and the dg.
 */
public final class DetailResponse {
    private int status;
    private Episode episode;

    public final void setStatus(int status) {
        this.status = status;
    }

    /**
     * Null until setEpisode is called.
     */
    public final Episode getEpisode() {
        return episode;
    }

    public final void setEpisode(Episode episode) {
        this.episode = episode;
    }
}
