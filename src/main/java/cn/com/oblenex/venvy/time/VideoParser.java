/*
 * Starts background parse requests for video URLs and routes each result to a Handler through a
 * callback. parseVideo builds a signed request whose result arrives as code 300. parseUrl fetches
 * a plain URL whose result arrives as 600. Either one sends 501 on failure, while getSystemNetTime
 * blocks for the network time instead.
 */
package cn.com.oblenex.venvy.time;

import android.net.Uri;
import android.os.Handler;
import android.util.Base64;

import cn.com.oblenex.venvy.util.CommonUtils;
import cn.com.oblenex.venvy.util.StringUtil;
import cn.com.oblenex.venvy.b.AsyncTask2;
import cn.com.oblenex.venvy.util.MD5Util;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;

public final class VideoParser {
    public String mAppKey;
    public String mBase64Key;
    public String mPageName;

    public VideoParser(String appKey, String base64Key, String pageName) {
        this.mAppKey = appKey;
        this.mBase64Key = base64Key;
        this.mPageName = pageName;
    }

    /**
     * Blocks the calling thread until NetTimeTask finishes. A system property can override the
     * time URL. Interruption or a task failure gives an empty string, while an HTTP failure gives
     * null.
     */
    public static String getSystemNetTime() {
        try {
            return new NetTimeTask().execute(System.getProperty("venvy.nettime.url", "http://www.bjtime.cn")).get();
        } catch (InterruptedException e) {
            e.printStackTrace();
            return "";
        } catch (ExecutionException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Only the URL is set on the request, so no Appkey, Token or Identity values are filled in.
     */
    public final void parseUrl(String url, Handler handler) {
        ParseTask parseTask = new ParseTask();
        parseTask.setListener(new SecondaryParseCallback(this, handler));
        ParseRequest parseRequest = new ParseRequest();
        parseRequest.url = url;
        parseTask.executeOnExecutor(AsyncTask2.EXECUTOR, parseRequest);
    }

    public final void parseVideo(String url, Handler handler, boolean useTimestamp) {
        Map<String, String> params = new LinkedHashMap<>();
        // Flag 2 is Base64.NO_WRAP, which keeps the encoding on one line; getBytes uses the
        // platform default charset.
        String encodedUrl = Base64.encodeToString(url.getBytes(), 2);
        String timestamp = CommonUtils.timestamp(useTimestamp);
        // The Identity header is the timestamp followed by what StringUtil.fromChars returns for
        // the character table.
        String identity = new StringBuilder(String.valueOf(timestamp))
                .append(String.valueOf(CommonUtils.isEmpty("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ")
                        ? null
                        : StringUtil.fromChars("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray()))).toString();
        // LinkedHashMap keeps url before utctime, so the JSON fed into the token is always built
        // in the same order.
        params.put("url", encodedUrl);
        params.put("utctime", timestamp);
        String json = CommonUtils.mapToJson(params);
        String token = MD5Util.vvcommontokenencryption(this.mAppKey, json, this.mPageName);
        ParseTask parseTask = new ParseTask();
        parseTask.setListener(new PrimaryParseCallback(this, handler));
        ParseRequest parseRequest = new ParseRequest();
        // The Appkey header carries mBase64Key; mAppKey only goes into the token.
        parseRequest.mAppKey = this.mBase64Key;
        parseRequest.identity = identity;
        parseRequest.params = params;
        parseRequest.token = token;
        // A system property can override the endpoint. The Base64 text is percent-encoded because
        // it can contain plus, slash and equals signs that would change the query.
        parseRequest.url = System.getProperty("venvy.parse.url", "http://parse-host.example/api/videos/parse") + "?url=" + Uri.encode(encodedUrl) + "&utctime=" + timestamp;
        parseTask.executeOnExecutor(AsyncTask2.EXECUTOR, parseRequest);
    }
}
