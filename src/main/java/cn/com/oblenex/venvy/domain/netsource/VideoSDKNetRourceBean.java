/*
 * Plain data holder filled only through setters; it offers no getters, and setUrls keeps the list
 * reference as given.
 */
package cn.com.oblenex.venvy.domain.netsource;

import java.util.List;

/**
 * A net source: domain, duration, play URL, video id and its URLs per resolution.
 */
public class VideoSDKNetRourceBean {
    private String domian;
    private String duration;
    private String playUrl;
    private String videoId;
    private List<VideoSDKNetSourceUrl> urls;

    public void setDomian(String domian) {
        this.domian = domian;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setUrls(List<VideoSDKNetSourceUrl> urls) {
        this.urls = urls;
    }
}
