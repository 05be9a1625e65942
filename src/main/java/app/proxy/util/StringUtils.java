/*
 * Null-tolerant helpers for parsing with fallbacks, emptiness checks, splitting, stack-trace
 * capture, hex conversion and a separator-joining builder. Parse helpers return the given default
 * instead of throwing, and the hex helpers return null on failure; toHex() and hexToString()
 * convert through the platform default charset.
 */
package app.proxy.util;

import androidx.annotation.NonNull;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class StringUtils {
    public static int parseIntOr(String str, int defaultValue) {
        if(str==null || str.isEmpty()) return defaultValue;
        try {
            // A leading sign is accepted, but spaces or out-of-range values fall back, e.g. " 5"
            // or 3000000000 gives defaultValue.
            return Integer.parseInt(str);
        } catch (Exception ex) {
        }
        return defaultValue;
    }

    public static long parseLongOr(String str, long defaultValue) {
        if(str==null || str.isEmpty()) return defaultValue;
        try {
            return Long.parseLong(str);
        } catch (Exception ex) {
        }
        return defaultValue;
    }

    public static boolean parseBooleanOr(String str, boolean defaultValue) {
        if(str==null) return defaultValue;
        // Case-insensitive; any other text, such as "yes" or " true", gives defaultValue.
        if(str.equalsIgnoreCase("true")) return true;
        if(str.equalsIgnoreCase("false")) return false;
        return defaultValue;
    }

    public static boolean isNotEmpty(String str) {
        return str!=null && str.length()>0;
    }

    public static boolean isEmpty(String str) {
        return str==null || str.length()==0;
    }

    public static String nullToEmpty(String str) {
        return str==null ? "" : str;
    }

    public static List<String> splitToList(String input, String separator) {
        if (isEmpty(input) || isEmpty(separator)) {
            // This list is immutable, while the other branch returns a fresh mutable ArrayList.
            return Collections.emptyList();
        }
        // separator is a regular expression, so "." or "|" must be escaped; trailing empty pieces
        // are dropped, e.g. "a,b,," with "," gives [a, b].
        String[] parts = input.split(separator);
        return new ArrayList<>(Arrays.asList(parts));
    }

    public static String stackTraceOf(Throwable ex){
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Autoflush with the println calls inside printStackTrace pushes the text into baos before
        // toString() reads it.
        PrintWriter writer = new PrintWriter(baos, true);
        ex.printStackTrace(writer);
        String stackTrace = baos.toString();
        try {
            baos.close();
        } catch (IOException e2) {
        }
        return stackTrace;
    }

    // hex字符串转byte数组
    private static byte[] hexToBytes(String hex) {
        int m, n;
        // An odd length drops the last character, e.g. "4F2" yields one byte 0x4F; a non-hex
        // character throws NumberFormatException, which hexToString() turns into null.
        int byteLen = hex.length() / 2;
        byte[] ret = new byte[byteLen];
        for (int i = 0; i < byteLen; i++) {
            m = i * 2 + 1;
            n = m + 1;
            ret[i] = Integer.valueOf(hex.substring(i * 2, m) + hex.substring(m, n), 16).byteValue();
        }
        return ret;
    }

    private static final String HEX_CHARS = "0123456789ABCDEF";

    private static String bytesToHex(byte[] bytes) {
        if (bytes == null) return null;
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            // The mask is needed because >> sign-extends a negative byte: byte -1 gives (-1 >> 4)
            // & 0x0F = 15 and -1 & 0x0F = 15, i.e. "FF", in uppercase.
            hex.append(HEX_CHARS.charAt((b >> 4) & 0x0F)); // 取高4位
            hex.append(HEX_CHARS.charAt(b & 0x0F));        // 取低4位
        }
        return hex.toString();
    }

    public static String hexToString(String str) {
        String ret = null;
        try {
            byte[] _bytes = hexToBytes(str);
            ret = new String(_bytes);
        } catch (Exception e) {
        }
        return ret;
    }

    public static String toHex(String arg) {
        String ret = null;
        try {
            // A null argument throws inside the try and yields null.
            ret = bytesToHex(arg.getBytes());
        } catch (Exception e) {
        }
        return ret;
    }

    public static class JoinBuilder {
        private final String separator;
        private final StringBuilder builder;

        public JoinBuilder(String separator) {
            this.separator = separator;
            this.builder = new StringBuilder();
        }

        private void addSeparator() {
            // The separator goes only after non-empty content, so appendString("") followed by
            // appendInt(5) with "," gives "5", not ",5".
            if (builder.length() > 0) {
                builder.append(separator);
            }
        }

        public JoinBuilder appendInt(int num) {
            addSeparator();
            builder.append(num);
            return this;
        }

        public JoinBuilder appendString(String str) {
            addSeparator();
            // Without trim, a null string is appended as the text "null".
            if (trim) str = StringUtils.nullToEmpty(str);
            builder.append(str);
            return this;
        }

        public JoinBuilder appendLong(long num) {
            addSeparator();
            builder.append(num);
            return this;
        }

        public JoinBuilder appendBoolean(boolean num) {
            addSeparator();
            builder.append(num);
            return this;
        }

        private boolean trim;
        public void setTrim(boolean trim) {
            this.trim = trim;
        }

        @NonNull
        @Override
        public String toString() {
            return builder.toString();
        }
    }
}
