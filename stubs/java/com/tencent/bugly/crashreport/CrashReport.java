// Stand-in for the crash reporting service's client (Tencent Bugly CrashReport); the service itself is not
// rebuilt. initCrashReport chains an uncaught-exception handler that writes each crash, with the app id,
// to the log instead of uploading it.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public class CrashReport {

    public static void initCrashReport(Context context, String appId, boolean debug) {
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            Log.e("CrashReport", "crash in " + context.getPackageName() + " (app id " + appId + ") on " + thread.getName(), e);
            if (previous != null) previous.uncaughtException(thread, e);
        });
        if (debug) Log.d("CrashReport", "crash reporting on, app id " + appId);
    }
}
