/*
 * Writes Android log lines under two tags, gated by one static enabled flag that starts false, so
 * nothing is logged until setEnabled(true). The methods ending in Tagged log under NANO and prefix
 * each message with a thread label and the caller's tag. The plain methods log the bare message
 * under NANO-CORE. TaggedLogger logs under NANO-CORE with the same prefix as the Tagged methods.
 * The Throwable variants log the stack trace from StringUtils.stackTraceOf.
 */
package app.proxy.util;

import android.annotation.SuppressLint;
import android.util.Log;

import app.net.DeviceInfo;

import java.util.Locale;

@SuppressLint("LogNotTimber")
public class AppLogger {
    private static final String TAG = "NANO";
    private static final String CORE_TAG = "NANO-CORE";

    /**
     * Read on every call, so a change applies to later calls, including calls on TaggedLogger
     * instances that already exist.
     */
    private static boolean enabled;

    /**
     * MAIN when DeviceInfo.isMainThread() returns true, otherwise BG.
     */
    private static String getCurrentThreadLabel() {
        return DeviceInfo.isMainThread() ? "MAIN" : "BG";
    }

    /**
     * For example, tag "RequestScheduler" and msg "ok" on a background thread give "BG -
     * [RequestScheduler] ok".
     */
    private static String formatTag(String tag, String msg) {
        return String.format(Locale.US, "%s - [%s] %s", getCurrentThreadLabel(), tag, msg);
    }

    public static String formatMessage(String tag, String msg) {
        return formatTag(tag, msg);
    }

    public static TaggedLogger forTag(String tag) {
        return new TaggedLogger(tag);
    }

    /**
     * Binds a tag once so callers pass only the message; every call still checks the global flag.
     */
    public static class TaggedLogger {
        private final String tag;

        public TaggedLogger(String tag) {
            this.tag = tag;
        }

        public void debug(String msg) {
            if (isEnabled()) {
                Log.d(CORE_TAG, formatMessage(tag, msg));
            }
        }

        public void error(String msg) {
            if (isEnabled()) {
                Log.e(CORE_TAG, formatMessage(tag, msg));
            }
        }

        public void verbose(String msg) {
            if (isEnabled()) {
                Log.v(CORE_TAG, formatMessage(tag, msg));
            }
        }

        public void error(Throwable thr) {
            if (isEnabled()) {
                Log.e(CORE_TAG, formatExceptionMessage(tag, thr));
            }
        }

        public void info(String msg) {
            if (isEnabled()) {
                Log.i(CORE_TAG, formatMessage(tag, msg));
            }
        }

        public void warn(String msg) {
            if (isEnabled()) {
                Log.w(CORE_TAG, formatMessage(tag, msg));
            }
        }
    }

    public static void setEnabled(boolean enable) {
        enabled = enable;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void logVerbose(String msg) {
        if (enabled) {
            Log.v(CORE_TAG, msg);
        }
    }

    public static void logInfo(String msg) {
        if (enabled) {
            Log.i(CORE_TAG, msg);
        }
    }


    public static void logWarn(String msg) {
        if (enabled) {
            Log.w(CORE_TAG, msg);
        }
    }

    public static void logError(String msg) {
        if (enabled) {
            Log.e(CORE_TAG, msg);
        }
    }

    public static void logDebug(String msg) {
        if (enabled) {
            Log.d(CORE_TAG, msg);
        }
    }

    public static void logInfoTagged(String tag, String msg) {
        if (enabled) {
            Log.i(TAG, formatTag(tag, msg));
        }
    }

    public static void logWarnTagged(String tag, String msg) {
        if (enabled) {
            Log.w(TAG, formatTag(tag, msg));
        }
    }

    public static void logErrorTagged(String tag, String msg) {
        if (enabled) {
            Log.e(TAG, formatTag(tag, msg));
        }
    }

    public static void logDebugTagged(String tag, String msg) {
        if (enabled) {
            Log.d(TAG, formatTag(tag, msg));
        }
    }

    /**
     * The trace starts on its own line after the prefix, as in "MAIN - [Net] Caught exception:"
     * followed by a newline and the trace.
     */
    private static String formatException(String tag, Throwable thr) {
        return String.format(Locale.US, "%s - [%s] Caught exception: \n%s",
                getCurrentThreadLabel(), tag, StringUtils.stackTraceOf(thr));
    }

    public static String formatExceptionMessage(String tag, Throwable thr) {
        return formatException(tag, thr);
    }

    public static void logExceptionTagged(String tag, Throwable thr) {
        if (enabled) {
            Log.e(TAG, formatException(tag, thr));
        }
    }

    public static void logWarn(Throwable ex) {
        if (enabled) {
            Log.w(CORE_TAG, StringUtils.stackTraceOf(ex));
        }
    }

    public static void logError(Throwable ex) {
        if (enabled) {
            Log.e(CORE_TAG, StringUtils.stackTraceOf(ex));
        }
    }

    public static void logDebug(Throwable ex) {
        if (enabled) {
            Log.d(CORE_TAG, StringUtils.stackTraceOf(ex));
        }
    }
}
