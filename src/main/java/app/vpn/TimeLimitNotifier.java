/*
 * Tells the user that connection time is running low or has run out, choosing how from the
 * activity on top of the foreground task. Both notify methods read that task through
 * checkTopActivity and do nothing while the configure activity is already on top. Otherwise low
 * time posts a high-priority notification. Time up either starts the configure activity through a
 * PendingIntent or, when another app is in front on API 29 and above, posts a full-screen
 * notification. Both notifications use one id, so each replaces the other and cancelNotification
 * clears either.
 */
package app.vpn;

import app.net.DeviceInfo;
import app.proxy.util.AppLogger;
import net.rallaro.sdk.NotificationConfig;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

public class TimeLimitNotifier {

    private static final String TAG = "b";

    private static final String CHANNEL_ID_TIME_NOT_ENOUGH = "VPN_TIME_NOT_ENOUGH";
    private static final String CHANNEL_NAME_TIME_NOT_ENOUGH = "Connection Time Not Enough";
    private static final String CHANNEL_ID_TIME_UP = "VPN_TIME_UP";
    private static final String CHANNEL_NAME_TIME_UP = "Connection Time Up";

    private static final int NOTIFICATION_ID = 10086;
    /**
     * Each of these serves as both request code and boot event extra: the direct launch uses 1 and
     * 1, the not-enough notification 2 and 2, and the time-up notification request code 2 with
     * boot event 1.
     */
    private static final int DEFAULT_REQUEST_CODE = 1;
    private static final int ACTIVITY_REQUEST_CODE = 2;

    /**
     * Target of every configure intent and the class whose name identifies the configure activity
     * on top; it must not be null.
     */
    private final Class<?> configureActivityClass;

    public TimeLimitNotifier(Class<?> configureActivityClass) {
        this.configureActivityClass = configureActivityClass;
    }

    /**
     * Any exception, such as an empty task list, is logged and leaves both names null, so both
     * flags are false and callers treat the app as not in front.
     */
    private TopActivityState checkTopActivity(Context context) {
        ComponentName topActivity = null;
        String className = null;
        String packageName = null;
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.RunningTaskInfo taskInfo = activityManager.getRunningTasks(1).get(0);
            topActivity = taskInfo.topActivity;
            className = topActivity != null ? topActivity.getClassName() : null;
            packageName = topActivity != null ? topActivity.getPackageName() : null;
        } catch (Exception e) {
            AppLogger.logErrorTagged(TAG, "unknown top activity status");
            packageName = null;
            className = null;
        }

        TopActivityState state = new TopActivityState();
        state.isInApp = packageName != null && packageName.equals(context.getPackageName());
        state.isConfigureActivity = className != null && className.equals(configureActivityClass.getName());
        return state;
    }

    private void showTimeNotEnoughNotification(Context context) {
        // Channels exist only from API 26, so older devices skip creation.
        if (Build.VERSION.SDK_INT >= 26) {
            createNotificationChannel(context, CHANNEL_ID_TIME_NOT_ENOUGH, CHANNEL_NAME_TIME_NOT_ENOUGH);
        }

        NotificationConfig config = DeviceInfo.getInstance().getNotificationConfig();
        String title = context.getResources().getString(config.getNotEnoughTitleRes());
        String text = context.getResources().getString(config.getNotEnoughTextRes());
        PendingIntent intent = createPendingIntent(context, ACTIVITY_REQUEST_CODE, ACTIVITY_REQUEST_CODE);
        Notification notification = new NotificationCompat.Builder(context, CHANNEL_ID_TIME_NOT_ENOUGH)
                .setSmallIcon(config.getIconRes())
                .setContentTitle(title)
                .setContentText(text)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(NotificationCompat.CATEGORY_EVENT)
                .setContentIntent(intent)
                .setAutoCancel(true)
                .build();
        NotificationManagerCompat.from(context).notify(NOTIFICATION_ID, notification);
    }

    /**
     * The action is the current time in milliseconds, so intents built in different milliseconds
     * differ under Intent.filterEquals and each gets its own PendingIntent; REORDER_TO_FRONT
     * brings a running instance of the activity forward.
     */
    private Intent createConfigureIntent(Context context, int bootEvent) {
        return new Intent(context.getApplicationContext(), configureActivityClass)
                .setAction(String.valueOf(System.currentTimeMillis()))
                .putExtra("configure_boot_event", bootEvent)
                .setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
    }

    /**
     * Called only after notifyTimeUp has checked for API 29, which also meets the API 26 need of
     * createNotificationChannel, so no version check is made here.
     */
    @TargetApi(Build.VERSION_CODES.Q)
    private void showTimeUpNotification(Context context) {
        Context applicationContext = context.getApplicationContext();
        // Clears any not-enough notification under the shared id first.
        cancelNotification(applicationContext);

        NotificationConfig config = DeviceInfo.getInstance().getNotificationConfig();
        String title = applicationContext.getResources().getString(config.getUpTitleRes());
        String text = applicationContext.getResources().getString(config.getUpTextRes());
        createNotificationChannel(applicationContext, CHANNEL_ID_TIME_UP, CHANNEL_NAME_TIME_UP);
        PendingIntent intent = createPendingIntent(applicationContext, ACTIVITY_REQUEST_CODE, DEFAULT_REQUEST_CODE);
        // The intent is set as a full-screen intent rather than a content intent, unlike in the
        // not-enough notification.
        Notification notification = new NotificationCompat.Builder(applicationContext, CHANNEL_ID_TIME_UP)
                .setSmallIcon(config.getIconRes())
                .setContentTitle(title)
                .setContentText(text)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(NotificationCompat.CATEGORY_EVENT)
                .setFullScreenIntent(intent, true)
                .setAutoCancel(true)
                .build();
        NotificationManagerCompat.from(applicationContext).notify(NOTIFICATION_ID, notification);
    }

    /**
     * FLAG_IMMUTABLE stops others from filling in the intent; FLAG_UPDATE_CURRENT refreshes extras
     * when an equal PendingIntent already exists.
     */
    private PendingIntent createPendingIntent(Context context, int requestCode, int bootEvent) {
        return PendingIntent.getActivity(
                context,
                requestCode,
                createConfigureIntent(context, bootEvent),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    @TargetApi(Build.VERSION_CODES.O)
    private void createNotificationChannel(Context context, String id, String name) {

        NotificationChannel notificationChannel = NotificationManagerCompat.from(context).getNotificationChannel(id);
        // An existing channel is kept as is, so a changed name or importance here does not reach
        // devices that already created it.
        if (notificationChannel != null) {
            return;
        }

        notificationChannel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);
        NotificationManagerCompat.from(context).createNotificationChannel(notificationChannel);
    }

    private void launchConfigureActivity(Context context) {
        PendingIntent intent = createPendingIntent(context.getApplicationContext(), DEFAULT_REQUEST_CODE, DEFAULT_REQUEST_CODE);

        try {
            // send throws if the PendingIntent was cancelled; the failure is only logged.
            intent.send();
        } catch (Exception e) {
            AppLogger.logExceptionTagged("TU", e);
        }
    }

    /**
     * Exceptions are logged and swallowed, so callers need not guard the call.
     */
    public void cancelNotification(Context context) {
        try {
            NotificationManagerCompat.from(context).cancel(NOTIFICATION_ID);
        } catch (Exception e) {
            AppLogger.logExceptionTagged(TAG, e);
        }
    }

    public void notifyTimeNotEnough(Context context) {
        Context applicationContext = context.getApplicationContext();
        TopActivityState state = checkTopActivity(applicationContext);
        // The not-enough notification is posted whether or not the app itself is in front.
        if (state.isConfigureActivity) {
            AppLogger.logInfoTagged(TAG, "it is configure activity, do nothing");
        } else {
            showTimeNotEnoughNotification(applicationContext);
        }
    }

    /**
     * For example, on API 28 with another app in front, isInApp is false, the inner else only
     * logs, and control falls through to launchConfigureActivity; with the app in front, the
     * launch happens on any API.
     */
    public void notifyTimeUp(Context context) {
        Context applicationContext = context.getApplicationContext();
        TopActivityState state = checkTopActivity(applicationContext);
        if (state.isConfigureActivity) {
            AppLogger.logInfoTagged(TAG, "it is configure activity, do nothing");
        } else {
            if (!state.isInApp) {
                if (Build.VERSION.SDK_INT >= 29) {
                    AppLogger.logInfoTagged(TAG, "out of app, show notification");
                    showTimeUpNotification(applicationContext);
                    return;
                } else {
                    AppLogger.logInfoTagged(TAG, "out of app, show configure activity");
                }
            }
            launchConfigureActivity(applicationContext);
        }
    }

    /**
     * Created only by checkTopActivity through the private constructor; both flags default to
     * false.
     */
    public static class TopActivityState {
        public boolean isInApp;
        public boolean isConfigureActivity;

        private TopActivityState() {
        }
    }
}
