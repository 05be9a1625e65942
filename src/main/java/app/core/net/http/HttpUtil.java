/*
 * Sends HTTP and HTTPS GET or POST requests and downloads a URL into a file. The string helpers go
 * through doPost or doGet, which pick httpsRequest or httpRequest by URL scheme and get back a
 * Response with the status code and, for a 200 reply only, the body. The helpers then reduce any
 * failure, non-200 status or empty body to null. downloadToFile streams into a numbered sibling
 * file, then renames it onto the target path and reports progress to an optional listener. The
 * only shared state is the lock around creating that sibling file.
 */
package app.core.net.http;

import android.text.TextUtils;

import QFD.util.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;

public class HttpUtil {

	/**
	 * Makes the exists check and the file creation in createTempFile one step across threads, so
	 * two downloads to the same path take different numbered files.
	 */
	private static final Object LOCK = new Object();
	/**
	 * Each read in downloadToFile takes at most this many bytes, and each read triggers one
	 * onProgress call.
	 */
	public static final int BUFFER_SIZE = 16384;
	/**
	 * Both timeouts are in milliseconds, so 60000 is 60 seconds for connecting and for each
	 * blocking read.
	 */
	public static final int TIMEOUT_MS = 60000;
	public static final int CONNECT_TIMEOUT_MS = 60000;
	public static final String ENCODING = "UTF-8";

	/**
	 * onStart receives the Content-Length header value, which HttpURLConnection reports as -1 when
	 * the server sends none; onProgress receives the running total of bytes, not the size of the
	 * last chunk.
	 */
	public interface ProgressListener {
		void onStart(int contentLength);
		void onProgress(int progress);
	}

	/**
	 * When a request method returns one, statusCode holds the real reply code; body stays null
	 * unless that code was 200.
	 */
	public static class Response {
		public int statusCode = -1;
		public String body = null;

		public boolean isBodyEmpty() {
			return TextUtils.isEmpty(body);
		}
		/**
		 * Only exactly 200 counts, so a 204 or other 2xx reply is treated as failure by the string
		 * helpers.
		 */
		public boolean isSuccessful() {
			return statusCode == 200;
		}
	}

	/**
	 * Returns null alike for a transport failure, a non-200 status and an empty 200 body, so
	 * callers cannot tell these apart.
	 */
	public static String post(final String url, final String content) {
		Response response = doPost(url, null, content);
		if (response != null && response.isSuccessful() && !response.isBodyEmpty()) {
			return response.body;
		} else {
			return null;
		}
	}

	/**
	 * A zero-byte download yields false even when the empty file was renamed into place, because
	 * only a positive count passes.
	 */
	public static boolean downloadFile(String url, String targetPath, ProgressListener listener) {
		int result = downloadToFile(url, targetPath, null, listener);
		return result > 0;
	}

	/**
	 * Sends the session value as a request header named "session" alongside the POST body.
	 */
	public static String postWithSession(final String url, final String session, final String content) {
		Map<String, String> header = new HashMap<String, String>();
		header.put("session", session);
		Response response =  doPost(url, header, content);
		if (response != null && response.isSuccessful() && !response.isBodyEmpty()) {
			return response.body;
		} else {
			return null;
		}
	}

	public static Response doPost(final String url, final Map<String, String> header, final String content) {
		if (!TextUtils.isEmpty(url)) {
			if (url.startsWith("https://")) {
				return httpsRequest(url, "POST", header, content);
			}
			if (url.startsWith("http://")) {
				return httpRequest(url, "POST", header, content);
			}
		}
		return null;
	}

	public static String get(final String url) {
		Response response =  doGet(url, null);
		if (response != null && response.isSuccessful() && !response.isBodyEmpty()) {
			return response.body;
		} else {
			return null;
		}
	}

	private static Response httpsRequest(String urlStr, String method, Map<String, String> header, String content) {
		InputStream in = null;
		OutputStream out = null;
		HttpsURLConnection conn = null;
		try {
			URL url = new URL(urlStr);
			conn = (HttpsURLConnection)url.openConnection();
			conn.setRequestMethod(method.toUpperCase());
			if (header != null) {
				for (Map.Entry<String, String> entry : header.entrySet()) {
					String key = entry.getKey();
					String value = entry.getValue();
					conn.setRequestProperty(key, value);
				}
			}
			conn.setReadTimeout(TIMEOUT_MS);
			conn.setConnectTimeout(CONNECT_TIMEOUT_MS);
			// The body is written only for POST with non-null content; getBytes uses the platform
			// default charset.
			if ("POST".equals(method.toUpperCase()) && content != null) {
				conn.setDoOutput(true);
				out = conn.getOutputStream();
				out.write(content.getBytes());
				out.flush();
				out.close();
			}

			Response response = new Response();
			// For GET this call is what opens the connection and sends the request, so failures
			// there land in the catch below.
			response.statusCode = conn.getResponseCode();
			if (HttpsURLConnection.HTTP_OK == response.statusCode) {
				in = conn.getInputStream();
				// Unlike httpRequest, the HTTPS body is URL-decoded: "a+b%21" becomes "a b!", and
				// a malformed % escape throws, which the catch turns into null.
				response.body = URLDecoder.decode(readStream(in), "UTF-8");
			}
			return response;
		} catch (Exception e) {
			// Any failure, such as a malformed URL or a timeout, is logged and turns into null. A
			// non-200 reply still returns a Response.
			Logger.error("Connect failed: " + urlStr + ", " + e.getMessage());
			return null;
		} finally {
			try {
                if (in != null) {
					in.close();
				}
				if (out != null) {
					out.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	public static Response doGet(final String url, final Map<String, String> header) {
		if (!TextUtils.isEmpty(url)) {
			if (url.startsWith("https://")) {
				return httpsRequest(url, "GET", header, null);
			}
			if (url.startsWith("http://")) {
				return httpRequest(url, "GET", header, null);
			}
		}
		return null;
	}

	/**
	 * Rebuilds the text line by line, appending "\n" after each, so "a\r\nb" comes back as
	 * "a\nb\n". An IOException part way through returns whatever was read so far.
	 */
	private static String readStream(InputStream inStream) {
		BufferedReader bf = new BufferedReader(new InputStreamReader(inStream));
		StringBuilder builder = new StringBuilder();
		String line = null;
		try {
			while((line = bf.readLine()) != null) {
				builder.append(line + "\n");
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				inStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return builder.toString();
	}

	/**
	 * Returns the number of bytes written on success and -1 on any failure, including a non-200
	 * status.
	 */
	private static int downloadToFile(String sUrl, String targetPath, Map<String, String> header, ProgressListener listener) {
		int totalRead = -1;
		HttpURLConnection conn = null;
		InputStream in = null;
		FileOutputStream outputStream = null;
		try {
			URL url = new URL(sUrl);
			// The cast also works for https URLs because HttpsURLConnection extends
			// HttpURLConnection.
			conn = (HttpURLConnection)url.openConnection();
			conn.setReadTimeout(TIMEOUT_MS);
			conn.setConnectTimeout(CONNECT_TIMEOUT_MS);
			conn.setRequestMethod("GET");
			if (header != null && header.size() > 0) {
				Set<String> keys = header.keySet();
				for (String k : keys) {
					String v = header.get(k);
					conn.setRequestProperty(k, v);
				}
			}
			int httpCode = conn.getResponseCode();
			if (httpCode == HttpURLConnection.HTTP_OK) {
                int contentLength = conn.getContentLength();
                in = conn.getInputStream();
                if (in != null) {
                    // Writing to a numbered sibling keeps any existing file at targetPath intact
                    // until the whole body has arrived.
                    File targetFile = createTempFile(targetPath);
                    if (targetFile != null) {
                        byte[] buffer = new byte[BUFFER_SIZE];
                        int len = 0;
                        int received = 0;
                        outputStream = new FileOutputStream(targetFile);
                        if (listener != null) {
                            listener.onStart(contentLength);
                        }
                        while((len = in.read(buffer)) != -1) {
                            received += len;
                            outputStream.write(buffer, 0, len);
                            if (listener != null) {
                                listener.onProgress(received);
                            }
                        }
                        // The existing target is deleted first so the rename can take its place.
                        // If the delete fails, -1 is returned and the numbered file stays on disk,
                        // while finally still closes the streams.
                        File toFile = new File(targetPath);
                        if (toFile.exists()) {
                            if (!toFile.delete()) {
                                return -1;
                            }
                        }
                        // If the rename fails, totalRead keeps its initial -1.
                        if (targetFile.renameTo(toFile)) {
                            totalRead = received;
                        }
                    } else {
                        return -1;
                    }
                } else {
                    return -1;
                }
            } else {
                return -1;
			}
		} catch (Exception e) {
			e.printStackTrace();
			totalRead = -1;
		} finally {
			try {
				if (outputStream != null) {
					outputStream.flush();
					outputStream.close();
				}
				if (in != null) {
					in.close();
				}
				if (conn != null) {
					conn.disconnect();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return totalRead;
	}

	/**
	 * Same flow as httpsRequest, except the body is returned as read, without URL decoding.
	 */
	private static Response httpRequest(String urlStr, String method, Map<String, String> header, String content) {
		InputStream in = null;
		OutputStream out = null;
		HttpURLConnection conn = null;
		try {
			URL url = new URL(urlStr);
			conn = (HttpURLConnection) url.openConnection();
			conn.setRequestMethod(method.toUpperCase());
			if (header != null) {
				for (Map.Entry<String, String> entry : header.entrySet()) {
					String key = entry.getKey();
					String value = entry.getValue();
					conn.setRequestProperty(key, value);
				}
			}
			conn.setReadTimeout(TIMEOUT_MS);
			conn.setConnectTimeout(CONNECT_TIMEOUT_MS);
			if ("POST".equals(method.toUpperCase()) && content != null) {
				conn.setDoOutput(true);
				out = conn.getOutputStream();
				out.write(content.getBytes());
				out.flush();
				out.close();
			}

			Response response = new Response();
			response.statusCode = conn.getResponseCode();
			if (HttpURLConnection.HTTP_OK == response.statusCode) {
				in = conn.getInputStream();
				response.body = readStream(in);
			}
			return response;
		} catch (Exception e) {
			Logger.error("Connect failed: " + urlStr + ", " + e.getMessage());
			return null;
		} finally {
			try {
                if (in != null) {
					in.close();
				}
				if (out != null) {
					out.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/**
	 * Caller-supplied headers are sent as given; a null map sends none.
	 */
	public static String postWithHeaders(final String url, final Map<String, String> header, final String content) {
		Response response = doPost(url, header, content);
		if (response != null && response.isSuccessful() && !response.isBodyEmpty()) {
			return response.body;
		} else {
			return null;
		}
	}

	/**
	 * Same null rules as get, with extra request headers.
	 */
	public static String getWithHeaders(final String url, final Map<String, String> header) {
		Response response = doGet(url, header);
		if (response != null && response.isSuccessful() && !response.isBodyEmpty()) {
			return response.body;
		} else {
			return null;
		}
	}

	// Creates the first free "<path>.<n>" file; returns null if none could be created.
	private static File createTempFile(String path) throws IOException {
		synchronized (LOCK) {
			// Tries path.0 through path.99. An existing name moves on to the next number, but a
			// free name that createNewFile refuses ends the search with null. For example, if
			// path.0 and path.1 exist, path.2 is created and returned.
			final int MAX_NUM = 100;
			for (int i = 0; i < MAX_NUM; ++i) {
				String name = path + "." + i;
				File file = new File(name);
				if (!file.exists()) {
					if (file.createNewFile()) {
						return file;
					}
					break;
				}
			}
			return null;
		}
	}
}
