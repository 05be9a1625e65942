/*
 * Turns a Base64 string that holds gzip data back into text. It decodes with the default Base64
 * flags, gunzips in 1 KB chunks into a byte buffer, and then converts the bytes using the platform
 * default charset.
 */
package app.proxy.util;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

public class Base64GzipCodec {

    public Base64GzipCodec() {
    }

    /**
     * Returns null for null input and for any failure, such as invalid Base64 or data that is not
     * gzip. The stack trace is printed, and partial text is never returned because decoded is set
     * only after the loop finishes.
     */
    public static String decompress(String str) {
        if (str == null) {
            return null;
        } else {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ByteArrayInputStream in = null;
            String decoded = null;
            GZIPInputStream ungzip=null;
            try {
                byte[] bytes = Base64.decode(str.getBytes(), 0);
                in = new ByteArrayInputStream(bytes);
                ungzip = new GZIPInputStream(in);
                byte[] buffer = new byte[1024];

                int offset;
                while((offset = ungzip.read(buffer)) != -1) {
                    out.write(buffer, 0, offset);
                }

                decoded = out.toString();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Closing ungzip also closes in; closing the byte-array streams has no effect, so
                // the later two calls change nothing.
                closeQuietly(ungzip);
                closeQuietly(in);
                closeQuietly(out);
            }

            return decoded;
        }
    }

    // 安静地关闭资源，忽略关闭时可能发生的异常
    private static void closeQuietly(ByteArrayOutputStream closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException e) {

        }
    }

    private static void closeQuietly(ByteArrayInputStream closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException e) {

        }
    }

    private static void closeQuietly(GZIPInputStream closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException e) {

        }
    }

}
