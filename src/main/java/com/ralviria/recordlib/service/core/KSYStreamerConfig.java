/*
 * A plain mutable holder of push-stream settings, with one getter and one setter per field and no
 * checks, so every value is stored exactly as given. The encode method starts as HARDWARE; every
 * other field starts at Java's default of null, 0 or false. StreamLogReportManager reads most of
 * these fields in its constructor to build its log JSON, and reads the encode method again later.
 * The url must be set before that constructor runs, because it passes the url to Uri.parse.
 */
package com.ralviria.recordlib.service.core;

/**
 * 推流参数：推流地址、帧率、码率（kbps）、分辨率档位、横竖屏、编码方式、音频采样率和摄像头设置
 */
public class KSYStreamerConfig {

    /**
     * The constant's name() is what StreamLogReportManager records as encode_method.
     */
    public enum ENCODE_METHOD {
        HARDWARE
    }

    private String mUrl;
    private int mFrameRate;
    private int mVideoBitrate;
    private int mAudioBitrate;
    /** 分辨率档位：0 为 360p，1 为 480p，2 为 540p，3 为 720p */
    private int mVideoResolution;
    private boolean mLandscape;
    private ENCODE_METHOD mEncodeMethod = ENCODE_METHOD.HARDWARE;
    private int mSampleAudioRateInHz;
    private boolean mDefaultFront;
    private boolean mFrontCameraMirror;

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public int getFrameRate() {
        return mFrameRate;
    }

    public void setFrameRate(int frameRate) {
        mFrameRate = frameRate;
    }

    public int getVideoBitrate() {
        return mVideoBitrate;
    }

    public void setVideoBitrate(int videoBitrate) {
        mVideoBitrate = videoBitrate;
    }

    public int getAudioBitrate() {
        return mAudioBitrate;
    }

    public void setAudioBitrate(int audioBitrate) {
        mAudioBitrate = audioBitrate;
    }

    public int getVideoResolution() {
        return mVideoResolution;
    }

    public void setVideoResolution(int videoResolution) {
        mVideoResolution = videoResolution;
    }

    public boolean isLandscape() {
        return mLandscape;
    }

    public void setLandscape(boolean landscape) {
        mLandscape = landscape;
    }

    public ENCODE_METHOD getEncodeMethod() {
        return mEncodeMethod;
    }

    public void setEncodeMethod(ENCODE_METHOD encodeMethod) {
        mEncodeMethod = encodeMethod;
    }

    public int getSampleAudioRateInHz() {
        return mSampleAudioRateInHz;
    }

    public void setSampleAudioRateInHz(int sampleAudioRateInHz) {
        mSampleAudioRateInHz = sampleAudioRateInHz;
    }

    public boolean getDefaultFront() {
        return mDefaultFront;
    }

    public void setDefaultFront(boolean defaultFront) {
        mDefaultFront = defaultFront;
    }

    public boolean isFrontCameraMirror() {
        return mFrontCameraMirror;
    }

    public void setFrontCameraMirror(boolean frontCameraMirror) {
        mFrontCameraMirror = frontCameraMirror;
    }
}
