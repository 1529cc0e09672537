/*
 * Encrypts and decrypts UTF-8 text with a fixed key and carries the result as Base64 without line
 * breaks. encode and decode are inverses, so decode(encode(s)) gives back s. Both return null for
 * null input or any failure, and log the failure.
 */
package com.melnelio.dwjx.base.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES (ECB, PKCS5) of short texts such as the saved password, as Base64.
 */
public class DESUtils {

    private static final byte[] KEY = "dwjx2002".getBytes(StandardCharsets.UTF_8);

    /**
     * A new Cipher is made for each call, so callers and threads share no cipher state.
     */
    private static Cipher cipher(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(KEY)));
        return cipher;
    }

    public static String encode(String text) {
        if (text == null) {
            return null;
        }
        try {
            byte[] out = cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8));
            // NO_WRAP keeps the output on one line, and decode must use the same flag to read it
            // back.
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            AppLogger.d("DES encode failed", e);
            return null;
        }
    }

    public static String decode(String text) {
        if (text == null) {
            return null;
        }
        try {
            // Bad Base64, bad padding or text not made by encode all end in the catch and give
            // null.
            byte[] out = cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(text, Base64.NO_WRAP));
            return new String(out, StandardCharsets.UTF_8);
        } catch (Exception e) {
            AppLogger.d("DES decode failed", e);
            return null;
        }
    }
}
