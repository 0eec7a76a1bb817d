/*
 * Turns JSON response text into the SDK's domain beans. parseBean reads a status, message metadata
 * and a set of per-quality segment arrays, and parseSdItems turns each of those arrays into a list
 * of items. parseNetSource reads source fields and a list of URL entries. Every lookup uses
 * org.json's opt accessors, so a missing key yields a default (0, empty string, or null for
 * objects and arrays) instead of throwing. All methods are static and share no state.
 */
package cn.com.oblenex.venvy.parse;

import cn.com.oblenex.venvy.domain.netsource.VideoSDKNetRourceBean;
import cn.com.oblenex.venvy.domain.netsource.VideoSDKNetSourceUrl;
import cn.com.oblenex.venvy.domain.parse.VideoSDKParseBean;
import cn.com.oblenex.venvy.domain.parse.VideoSDKParseMsg;
import cn.com.oblenex.venvy.domain.parse.VideoSDKParseSDItem;
import cn.com.oblenex.venvy.domain.parse.VideoSDKParseSeg;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class VideoParser {


    /**
     * Returns null only when the text fails to parse or another exception occurs. Otherwise a
     * missing "msg" still produces an empty VideoSDKParseMsg, and a missing "segs" produces an
     * empty VideoSDKParseSeg, so a non-null result always carries non-null msg and segs objects.
     */
    public static VideoSDKParseBean parseBean(String jsonStr) {
        VideoSDKParseBean videoSDKParseBean = null;
        try {
            JSONObject contentObject = new JSONObject(jsonStr);
            videoSDKParseBean = new VideoSDKParseBean();
            // A missing or non-numeric status reads as 0, and each optString below yields an empty
            // string for an absent field.
            int status = contentObject.optInt("status");
            videoSDKParseBean.setStatus(status);
            JSONObject msgObject = contentObject.optJSONObject("msg");
            if (msgObject != null) {
                VideoSDKParseMsg sdkParseMsg = new VideoSDKParseMsg();
                sdkParseMsg.setSite(msgObject.optString("site"));
                sdkParseMsg.setTime_length(msgObject.optString("time_length"));
                sdkParseMsg.setTotal_size(msgObject.optString("total_size"));
                sdkParseMsg.setTitle(msgObject.optString("title"));
                sdkParseMsg.setLogo(msgObject.optString("logo"));
                sdkParseMsg.setParse_time(msgObject.optString("parse_time"));
                videoSDKParseBean.setMsg(sdkParseMsg);
                // Each quality key fills its own setter through parseSdItems, so an absent key
                // becomes an empty list rather than null. Adding a quality means adding both a key
                // here and a matching setter on VideoSDKParseSeg.
                JSONObject segsObject = msgObject.optJSONObject("segs");
                if (segsObject != null) {
                    VideoSDKParseSeg bean = new VideoSDKParseSeg();
                    bean.setmSD(parseSdItems(segsObject.optJSONArray("SD")));
                    bean.setmSuperHD(parseSdItems(segsObject.optJSONArray("SuperHD")));
                    bean.setM1080P(parseSdItems(segsObject.optJSONArray("1080P")));
                    bean.setmMp4HD(parseSdItems(segsObject.optJSONArray("MP4-HD")));
                    bean.setM3GpHD(parseSdItems(segsObject.optJSONArray("3GP-HD")));
                    bean.setmMobileM3u8SD(parseSdItems(segsObject.optJSONArray("Mobile-m3u8-SD")));
                    bean.setmMobileM3u8SuperHD(parseSdItems(segsObject.optJSONArray("Mobile-m3u8-SuperHD")));
                    bean.setmMobileM3u8(parseSdItems(segsObject.optJSONArray("Mobile-m3u8-1080P")));
                    bean.setmMobileM3u8Mp4HD(parseSdItems(segsObject.optJSONArray("Mobile-m3u8-MP4-HD")));
                    bean.setmHD(parseSdItems(segsObject.optJSONArray("HD")));
                    // Key and setter names do not always line up, so check the key string rather
                    // than the setter name. For example, "Mobile-MP4-SD" fills setmTvM3u8SD and
                    // "Mobile-m3u8-1080P" fills setmMobileM3u8.
                    bean.setmTvM3u8SD(parseSdItems(segsObject.optJSONArray("Mobile-MP4-SD")));
                    bean.setM720P(parseSdItems(segsObject.optJSONArray("720P")));
                    bean.setmOrignal(parseSdItems(segsObject.optJSONArray("Orignal")));
                    bean.setmMobileM3u8HD(parseSdItems(segsObject.optJSONArray("Mobile-m3u8-HD")));
                    bean.setmMobileM3u8720P(parseSdItems(segsObject.optJSONArray("Mobile-m3u8-720P")));
                    bean.setmMobileM3u8Orignal(parseSdItems(segsObject.optJSONArray("Mobile-m3u8-Orignal")));
                    bean.setmBlue(parseSdItems(segsObject.optJSONArray("BLUE")));
                    bean.setmSpeede(parseSdItems(segsObject.optJSONArray("Speed")));
                    bean.setmFluency(parseSdItems(segsObject.optJSONArray("Fluency")));
                    bean.setmLetvM3u8SD(parseSdItems(segsObject.optJSONArray("m3u8-SD")));
                    bean.setmLetvM3u8HD(parseSdItems(segsObject.optJSONArray("m3u8-HD")));
                    bean.setmLetvM3u8SuperHD(parseSdItems(segsObject.optJSONArray("m3u8-SuperHD")));
                    bean.setmLetvM3u8Mp4HD(parseSdItems(segsObject.optJSONArray("m3u8-MP4-HD")));
                    bean.setmTvM3u8HD(parseSdItems(segsObject.optJSONArray("Mobile-MP4-HD")));
                    bean.setmTvM3u8SuperHD(parseSdItems(segsObject.optJSONArray("Mobile-MP4-SuperHD")));
                    bean.setmTvM3u8MP41080p(parseSdItems(segsObject.optJSONArray("Mobile-MP4-1080P")));
                    bean.setmMobileM3u8FLVSuperHD(parseSdItems(segsObject.optJSONArray("Mobile-m3u8-FLV-SuperHD")));
                    bean.setmMobilem3u8FLVHD(parseSdItems(segsObject.optJSONArray("Mobile-m3u8-FLV-HD")));
                    bean.setmMobileM3u8FLVSD(parseSdItems(segsObject.optJSONArray("Mobile-m3u8-FLV-SD")));
                    bean.setmMobilem3u8FLV720P(parseSdItems(segsObject.optJSONArray("Mobile-m3u8-FLV-720P")));
                    bean.setmMobilem3u8FLV1080P(parseSdItems(segsObject.optJSONArray("Mobile-m3u8-FLV-1080P")));
                    bean.setmFLVHD(parseSdItems(segsObject.optJSONArray("FLV-HD")));
                    bean.setmFLVSD(parseSdItems(segsObject.optJSONArray("FLV-SD")));
                    bean.setmFlv720P(parseSdItems(segsObject.optJSONArray("FLV-720P")));
                    bean.setmFlv1080P(parseSdItems(segsObject.optJSONArray("FLV-1080P")));
                    bean.setmFLVSuperHD(parseSdItems(segsObject.optJSONArray("FLV-SuperHD")));
                    sdkParseMsg.setSegs(bean);
                } else {
                    // Keeps segs non-null when the message has no "segs" object.
                    sdkParseMsg.setSegs(new VideoSDKParseSeg());
                }
            } else {
                // Keeps msg non-null when the response has no "msg" object.
                videoSDKParseBean.setMsg(new VideoSDKParseMsg());
            }
        } catch (Exception e) {
            // Any failure discards the partly filled bean and silently returns null.
            return null;
        }
        return videoSDKParseBean;
    }

    /**
     * Unlike parseBean, this prints the stack trace on failure before returning null. On success
     * the URL list is always non-null, and it is empty when "urls" is absent or empty.
     */
    public static VideoSDKNetRourceBean parseNetSource(String jsonStr) {
        VideoSDKNetRourceBean videoSDKNetRourceBean;
        try {
            videoSDKNetRourceBean = new VideoSDKNetRourceBean();
            JSONObject contentObject = new JSONObject(jsonStr);
            videoSDKNetRourceBean.setDomian(contentObject.optString("domian"));
            videoSDKNetRourceBean.setDuration(contentObject.optString("duration"));
            videoSDKNetRourceBean.setPlayUrl(contentObject.optString("playUrl"));
            videoSDKNetRourceBean.setVideoId(contentObject.optString("videoId"));
            JSONArray datasArray = contentObject.optJSONArray("urls");
            List<VideoSDKNetSourceUrl> datas = new ArrayList<VideoSDKNetSourceUrl>();
            if (datasArray != null) {
                int size = datasArray.length();
                if (size > 0) {
                    for (int i = 0; i < size; i++) {
                        // An entry that is not a JSON object still takes its slot as a
                        // default-constructed bean, so list indices match array positions. For
                        // example, [{"Id":"a"}, 5] yields two entries, and the second has no
                        // fields set.
                        JSONObject json = datasArray.optJSONObject(i);
                        if (json != null) {
                            VideoSDKNetSourceUrl bean = new VideoSDKNetSourceUrl();
                            bean.setSecurityUrl(json.optString("SecurityUrl"));
                            bean.setResolution(json.optString("Resolution"));
                            bean.setId(json.optString("Id"));
                            datas.add(bean);
                        } else {
                            datas.add(new VideoSDKNetSourceUrl());
                        }
                    }

                }
            }
            videoSDKNetRourceBean.setUrls(datas);
        } catch (Exception e) {
            videoSDKNetRourceBean = null;
            e.printStackTrace();
        }
        return videoSDKNetRourceBean;
    }


    /**
     * Never returns null: a null array gives an empty list, and otherwise each array element gives
     * exactly one item, in order.
     */
    private static List<VideoSDKParseSDItem> parseSdItems(JSONArray array) {
        List<VideoSDKParseSDItem> datas = new ArrayList<VideoSDKParseSDItem>();
        if (array != null) {
            int size = array.length();
            if (size > 0) {
                for (int i = 0; i < size; i++) {
                    // Non-object elements become default-constructed items so positions stay
                    // aligned with the source array.
                    JSONObject json = array.optJSONObject(i);
                    if (json != null) {
                        VideoSDKParseSDItem item_bean = new VideoSDKParseSDItem();
                        item_bean.setSize(json.optString("size"));
                        item_bean.setSeconds(json.optString("seconds"));
                        item_bean.setNumber(json.optString("number"));
                        item_bean.setUrl(json.optString("url"));
                        datas.add(item_bean);
                    } else {
                        datas.add(new VideoSDKParseSDItem());
                    }
                }

            }
        }
        return datas;
    }


}
