/*
 * Plain holder for the video details of a parse answer, each string set one by one, plus the
 * stream lists that VideoPlayer.onGetParse reads through getSegs.
 */
package cn.com.oblenex.venvy.domain.parse;

/**
 * The parsed video: its site, length, size, title, logo and the stream lists per quality.
 */
public class VideoSDKParseMsg {
    private String site;
    private String time_length;
    private String total_size;
    private String title;
    private String logo;
    private String parse_time;
    /**
     * Starts as an empty VideoSDKParseSeg so getSegs is non-null even when the answer has no segs;
     * setSegs(null) would undo that and onGetParse would then throw.
     */
    private VideoSDKParseSeg segs = new VideoSDKParseSeg();

    public void setSite(String site) {
        this.site = site;
    }

    public void setTime_length(String time_length) {
        this.time_length = time_length;
    }

    public void setTotal_size(String total_size) {
        this.total_size = total_size;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setParse_time(String parse_time) {
        this.parse_time = parse_time;
    }

    public VideoSDKParseSeg getSegs() {
        return segs;
    }

    public void setSegs(VideoSDKParseSeg segs) {
        this.segs = segs;
    }
}
