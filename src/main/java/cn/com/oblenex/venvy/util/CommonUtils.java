/*
 * Small shared helpers: a timestamp string from one of two time sources, a null-or-empty string
 * check, and map-to-JSON-text conversion.
 */
package cn.com.oblenex.venvy.util;

import java.text.SimpleDateFormat;
import java.util.Map;

import org.json.JSONObject;

import cn.com.oblenex.venvy.time.VideoParser;

public final class CommonUtils {

    public static final SimpleDateFormat DATE_FORMAT_PART = new SimpleDateFormat(
            "HH:mm");

    /**
     * Passing true gives local epoch milliseconds as text. Passing false delegates to VideoParser
     * from the time package, which is a different class from the JSON parser.
     */
    public static String timestamp(boolean isDefalutTime) {
        String timeStamp;
        if (isDefalutTime) {
            timeStamp = String.valueOf(System.currentTimeMillis());
        } else {
            timeStamp = VideoParser.getSystemNetTime();
        }
        return timeStamp;
    }


    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }


    public static <T> String mapToJson(Map<String, T> params) {
        JSONObject object = new JSONObject(params);
        return object.toString();
    }

}
