package cn.com.oblenex.venvy.util;

import java.security.MessageDigest;

public final class MD5Util {

    /**
     * Request token: the lower-case MD5 hex of app key, request JSON and page name, joined in that
     * order.
     */
    public static String vvcommontokenencryption(String appKey, String json, String pageName) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // The parts are joined with no separator, so app key "ab" with json "c" hashes the
            // same as "a" with "bc".
            byte[] bytes = digest.digest((appKey + json + pageName).getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder();
            for (byte b : bytes) {
                // %02x keeps leading zeros, so byte 0x0a gives "0a" and a token is 32 characters.
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure yields an empty token rather than an exception.
            return "";
        }
    }
}
