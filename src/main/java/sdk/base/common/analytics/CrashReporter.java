/*
 * Starts the crash-report library with the given app id.
 */
package sdk.base.common.analytics;

import android.content.Context;

import com.tencent.bugly.crashreport.CrashReport;

/** Starts crash reporting for the app id the app's resources name. */
public class CrashReporter {

    public static void init(Context context, String appId) {
        // The third argument is the library's debug flag, which stays off here.
        CrashReport.initCrashReport(context, appId, false);
    }
}
