package com.nornerel.music.helper.encryp;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts the live pull URL: Base64 of AES/ECB/PKCS5Padding under a shared 16-byte key, a
 * setting (System property "api.aes.key") that the server uses too.
 */
public class AesEncryptUtil {
    private static final String KEY = System.getProperty("api.aes.key", "music-live-key16");

    /** Returns the plain text, or "" when it cannot be decrypted. */
    public static String decrypt(String data) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY.getBytes("UTF-8"), "AES"));
            return new String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)), "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }
}
