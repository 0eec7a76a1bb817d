package cn.com.oblenex.venvy.domain.parse;

/**
 * Parse server answer: a status code and the parsed video.
 */
public class VideoSDKParseBean {
    /**
     * onGetParse reads msg without checking status; a bean with no msg makes it throw.
     */
    private int status;
    private VideoSDKParseMsg msg;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public VideoSDKParseMsg getMsg() {
        return msg;
    }

    public void setMsg(VideoSDKParseMsg msg) {
        this.msg = msg;
    }
}
