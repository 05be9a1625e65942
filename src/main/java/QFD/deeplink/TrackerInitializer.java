/*
 * Passes an app GUID to the Kochava tracker's configuration, built for the given context.
 */
package QFD.deeplink;

import android.content.Context;

import com.kochava.base.Tracker;

public class TrackerInitializer {
    public static void configure(Context context,String appGuild){
        Tracker.configure(new Tracker.Configuration(context)
                .setAppGuid(appGuild)
        );
    }
}
