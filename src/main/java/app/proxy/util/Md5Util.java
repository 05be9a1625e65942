/*
 * Computes MD5 digests of strings as uppercase hex, either all 32 characters or the middle 16.
 */
package app.proxy.util;

import java.security.MessageDigest;

/**
 * MD5工具类
 */
public class Md5Util {
    private static final char[] HEX_CHARS = { '0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };

    /**
     * 计算字符串的MD5摘要，只返回中间16位的hex字符串
     */
    public static String md5Short(String data) {
        // For a 32-character digest, substring(8, 24) keeps characters 8 through 23, so 16 remain;
        // null input stays null.
        String md5 = md5Hex(data);

        if (md5 != null && md5.length() == 32) {
            md5 = md5.substring(8, 24);
        }

        return md5;
    }

    /**
     * 计算字符串的MD5摘要，返回32位的hex字符串，如果失败，抛出运行时异常
     */
    public static String md5Hex(String data) {
        if (data == null) {
            return null;
        }

        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so non-ASCII text can hash differently
            // on devices with different defaults.
            digest.update(data.getBytes());
            return toHex(digest.digest());
        } catch (Exception e) { //java.security.NoSuchAlgorithmException
            throw new RuntimeException(e);
        }
    }

    /**
     * 16进制表示的字符串
     */
    public static String toHex(byte[] data) {
        StringBuilder r = new StringBuilder(data.length * 2);

        for (int i = 0; i < data.length; ++i) {
            // Masking first makes negative bytes work: -1 is 0xFF, which gives "FF", high nibble
            // first.
            r.append(HEX_CHARS[(data[i] & 0xF0) >>> 4]);
            r.append(HEX_CHARS[(data[i] & 0x0F)]);
        }

        return r.toString();
    }
}
