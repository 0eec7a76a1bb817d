/*
 * Encrypts a string with triple DES in CBC mode with PKCS5 padding and returns the ciphertext as
 * single-line Base64. The key and IV are fixed constants that must match the decrypting side.
 */
package com.welrira.videojjsdk.utils;

import android.util.Base64;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * 3DES 加密（DESede/CBC/PKCS5Padding，输出 Base64），注册时用来加密手机号；
 * 服务端用同样的密钥和向量解密
 */
public class DES3 {

    /** 24 字节密钥 */
    public static final String SECRET_KEY = "videojjsdk-welrira-3des!";
    /** 8 字节向量 */
    public static final String IV = "jjsdk016";
    private static final String ENCODING = "UTF-8";

    public static String encode(String plainText) throws Exception {
        // DESedeKeySpec needs at least 24 key bytes, so changing SECRET_KEY to a shorter value
        // makes this throw.
        DESedeKeySpec spec = new DESedeKeySpec(SECRET_KEY.getBytes(ENCODING));
        Key deskey = SecretKeyFactory.getInstance("desede").generateSecret(spec);
        Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
        // CBC requires an 8-byte IV, which is the length of IV in UTF-8.
        cipher.init(Cipher.ENCRYPT_MODE, deskey, new IvParameterSpec(IV.getBytes(ENCODING)));
        // Padding rounds up to a multiple of 8 bytes. An 11-byte phone number becomes 16 bytes of
        // ciphertext, which is 24 Base64 characters.
        byte[] encryptData = cipher.doFinal(plainText.getBytes(ENCODING));
        // NO_WRAP keeps the output free of line breaks.
        return Base64.encodeToString(encryptData, Base64.NO_WRAP);
    }
}
