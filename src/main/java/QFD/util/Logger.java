/*
 * Writes messages to android.util.Log at five levels; nothing is written until enable() is called.
 * The short methods use the fixed TAG. Each logX(tag, msg) method takes the same steps: drop the
 * message when disabled, write "null" for a null message and a pair of quote characters for an
 * empty one, and split messages longer than maxLogLength into consecutive chunks, each logged as
 * its own entry.
 */
package QFD.util;

import android.text.TextUtils;
import android.util.Log;

public class Logger {
    /**
     * False by default. This class has no method that sets it back to false once enable() has run.
     */
    private static boolean enabled;

    /**
     * Chunk size in characters. A message of exactly this length is not split.
     */
    private static int maxLogLength = 3000;

    public static final String TAG = "KGij";

    public static void enable() {
        enabled = true;
    }

    public static void debug(String msg) {
        logDebug(TAG, msg);
    }

    public static void verbose(String msg) {
        logVerbose(TAG, msg);
    }

    public static void info(String msg) {
        logInfo(TAG, msg);
    }

    public static void warning(String msg) {
        logWarning(TAG, msg);
    }

    public static void error(String msg) {
        logError(TAG, msg);
    }

    public static void logDebug(String tag, String msg) {
        if (!enabled) return;

        if (msg == null) {
            Log.d(tag, "null");
            return;
        }

        if (TextUtils.isEmpty(msg)) {
            Log.d(tag, "\"\"");
            return;
        }

        // Example with 7,000 characters: chunks [0,3000) and [3000,6000) take the first branch,
        // and [6000,7000) takes the second, which sets i to 7,000 and ends the loop. With exactly
        // 6,000 characters the loop ends after two full chunks and logs no empty tail.
        int strLength = msg.length();
        if (strLength > maxLogLength) {
            for (int i = 0, start = 0; strLength > i; start += maxLogLength) {
                if (start + maxLogLength <= strLength) {
                    i = start + maxLogLength;
                    Log.d(tag, msg.substring(start, start + maxLogLength));

                } else {
                    i = strLength;
                    Log.d(tag, msg.substring(start, strLength));
                }
            }
            return;
        }
        Log.d(tag, msg);
    }

    /**
     * Same steps as logDebug, at verbose level.
     */
    public static void logVerbose(String tag, String msg) {
        if (!enabled) return;

        if (msg == null) {
            Log.v(tag, "null");
            return;
        }

        if (TextUtils.isEmpty(msg)) {
            Log.v(tag, "\"\"");
            return;
        }

        int strLength = msg.length();
        if (strLength > maxLogLength) {
            for (int i = 0, start = 0; strLength > i; start += maxLogLength) {
                if (start + maxLogLength <= strLength) {
                    i = start + maxLogLength;
                    Log.v(tag, msg.substring(start, start + maxLogLength));

                } else {
                    i = strLength;
                    Log.v(tag, msg.substring(start, strLength));
                }
            }
            return;
        }
        Log.v(tag, msg);
    }

    /**
     * Same steps as logDebug, at info level.
     */
    public static void logInfo(String tag, String msg) {
        if (!enabled) return;

        if (msg == null) {
            Log.i(tag, "null");
            return;
        }

        if (TextUtils.isEmpty(msg)) {
            Log.i(tag, "\"\"");
            return;
        }

        int strLength = msg.length();
        if (strLength > maxLogLength) {
            for (int i = 0, start = 0; strLength > i; start += maxLogLength) {
                if (start + maxLogLength <= strLength) {
                    i = start + maxLogLength;
                    Log.i(tag, msg.substring(start, start + maxLogLength));

                } else {
                    i = strLength;
                    Log.i(tag, msg.substring(start, strLength));
                }
            }
            return;
        }
        Log.i(tag, msg);
    }

    /**
     * Same steps as logDebug, at warning level.
     */
    public static void logWarning(String tag, String msg) {
        if (!enabled) return;

        if (msg == null) {
            Log.w(tag, "null");
            return;
        }

        if (TextUtils.isEmpty(msg)) {
            Log.w(tag, "\"\"");
            return;
        }

        int strLength = msg.length();
        if (strLength > maxLogLength) {
            for (int i = 0, start = 0; strLength > i; start += maxLogLength) {
                if (start + maxLogLength <= strLength) {
                    i = start + maxLogLength;
                    Log.w(tag, msg.substring(start, start + maxLogLength));

                } else {
                    i = strLength;
                    Log.w(tag, msg.substring(start, strLength));
                }
            }
            return;
        }
        Log.w(tag, msg);
    }

    /**
     * Same steps as logDebug, at error level.
     */
    public static void logError(String tag, String msg) {
        if (!enabled) return;

        if (msg == null) {
            Log.e(tag, "null");
            return;
        }

        if (TextUtils.isEmpty(msg)) {
            Log.e(tag, "\"\"");
            return;
        }

        int strLength = msg.length();
        if (strLength > maxLogLength) {
            for (int i = 0, start = 0; strLength > i; start += maxLogLength) {
                if (start + maxLogLength <= strLength) {
                    i = start + maxLogLength;
                    Log.e(tag, msg.substring(start, start + maxLogLength));

                } else {
                    i = strLength;
                    Log.e(tag, msg.substring(start, strLength));
                }
            }
            return;
        }
        Log.e(tag, msg);
    }

}
