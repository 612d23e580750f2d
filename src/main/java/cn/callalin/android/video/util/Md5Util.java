/*
 * Derives a short text key from a string. digest takes the MD5 of the text's default-charset
 * bytes, and md5 reads those 16 bytes as a signed number, takes its absolute value and writes it
 * in base 36.
 */
package cn.callalin.android.video.util;

import cn.callalin.android.core.utils.LogUtils;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {

    private static byte[] digest(byte[] bytes) {
        byte[] encryptBytes = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");

            digest.update(bytes);
            encryptBytes = digest.digest();

        } catch (NoSuchAlgorithmException e) {
            LogUtils.e("TAG", e.getLocalizedMessage());
        }

        return encryptBytes;
    }

    public static String md5(String content) {
        byte[] bytes = digest(content.getBytes());
        // The bytes are read as a big-endian two's complement value, and leading zero digits are
        // not printed, so keys differ in length.
        BigInteger bi = new BigInteger(bytes).abs();
        // Character.MAX_RADIX is 36, giving the digits 0-9 and then a-z.
        return bi.toString(Character.MAX_RADIX);
    }
}
