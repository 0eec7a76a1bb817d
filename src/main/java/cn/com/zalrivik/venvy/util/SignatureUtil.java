/*
 * Computes an HMAC-SHA1 signature of part of a message and returns it as Base64 characters.
 */
package cn.com.zalrivik.venvy.util;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class SignatureUtil {

    public static char[] signHmacSha1(String messament) {
        try {
            // Only the text before the first "@@@" is signed, so "a@@@b" signs "a"; a null message
            // throws here.
            messament = messament.split("@@@")[0];
            Charset charset = Charset.forName("UTF-8");
            Mac sha1 = Mac.getInstance("HmacSHA1");
            String key = "YOUR_HMAC_SECRET_KEY";
            sha1.init(new SecretKeySpec(key.getBytes(charset), "HmacSHA1"));
            // NO_WRAP keeps the Base64 output free of line breaks.
            char[] base64char = new String(Base64.encode(sha1.doFinal(messament.getBytes(charset)), Base64.NO_WRAP), charset).toCharArray();
            return base64char;
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached only when HmacSHA1 is unavailable or the key is rejected.
        return null;
    }
}
