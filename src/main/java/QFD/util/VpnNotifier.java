/*
 * Shows and clears a single status notification that opens MainActivity when tapped. The
 * NotificationManager is fetched lazily and cached in a static field. The first fetch also creates
 * the channel on Android 8.0 and later, so whenever the manager is non-null the channel already
 * exists before notify. A stored preference can turn showing off.
 */
package QFD.util;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import app.config.AppConfig;
import com.zalravo.app.R;
import com.zalravo.app.ui.main.MainActivity;

public class VpnNotifier {
    /**
     * Every notify and cancel uses this id, so a new notification replaces the old one and
     * cancelNotification removes it.
     */
    public static int NOTIFICATION_ID = 1;
    public static String CHANNEL_NAME = "VPN Connection State";
    public static String CHANNEL_ID = "vpn_state";

    private static NotificationManager notificationManager;

    public static void cancelNotification(Context context) {
        if (notificationManager == null) {
            initNotificationManager(context);
        }
        notificationManager.cancel(NOTIFICATION_ID);
    }

    public static void initNotificationManager(Context context) {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        // Channels exist only from API 26 on; older versions post without one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel(context, CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    private static void createNotificationChannel(Context context, String channelId, String channelName, int importance) {
        NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, importance);
        // Vibration, lights and sound are off, so state updates arrive silently.
        notificationChannel.enableVibration(false);
        notificationChannel.enableLights(false);
        notificationChannel.setSound(null, null);
        notificationManager.createNotificationChannel(notificationChannel);
    }

    //显示通知
    public static void showNotification(final Context context, String ticker, String message) {
        // Only a stored, non-empty value other than AppConfig.STATUS_OPEN suppresses the
        // notification; a missing or empty value (default "") still shows it.
        String notification_switch = (String) Prefs.get(AppConfig.NOTIFICATION_SWITCH_KEY, "");
        // 关闭
        if(notification_switch != null && !notification_switch.isEmpty() && !notification_switch.equals(AppConfig.STATUS_OPEN)){
            return;
        }
        if (notificationManager == null) {
            initNotificationManager(context);
        }
        Intent intent = new Intent(context, MainActivity.class);
        // Android 12 and later require FLAG_IMMUTABLE or FLAG_MUTABLE. Because the request code is
        // always 0 and FLAG_UPDATE_CURRENT is set, every call reuses one PendingIntent.
        PendingIntent pi = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // setAutoCancel(false) keeps the notification after a tap; only cancelNotification or a
        // later notify changes it.
        Notification notification = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setAutoCancel(false)
                .setContentTitle(ticker)
                .setContentText(message)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentIntent(pi)
                .build();
        notificationManager.notify(NOTIFICATION_ID, notification);
    }
}
