package cn.com.oblenex.venvy.domain.netsource;

/**
 * One resolution of a net source and its URL.
 */
public class VideoSDKNetSourceUrl {
    /**
     * Only setters exist; these fields are never read here.
     */
    private String securityUrl;
    private String resolution;
    private String id;

    public void setSecurityUrl(String securityUrl) {
        this.securityUrl = securityUrl;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public void setId(String id) {
        this.id = id;
    }
}
