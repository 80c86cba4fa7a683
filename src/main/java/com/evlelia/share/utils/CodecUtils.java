package com.evlelia.share.utils;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encoding of the "pars" text of the task reports. The key is the user token (JniHelper), or
 * DEFAULT_ENCODER where no user is involved. The text is AES/CBC/PKCS5Padding encrypted with the
 * MD5 of the key as the 128-bit key and a random 16-byte IV; the result is Base64 (no wrap) of the
 * IV followed by the cipher text. The server reads it back the same way.
 */
public final class CodecUtils {
    public static final String DEFAULT_ENCODER = AppConfig.ShareConfig.getAppToken();

    private CodecUtils() {
    }

    public static Encoder getEncoder(String key) {
        return new Encoder(key);
    }

    public static final class Encoder {
        private final String key;

        Encoder(String key) {
            this.key = key;
        }

        /**
         * Returns the encoded text, or "" when the platform cannot encrypt.
         */
        public String encode(String text) {
            try {
                Charset utf8 = Charset.forName("UTF-8");
                byte[] keyBytes = MessageDigest.getInstance("MD5").digest(String.valueOf(key).getBytes(utf8));
                byte[] iv = new byte[16];
                new SecureRandom().nextBytes(iv);
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "AES"), new IvParameterSpec(iv));
                byte[] body = cipher.doFinal(String.valueOf(text).getBytes(utf8));
                byte[] out = new byte[iv.length + body.length];
                System.arraycopy(iv, 0, out, 0, iv.length);
                System.arraycopy(body, 0, out, iv.length, body.length);
                return Base64.encodeToString(out, Base64.NO_WRAP);
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }
    }
}
