/*
 * Checks whether the app is in the foreground and launches activities, optionally finishing the
 * caller afterwards. Every start helper delegates to Activity.startActivity or
 * startActivityForResult. The AndFinish variants start the new activity first and then call finish
 * on the same activity when the flag is set.
 */
package QFD.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import java.util.List;

public class ActivityUtils {

    /**
     * Returns false for a null context or an empty class name. Otherwise the answer comes from the
     * first running process whose name equals the package name, and it is true only for foreground
     * importance.
     */
    public static boolean isActivityForeground(Context context, String className) {
        if (context == null || TextUtils.isEmpty(className)) return false;

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();

        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (!info.processName.equals(context.getPackageName())) continue;

            return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        }

        // Reached only when no listed process matches the package. It then compares the top
        // activity of the app's first task with className.
        List<ActivityManager.AppTask> appTasks = am.getAppTasks();
        if (appTasks != null && appTasks.size() > 0) {
            ActivityManager.RecentTaskInfo taskInfo = appTasks.get(0).getTaskInfo();
            // The version check comes first, so below API 23 topActivity is never read and this
            // fallback returns false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                    className.equals(taskInfo.topActivity.getClassName()))
                return true;
        }
        return false;
    }


    public static void startIntentAndFinish(Activity act, Intent intent, boolean finish) {
        startIntent(act, intent);

        // finish runs only after startActivity has been called, so the caller is removed once the
        // launch is requested.
        if (finish)
            act.finish();
    }


    public static void startActivityClassAndFinish(Activity act, Class<? extends Activity> clazz, boolean finish) {
        startActivityClass(act, clazz);

        if (finish)
            act.finish();
    }


    public static void startIntent(Activity act, Intent intent) {

        act.startActivity(intent);
    }

    public static void startActivityClass(Activity act, Class<? extends Activity> clazz) {

        act.startActivity(new Intent(act, clazz));
    }

    public static void startIntentForResult(Activity act, Intent intent, int requestCode) {

        act.startActivityForResult(intent, requestCode);
    }

}
