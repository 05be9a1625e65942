/*
 * Encrypts and decrypts strings with AES in CBC mode, passing key and data as hex text. The public
 * pair converts a hex key into a SecretKeySpec, turns text into bytes through the default charset,
 * and runs them through encrypt or decrypt. Both build the IV the same way, so output from
 * encryptStringToHex opens with decryptHexToString under the same key. Any failure comes back as
 * null rather than an exception.
 */
package QFD.util;

import android.text.TextUtils;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesUtil {
    private static final String AES_ALGORITHM = "AES";
    private static final String HEX_CHARS = "0123456789ABCDEF";

    // AES/CBC/PKCS5Padding 兼容
    private static final String AES_TRANSFORMATION = "AES/CBC/PKCS5Padding";

    // 字节 -> Hex
    private static void appendHexByte(StringBuffer buffer, byte b) {
        // The shift sign-extends negative bytes, but the 0x0F mask keeps only the nibble: for b =
        // -1 (0xFF), (b >> 4) & 0x0F is 15, giving "FF". Output is always uppercase.
        buffer.append(HEX_CHARS.charAt((b >> 4) & 0x0F))
                .append(HEX_CHARS.charAt(b & 0x0F));
    }

    // Hex -> 字节
    private static byte[] hexToBytes(String hex) {
        // An odd-length string drops its last character: "0A1" yields one byte, 0x0A. A non-hex
        // pair throws NumberFormatException, which the public callers turn into null.
        int len = hex.length() / 2;
        byte[] data = new byte[len];
        for (int i = 0; i < len; i++) {
            // Parsing gives 0..255, and byteValue wraps values above 127, so "FF" becomes -1.
            data[i] = Integer.valueOf(hex.substring(2 * i, 2 * i + 2), 16).byteValue();
        }
        return data;
    }

    // 字符串 -> AES Key
    private static SecretKey toSecretKey(String secureKey) {
        // The key is hex, not raw text. AES accepts only 16, 24 or 32 bytes, so the key must be
        // 32, 48 or 64 hex digits; any other length fails in cipher.init.
        byte[] data = hexToBytes(secureKey);
        return new SecretKeySpec(data, AES_ALGORITHM);
    }

    //解密
    private static byte[] decrypt(SecretKey key, byte[] encrypted) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance(AES_TRANSFORMATION);
        // The IV is built exactly as in encrypt; changing one without the other makes earlier
        // ciphertext unreadable.
        byte[] intial_value = new byte[cipher.getBlockSize()];
        IvParameterSpec ivParameterSpec = new IvParameterSpec(intial_value);
        cipher.init(Cipher.DECRYPT_MODE, key, ivParameterSpec);
        byte[] decrypted = cipher.doFinal(encrypted);
        return decrypted;
    }

    //加密
    private static byte[] encrypt(SecretKey key, byte[] clear) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance(AES_TRANSFORMATION);
        byte[] intial_value = new byte[cipher.getBlockSize()];
        IvParameterSpec ivParameterSpec = new IvParameterSpec(intial_value);
        cipher.init(Cipher.ENCRYPT_MODE, key, ivParameterSpec);
        byte[] encrypt_value = cipher.doFinal(clear);
        return encrypt_value;
    }

    /**
     * 解密， 输入 十六进制数据
     */
    public static String decryptHexToString(String secureKey, String encryptedDataInHex) {
        try {
            if (TextUtils.isEmpty(secureKey) || TextUtils.isEmpty(encryptedDataInHex)) {
                return null;
            }
            byte[] encrypted = hexToBytes(encryptedDataInHex);
            SecretKey key = toSecretKey(secureKey);
            // The default charset must match the one used when encrypting, or the text comes back
            // garbled.
            return new String(decrypt(key, encrypted), Charset.defaultCharset());
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * byte 转 hex string
     */
    public static String bytesToHex(byte[] data) {
        if (data == null) {
            return null;
        }
        StringBuffer buffer = new StringBuffer(data.length * 2);
        for (byte b : data) {
            appendHexByte(buffer, b);
        }
        return buffer.toString();
    }

    /**
     * 加密，输出 十六进制
     */
    public static String encryptStringToHex(String secureKey, String raw) {
        try {
            if (TextUtils.isEmpty(secureKey) || TextUtils.isEmpty(raw)) {
                return null;
            }
            byte[] src = raw.getBytes(Charset.defaultCharset());
            SecretKey key = toSecretKey(secureKey);
            // PKCS5 padding always adds 1 to 16 bytes, so a 5-byte string encrypts to 16 bytes,
            // which is 32 hex digits.
            return bytesToHex(encrypt(key, src));
        } catch (Exception e) {
            return null;
        }
    }
}
