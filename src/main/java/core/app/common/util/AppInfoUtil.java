/*
 * Reads the app's version code, version name and category from a fresh PackageInfo on every call.
 * AppContextHolder.init must have run first.
 */
package core.app.common.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import sdk.base.common.util.context.AppContextHolder;

/** The installed app's version, read from its PackageInfo. */
public class AppInfoUtil {

    private static PackageInfo packageInfo() {
        Context ctx = AppContextHolder.getContext();
        try {
            return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // A NameNotFoundException is rethrown unchecked, so callers need no try block.
            throw new IllegalStateException(e);
        }
    }

    public static int getVersionCode() {
        // getLongVersionCode needs API 28. The cast keeps its low 32 bits, which are the
        // manifest's versionCode, and drops any versionCodeMajor.
        return (int) packageInfo().getLongVersionCode();
    }

    public static String getVersionName() {
        return packageInfo().versionName;
    }

    /** The app category its manifest declares (ApplicationInfo.category). */
    public static int getCategory() {
        return packageInfo().applicationInfo.category;
    }
}
