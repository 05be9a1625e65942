/*
 * Sends text bodies by HTTP POST and offers a connectivity check. post() calls postOnce() and
 * repeats it according to the retry fields; postOnce() opens the connection, writes the body and,
 * only for status 200, reads the response through readStream(). Failures come back as the failed
 * flag on HttpResponse, not as exceptions. Timeout and retry settings are plain instance fields
 * read on each attempt, so a setter takes effect on the next attempt.
 */
package app.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.annotation.NonNull;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

/**
 * HTTP 客户端工具类
 * 功能：执行 POST 请求、判断网络连接、设置超时/重试策略
 */
public class HttpClient {

    /**
     * HTTP 请求结果容器
     */
    public static class HttpResponse {
        /** HTTP 状态码 */
        public int statusCode = 0;
        /** 响应内容 */
        public String body;
        /** 请求是否失败 */
        public boolean failed = false;

        /**
         * 判断请求是否失败
         * @return true-失败，false-成功
         */
        public boolean isFailed() { return failed; }

        /**
         * 判断响应内容是否为空
         * @return true-为空，false-不为空
         */
        public boolean isBodyEmpty() { return body == null || body.length() == 0; }

        /**
         * 判断 HTTP 状态码是否为 200
         * @return true-成功，false-失败
         */
        public boolean isHttpOk() { return statusCode == HttpURLConnection.HTTP_OK; }
    }

    /**
     * 检查网络是否连接
     * @param context 上下文（建议使用 ApplicationContext）
     * @return true-已连接，false-未连接
     */
    public static boolean isNetworkConnected(Context context) {
        boolean isConnected = false;
        try {
            // 获取连接管理器
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (null == connectivityManager) {
                return false;
            }
            // 获取活动网络信息
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            // No active network, or one not reporting connected, gives false.
            if ((null != activeNetworkInfo) && activeNetworkInfo.isConnected()) {
                isConnected = true;
            }
        } catch (Exception e) {
            // 静默异常
        }
        return isConnected;
    }

    /** 连接超时时间（毫秒） */
    private int connectTimeout = 5000;
    /** 读取超时时间（毫秒） */
    private int readTimeout = 1000 * 20;

    /** 是否启用重试 */
    private boolean retryEnabled = false;
    /** 最大尝试次数 */
    private int maxRetries = 0;
    /** 重试延迟时间（毫秒） */
    private int retryDelay = 1000;

    /**
     * 执行单次 HTTP POST 请求
     * @param urlString 请求 URL
     * @param postData POST 数据（纯文本）
     * @return HTTP 响应结果
     */
    @NonNull
    private HttpResponse postOnce(String urlString, String postData) {
        // 初始化响应对象
        HttpResponse res = new HttpResponse();
        // Declared outside try so finally can release whatever was opened before a failure.
        HttpURLConnection conn = null;
        OutputStream os = null;
        InputStream is = null;

        // Any exception in this block, such as a connect or read timeout, ends as failed=true, the
        // only outcome post() retries.
        try {
            // 打开 HTTP/HTTPS 连接
            conn = openConnection(urlString);

            // 配置请求参数
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "text/plain");
            conn.setReadTimeout(readTimeout);
            conn.setConnectTimeout(connectTimeout);
            conn.setInstanceFollowRedirects(true);

            os = conn.getOutputStream();
            // getBytes() uses the platform default charset, which is UTF-8 on Android.
            os.write(postData.getBytes());
            os.flush();
            os.close();

            // 获取请求响应码
            res.statusCode = conn.getResponseCode();

            // A non-200 status is not a failure: failed stays false and body stays null, so post()
            // returns a 404 or 500 at once without retrying.
            if (res.isHttpOk()){
                // 获取请求响应数据流
                is = conn.getInputStream();

                // readStream() returns null on a read error, leaving body null with failed still
                // false.
                String result = readStream(is);

                // 获取请求响应数据
                res.body = result;
            }
        } catch (Exception e) {
            // 标记请求失败
            res.failed = true;
        } finally {
            // 关闭输出流
            try {
                if (null != os) os.close();
                if (null != is) is.close();
            } catch (Exception e) {
            }
            // 释放 HttpURLConnection
            if (null != conn) conn.disconnect();
        }
        return res;
    }
    
    /**
     * 打开 HTTP/HTTPS 连接
     * @param urlString 请求 URL
     * @return HttpURLConnection 实例
     */
    private static HttpURLConnection openConnection(String urlString) throws java.io.IOException {
        // 转换请求 URL 为 URL 类
        URL url = new URL(urlString);

        if (urlString.startsWith("https://")) {
            // Both branches return the same object; for an https URL the cast throws
            // ClassCastException if the connection is not HTTPS, which postOnce() turns into
            // failed.
            return (HttpsURLConnection) url.openConnection();
        } else {
            return (HttpURLConnection) url.openConnection();
        }
    }
    
    /**
     * 读取输入流内容
     * @param inputStream 输入流
     * @return 流内容（字符串）
     */
    private static String readStream(InputStream inputStream) {
        // 转换请求响应数据流为 BufferedReader
        BufferedReader read = new BufferedReader(new InputStreamReader(inputStream));
        StringBuilder stringBuilder = new StringBuilder();
        String line;
        try {
            while (null != (line = read.readLine())) {
                if (stringBuilder.length() > 0){
                    stringBuilder.append("\n");
                }
                stringBuilder.append(line);
            }
            
            // Lines are joined with \n, so \r\n endings become \n and a final line terminator is
            // dropped.
            return stringBuilder.toString();
        } catch (Exception exception) {
            return null;
        } finally {
            try {
                inputStream.close();
            } catch (java.io.IOException e) {
                // 静默异常
            }
        }
    }

    /**
     * 休眠重试延迟时间
     * @return true-休眠被中断，false-休眠完成
     */
    private boolean sleepRetryDelay() {
        try {
            Thread.sleep(retryDelay);
            return false;
        } catch (InterruptedException exception) {
            return true;
        }
    }

    /**
     * 执行 HTTP POST 请求（支持重试）
     * @param urlString 请求 URL
     * @param postData POST 数据（纯文本）
     * @return HTTP 响应结果
     */
    @NonNull
    public HttpResponse post(String urlString, String postData) {
        HttpResponse res = null;
        int retryCount = 0;
        boolean retry;

        do {
            // 执行单次请求
            res = postOnce(urlString, postData);
            if (!res.isFailed()) {
                return res;
            }
            retryCount++;
            // setRetryPolicy(3, 500): attempts 1 and 2 fail with counts 1 and 2 below 3, so each
            // sleeps 500 ms and loops; attempt 3 fails, sleeps once more and returns. Without a
            // policy a failure makes one attempt and still sleeps the default 1000 ms.
            retry = retryEnabled && retryCount < maxRetries;
            // 失败后先休眠；休眠被中断或不再重试时结束
        } while (!sleepRetryDelay() && retry);
        return res;
    }

    /**
     * 设置读取超时时间
     * @param timeout 超时时间（毫秒）
     */
    public void setReadTimeout(int timeout) {
        this.readTimeout = timeout;
    }

    /**
     * 设置重试策略
     * @param count 最大尝试次数
     * @param delay 重试延迟时间（毫秒）
     */
    public void setRetryPolicy(int count, int delay) {
        // count is the total number of attempts, not extra retries: 3 allows up to three
        // postOnce() calls, while 0 or 1 allows one.
        retryEnabled = true;
        maxRetries = count;
        retryDelay = delay;
    }

    /**
     * 设置连接超时时间
     * @param timeout 超时时间（毫秒）
     */
    public void setConnectTimeout(int timeout) {
        this.connectTimeout = timeout;
    }
}
