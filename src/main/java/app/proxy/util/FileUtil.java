/*
 * Small helpers for app assets and files. The text helpers build on the byte helpers: writeText
 * calls writeBytes, which creates the parent directory through ensureDirectory, and readText calls
 * readBytes. The text and asset methods report failure as null or false, while the byte methods
 * throw IOException.
 */
package app.proxy.util;

import app.core.env.AppEnvironment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

public class FileUtil {

    /**
     * Lines are joined with no separator, so an asset holding "a\nb" reads as "ab"; the result is
     * null if the asset can't be opened or read.
     */
    public static String readAssetText(String name) {
        BufferedReader bf = null;
        InputStream inputStream = null;
        try {
            StringBuilder sb = new StringBuilder();
            String line;
            inputStream = AppEnvironment.instance.getContext().getAssets().open(name);
            bf = new BufferedReader(new InputStreamReader(inputStream));
            while ((line = bf.readLine()) != null) {
                sb.append(line);
            }
            return sb.toString();
        } catch (Exception e) {

        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception ignored) {
                }
            }
            if (bf != null) {
                try {
                    bf.close();
                } catch (Exception ignored) {

                }
            }
        }
        return null;
    }

    /**
     * Encodes with the platform default charset and overwrites any existing file; returns false on
     * any exception, including null data.
     */
    public static boolean writeText(File file, String data) {
        try {
            FileUtil.writeBytes(file, data.getBytes());
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    public static String readText(File file) {
        try {
            byte[] bytes = FileUtil.readBytes(file);
            if (bytes == null) {
                return null;
            }
            return new String(bytes, Charset.defaultCharset());
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * The parent is the part before the last "/" of the absolute path. A false result from
     * ensureDirectory is ignored here, so a missing directory shows up as an exception from
     * FileOutputStream.
     */
    public static void writeBytes(File file, byte[] data) throws IOException {
        String path = file.getAbsolutePath();
        int lastSlashIndex = path.lastIndexOf("/");
        if (lastSlashIndex > 0) {
            FileUtil.ensureDirectory(path.substring(0, lastSlashIndex));
        }

        FileOutputStream out = new FileOutputStream(file);
        try {
            out.write(data);
        } finally {
            out.close();
        }
    }

    /**
     * Files longer than Integer.MAX_VALUE bytes give null. The loop reads until the array is full
     * or read returns -1; if the file ends early, for example because it shrank after its length
     * was read, an IOException names the file.
     */
    public static byte[] readBytes(File file) throws IOException {
        long length = file.length();
        if (length > Integer.MAX_VALUE) {
            return null;
        }

        FileInputStream in = new FileInputStream(file);
        byte[] bytes = new byte[(int) length];
        int offset = 0;
        int read;

        try {
            while (offset < bytes.length
                    && (read = in.read(bytes, offset, bytes.length - offset)) >= 0) {
                offset += read;
            }

            if (offset != bytes.length) {
                throw new IOException("could not read file." + file.getName());
            }
        } finally {
            in.close();
        }

        return bytes;
    }

    /**
     * A regular file at the path is deleted so a directory can take its place. Returns false if
     * that delete fails; otherwise true if the directory exists afterwards or mkdirs creates it.
     */
    public static boolean ensureDirectory(String path) {
        File dir = new File(path);

        if (dir.exists() && dir.isFile()) {
            if (!dir.delete()) {
                return false;
            }
        }

        return dir.exists() || dir.mkdirs();
    }

}
