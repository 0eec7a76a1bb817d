/*
 * Time, color and JSON helpers: day counts between dates, rgba strings to #AARRGGBB hex, maps to
 * JSON text, and a server clock offset cached in the default preferences through SpUtils.
 */
package cn.com.zalrivik.venvy.util;

import android.annotation.SuppressLint;
import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

import org.json.JSONObject;

/**
 * 时间转换工具类
 */
public final class TimeUtils {

    /**
     * 当前时分格式化
     */
    @SuppressLint("SimpleDateFormat")
    public final static SimpleDateFormat hourMinuteFormat = new SimpleDateFormat("HH:mm");

    /**
     * 两个日期之间相差天数
     *
     * @param activeDayStr    起始日期
     * @param activeIntervals 结束日期
     */
    @SuppressLint("SimpleDateFormat")
    public static int daysBetween(Date activeDayStr, Date activeIntervals) {

        // Formatting and reparsing with second precision drops the milliseconds of both dates; if
        // parsing fails the dates are used as given.
        SimpleDateFormat simpleFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            activeDayStr = simpleFormat.parse(simpleFormat.format(activeDayStr));
            activeIntervals = simpleFormat.parse(simpleFormat.format(activeIntervals));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(activeDayStr);
        long time1 = cal.getTimeInMillis();
        cal.setTime(activeIntervals);
        long time2 = cal.getTimeInMillis();
        // Elapsed milliseconds are divided by one day and truncated toward zero, so dates 47 hours
        // apart give 1 and a later start date gives a negative count.
        long between_days = (time2 - time1) / (1000 * 3600 * 24);

        return Integer.parseInt(String.valueOf(between_days));
    }

    /**
     * color: "rgba(33,155,241,0.52)" to #84219bf1
     *
     * @param color rgba颜色字符串
     * @return result
     */
    public static String rgbaToHex(String color) {
        String colorHex = null;
        try {
            // Components must have no spaces: Integer.valueOf rejects " 155", and that, a missing
            // part, a non-number or a null input all end in the catch, so the result is null.
            String[] colorStr = color.replace("rgba(", "").replace(")", "").split(",");
            // Alpha is scaled to 0..255 and truncated: 0.52 * 255 = 132.6 gives 132, hex 84; with
            // 33, 155 and 241 as 21, 9b and f1 the result is #84219bf1.
            String alphaHex = Integer.toHexString((int) (Double.valueOf(colorStr[3]) * 255));

            String redHex = Integer.toHexString(Integer.valueOf(colorStr[0]));
            String greenHex = Integer.toHexString(Integer.valueOf(colorStr[1]));
            String blueHex = Integer.toHexString(Integer.valueOf(colorStr[2]));
            // Adding the int 0 to a one-digit string pads it, so 9 becomes 09 and each channel
            // fills two hex digits.
            alphaHex = (alphaHex.length() == 1) ? 0 + alphaHex : alphaHex;
            redHex = (redHex.length() == 1) ? 0 + redHex : redHex;
            greenHex = (greenHex.length() == 1) ? 0 + greenHex : greenHex;
            blueHex = (blueHex.length() == 1) ? 0 + blueHex : blueHex;
            colorHex = "#" + alphaHex + redHex + greenHex + blueHex;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return colorHex;
    }

    /**
     * 转换Map成json
     *
     * @param json 需要转换的Map
     * @return json串 eg. "{"answer":"1"}"
     */
    public static <T> String mapToJson(Map<String, T> json) {
        JSONObject jsonObject = new JSONObject(json);
        return jsonObject.toString();
    }


    /**
     * 系统当前时间
     *
     * @return 毫秒时间戳
     */
    public static long now() {
        return System.currentTimeMillis();
    }


    public static long getServerTimeOffset(Context context) {
        long disparity = 0;
        long tempOffset = SpUtils.getDefaultLong(context, "timedifference");
        // A saved offset is never -1, because differences within 3000 ms are stored as 0, so -1
        // means no offset has been computed yet.
        if (tempOffset != -1) {
            return tempOffset;
        }
        try {
            long timediffer = SpUtils.getDefaultLong(context, "serverTime");
            // With no saved server time nothing is cached and 0 is returned, so a later call tries
            // again; a server 10,000 ms ahead yields and stores 10000.
            if (timediffer != -1) {
                // The sign is kept: positive when the server clock runs ahead, negative when it
                // runs behind.
                disparity = timediffer - System.currentTimeMillis();
                if (Math.abs(disparity) <= 3000) {//相差3秒以内视为同步
                    disparity = 0;
                }
                SpUtils.saveLong(context, "timedifference", disparity);
            }
        } catch (Exception e) {
            disparity = 0;
        }
        return disparity;
    }
}
