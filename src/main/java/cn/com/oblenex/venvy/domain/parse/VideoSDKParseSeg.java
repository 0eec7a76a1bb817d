/*
 * Holds one list per key the parse answer can carry, each starting empty. VideoPlayer.onGetParse
 * reads the fourteen lists that have getters, taking for each quality the first item's URL from
 * the first non-empty list in its fallback order; the other lists have setters only. Because the
 * lists start empty, a missing key reads as no stream, and onGetParse calls isEmpty without null
 * checks as long as no setter is handed null.
 */
package cn.com.oblenex.venvy.domain.parse;

import java.util.ArrayList;
import java.util.List;

/**
 * Stream lists of a parsed video, one per quality key of the parse answer; an absent key is an
 * empty list.
 */
public class VideoSDKParseSeg {
    /**
     * Each field gets its own empty ArrayList, so no two keys share a list.
     */
    private List<VideoSDKParseSDItem> mSD = new ArrayList<VideoSDKParseSDItem>();
    private List<VideoSDKParseSDItem> mSuperHD = new ArrayList<VideoSDKParseSDItem>();
    private List<VideoSDKParseSDItem> m1080P = new ArrayList<VideoSDKParseSDItem>();
    private List<VideoSDKParseSDItem> mMp4HD = new ArrayList<VideoSDKParseSDItem>();
    private List<VideoSDKParseSDItem> m3GpHD = new ArrayList<VideoSDKParseSDItem>();
    private List<VideoSDKParseSDItem> mMobileM3u8SD = new ArrayList<VideoSDKParseSDItem>();
    private List<VideoSDKParseSDItem> mMobileM3u8SuperHD = new ArrayList<VideoSDKParseSDItem>();
    private List<VideoSDKParseSDItem> mMobileM3u8 = new ArrayList<VideoSDKParseSDItem>();
    private List<VideoSDKParseSDItem> mMobileM3u8Mp4HD = new ArrayList<VideoSDKParseSDItem>();
    private List<VideoSDKParseSDItem> mHD = new ArrayList<VideoSDKParseSDItem>();
    private List<VideoSDKParseSDItem> mTvM3u8SD = new ArrayList<VideoSDKParseSDItem>();
    private List<VideoSDKParseSDItem> m720P = new ArrayList<VideoSDKParseSDItem>();
    private List<VideoSDKParseSDItem> mOrignal = new ArrayList<VideoSDKParseSDItem>();
    private List<VideoSDKParseSDItem> mMobileM3u8HD = new ArrayList<VideoSDKParseSDItem>();
    private List<VideoSDKParseSDItem> mMobileM3u8720P = new ArrayList<VideoSDKParseSDItem>();
    private List<VideoSDKParseSDItem> mMobileM3u8Orignal = new ArrayList<VideoSDKParseSDItem>();
    private List<VideoSDKParseSDItem> mBlue = new ArrayList<VideoSDKParseSDItem>();
    private List<VideoSDKParseSDItem> mSpeede = new ArrayList<VideoSDKParseSDItem>();
    private List<VideoSDKParseSDItem> mFluency = new ArrayList<VideoSDKParseSDItem>();
    private List<VideoSDKParseSDItem> mLetvM3u8SD = new ArrayList<VideoSDKParseSDItem>();
    private List<VideoSDKParseSDItem> mLetvM3u8HD = new ArrayList<VideoSDKParseSDItem>();
    private List<VideoSDKParseSDItem> mLetvM3u8SuperHD = new ArrayList<VideoSDKParseSDItem>();
    private List<VideoSDKParseSDItem> mLetvM3u8Mp4HD = new ArrayList<VideoSDKParseSDItem>();
    private List<VideoSDKParseSDItem> mTvM3u8HD = new ArrayList<VideoSDKParseSDItem>();
    private List<VideoSDKParseSDItem> mTvM3u8SuperHD = new ArrayList<VideoSDKParseSDItem>();
    private List<VideoSDKParseSDItem> mTvM3u8MP41080p = new ArrayList<VideoSDKParseSDItem>();
    private List<VideoSDKParseSDItem> mMobileM3u8FLVSuperHD = new ArrayList<VideoSDKParseSDItem>();
    private List<VideoSDKParseSDItem> mMobilem3u8FLVHD = new ArrayList<VideoSDKParseSDItem>();
    private List<VideoSDKParseSDItem> mMobileM3u8FLVSD = new ArrayList<VideoSDKParseSDItem>();
    private List<VideoSDKParseSDItem> mMobilem3u8FLV720P = new ArrayList<VideoSDKParseSDItem>();
    private List<VideoSDKParseSDItem> mMobilem3u8FLV1080P = new ArrayList<VideoSDKParseSDItem>();
    private List<VideoSDKParseSDItem> mFLVHD = new ArrayList<VideoSDKParseSDItem>();
    private List<VideoSDKParseSDItem> mFLVSD = new ArrayList<VideoSDKParseSDItem>();
    private List<VideoSDKParseSDItem> mFlv720P = new ArrayList<VideoSDKParseSDItem>();
    private List<VideoSDKParseSDItem> mFlv1080P = new ArrayList<VideoSDKParseSDItem>();
    private List<VideoSDKParseSDItem> mFLVSuperHD = new ArrayList<VideoSDKParseSDItem>();

    /**
     * First choice for the 240P stream, ahead of mMobileM3u8SD and mTvM3u8SD.
     */
    public List<VideoSDKParseSDItem> getmSD() {
        return mSD;
    }

    /**
     * Setters keep the list as given; for any list onGetParse reads, a null makes its isEmpty call
     * throw NullPointerException, so an absent key should stay an empty list.
     */
    public void setmSD(List<VideoSDKParseSDItem> mSD) {
        this.mSD = mSD;
    }

    /**
     * First choice for 480P, not for 720P or 1080P; followed by mMobileM3u8SuperHD and then
     * mTvM3u8SuperHD.
     */
    public List<VideoSDKParseSDItem> getmSuperHD() {
        return mSuperHD;
    }

    public void setmSuperHD(List<VideoSDKParseSDItem> mSuperHD) {
        this.mSuperHD = mSuperHD;
    }

    /**
     * First choice for 1080P, ahead of mMobileM3u8 and mTvM3u8MP41080p.
     */
    public List<VideoSDKParseSDItem> getM1080P() {
        return m1080P;
    }

    public void setM1080P(List<VideoSDKParseSDItem> m1080P) {
        this.m1080P = m1080P;
    }

    /**
     * mMp4HD and m3GpHD are stored without a getter, so onGetParse never sees them.
     */
    public void setmMp4HD(List<VideoSDKParseSDItem> mMp4HD) {
        this.mMp4HD = mMp4HD;
    }

    public void setM3GpHD(List<VideoSDKParseSDItem> m3GpHD) {
        this.m3GpHD = m3GpHD;
    }

    /**
     * Second choice for 240P, used only when mSD is empty.
     */
    public List<VideoSDKParseSDItem> getmMobileM3u8SD() {
        return mMobileM3u8SD;
    }

    public void setmMobileM3u8SD(List<VideoSDKParseSDItem> mMobileM3u8SD) {
        this.mMobileM3u8SD = mMobileM3u8SD;
    }

    /**
     * Second choice for 480P, used only when mSuperHD is empty.
     */
    public List<VideoSDKParseSDItem> getmMobileM3u8SuperHD() {
        return mMobileM3u8SuperHD;
    }

    public void setmMobileM3u8SuperHD(List<VideoSDKParseSDItem> mMobileM3u8SuperHD) {
        this.mMobileM3u8SuperHD = mMobileM3u8SuperHD;
    }

    /**
     * Second choice for 1080P, after m1080P; no other quality falls back to this list.
     */
    public List<VideoSDKParseSDItem> getmMobileM3u8() {
        return mMobileM3u8;
    }

    public void setmMobileM3u8(List<VideoSDKParseSDItem> mMobileM3u8) {
        this.mMobileM3u8 = mMobileM3u8;
    }

    public void setmMobileM3u8Mp4HD(List<VideoSDKParseSDItem> mMobileM3u8Mp4HD) {
        this.mMobileM3u8Mp4HD = mMobileM3u8Mp4HD;
    }

    /**
     * First choice for 320P, ahead of mMobileM3u8HD and mTvM3u8HD.
     */
    public List<VideoSDKParseSDItem> getmHD() {
        return mHD;
    }

    public void setmHD(List<VideoSDKParseSDItem> mHD) {
        this.mHD = mHD;
    }

    /**
     * Last choice for 240P; when mSD, mMobileM3u8SD and this list are all empty, 240P gets no URL.
     */
    public List<VideoSDKParseSDItem> getmTvM3u8SD() {
        return mTvM3u8SD;
    }

    public void setmTvM3u8SD(List<VideoSDKParseSDItem> mTvM3u8SD) {
        this.mTvM3u8SD = mTvM3u8SD;
    }

    /**
     * First choice for 720P, which has just one fallback, mMobileM3u8720P, and no TV list.
     */
    public List<VideoSDKParseSDItem> getM720P() {
        return m720P;
    }

    public void setM720P(List<VideoSDKParseSDItem> m720P) {
        this.m720P = m720P;
    }

    /**
     * The original-quality lists, mOrignal and mMobileM3u8Orignal, are stored without a getter and
     * map to none of the five qualities.
     */
    public void setmOrignal(List<VideoSDKParseSDItem> mOrignal) {
        this.mOrignal = mOrignal;
    }

    /**
     * Second choice for 320P, used only when mHD is empty.
     */
    public List<VideoSDKParseSDItem> getmMobileM3u8HD() {
        return mMobileM3u8HD;
    }

    public void setmMobileM3u8HD(List<VideoSDKParseSDItem> mMobileM3u8HD) {
        this.mMobileM3u8HD = mMobileM3u8HD;
    }

    /**
     * Last and only fallback for 720P, used when m720P is empty.
     */
    public List<VideoSDKParseSDItem> getmMobileM3u8720P() {
        return mMobileM3u8720P;
    }

    public void setmMobileM3u8720P(List<VideoSDKParseSDItem> mMobileM3u8720P) {
        this.mMobileM3u8720P = mMobileM3u8720P;
    }

    public void setmMobileM3u8Orignal(List<VideoSDKParseSDItem> mMobileM3u8Orignal) {
        this.mMobileM3u8Orignal = mMobileM3u8Orignal;
    }

    /**
     * The lists from here through mLetvM3u8Mp4HD are kept when set, but nothing in this class
     * returns them.
     */
    public void setmBlue(List<VideoSDKParseSDItem> mBlue) {
        this.mBlue = mBlue;
    }

    public void setmSpeede(List<VideoSDKParseSDItem> mSpeede) {
        this.mSpeede = mSpeede;
    }

    public void setmFluency(List<VideoSDKParseSDItem> mFluency) {
        this.mFluency = mFluency;
    }

    public void setmLetvM3u8SD(List<VideoSDKParseSDItem> mLetvM3u8SD) {
        this.mLetvM3u8SD = mLetvM3u8SD;
    }

    public void setmLetvM3u8HD(List<VideoSDKParseSDItem> mLetvM3u8HD) {
        this.mLetvM3u8HD = mLetvM3u8HD;
    }

    public void setmLetvM3u8SuperHD(List<VideoSDKParseSDItem> mLetvM3u8SuperHD) {
        this.mLetvM3u8SuperHD = mLetvM3u8SuperHD;
    }

    public void setmLetvM3u8Mp4HD(List<VideoSDKParseSDItem> mLetvM3u8Mp4HD) {
        this.mLetvM3u8Mp4HD = mLetvM3u8Mp4HD;
    }

    /**
     * Last choice for 320P.
     */
    public List<VideoSDKParseSDItem> getmTvM3u8HD() {
        return mTvM3u8HD;
    }

    public void setmTvM3u8HD(List<VideoSDKParseSDItem> mTvM3u8HD) {
        this.mTvM3u8HD = mTvM3u8HD;
    }

    /**
     * Last choice for 480P.
     */
    public List<VideoSDKParseSDItem> getmTvM3u8SuperHD() {
        return mTvM3u8SuperHD;
    }

    public void setmTvM3u8SuperHD(List<VideoSDKParseSDItem> mTvM3u8SuperHD) {
        this.mTvM3u8SuperHD = mTvM3u8SuperHD;
    }

    /**
     * Last choice for 1080P; e.g. with m1080P and mMobileM3u8 both empty and this holding items,
     * 1080P plays this list's first URL.
     */
    public List<VideoSDKParseSDItem> getmTvM3u8MP41080p() {
        return mTvM3u8MP41080p;
    }

    public void setmTvM3u8MP41080p(List<VideoSDKParseSDItem> mTvM3u8MP41080p) {
        this.mTvM3u8MP41080p = mTvM3u8MP41080p;
    }

    /**
     * No FLV list from here on has a getter, so an answer that carries only FLV streams leaves
     * onGetParse with five null URLs.
     */
    public void setmMobileM3u8FLVSuperHD(List<VideoSDKParseSDItem> mMobileM3u8FLVSuperHD) {
        this.mMobileM3u8FLVSuperHD = mMobileM3u8FLVSuperHD;
    }

    public void setmMobilem3u8FLVHD(List<VideoSDKParseSDItem> mMobilem3u8FLVHD) {
        this.mMobilem3u8FLVHD = mMobilem3u8FLVHD;
    }

    public void setmMobileM3u8FLVSD(List<VideoSDKParseSDItem> mMobileM3u8FLVSD) {
        this.mMobileM3u8FLVSD = mMobileM3u8FLVSD;
    }

    public void setmMobilem3u8FLV720P(List<VideoSDKParseSDItem> mMobilem3u8FLV720P) {
        this.mMobilem3u8FLV720P = mMobilem3u8FLV720P;
    }

    public void setmMobilem3u8FLV1080P(List<VideoSDKParseSDItem> mMobilem3u8FLV1080P) {
        this.mMobilem3u8FLV1080P = mMobilem3u8FLV1080P;
    }

    public void setmFLVHD(List<VideoSDKParseSDItem> mFLVHD) {
        this.mFLVHD = mFLVHD;
    }

    public void setmFLVSD(List<VideoSDKParseSDItem> mFLVSD) {
        this.mFLVSD = mFLVSD;
    }

    public void setmFlv720P(List<VideoSDKParseSDItem> mFlv720P) {
        this.mFlv720P = mFlv720P;
    }

    public void setmFlv1080P(List<VideoSDKParseSDItem> mFlv1080P) {
        this.mFlv1080P = mFlv1080P;
    }

    public void setmFLVSuperHD(List<VideoSDKParseSDItem> mFLVSuperHD) {
        this.mFLVSuperHD = mFLVSuperHD;
    }
}
