package cn.com.oblenex.venvy.domain.parse;

/**
 * One segment of a stream: its size, length in seconds, number and URL.
 */
public class VideoSDKParseSDItem {
    private String size;
    private String seconds;
    private String number;
    /**
     * The only field read, by onGetParse, and only from the first item of a list.
     */
    private String url;

    public void setSize(String size) {
        this.size = size;
    }

    public void setSeconds(String seconds) {
        this.seconds = seconds;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
