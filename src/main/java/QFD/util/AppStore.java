/*
 * Builds store-related intents for this package: a share chooser whose text is the app name, a
 * space and the store URL, the store listing itself, and an exit that closes the app's activities.
 * Nothing is kept between calls.
 */
package QFD.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.config.AppConfig;

import com.zalravo.app.R;

/** The app's store page: share a link to it, open it, and tidy up before the app exits. */
public class AppStore {

    public static void share(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.app_name) + " "
                + AppConfig.PLAY_STORE_URL_PREFIX + activity.getPackageName());
        activity.startActivity(Intent.createChooser(intent, null));
    }

    public static void openStore(Context context) {
        String pkg = context.getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg));
        // Needed because the context may be the application context; a market link with no handler
        // falls back to the web URL in the catch, and a second failure propagates to the caller.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            intent.setData(Uri.parse(AppConfig.PLAY_STORE_URL_PREFIX + pkg));
            context.startActivity(intent);
        }
    }

    public static void cleanup(Activity activity) {
        activity.finishAffinity();
    }
}
