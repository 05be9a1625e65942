// Stand-in for the attribution tracker's SDK (Kochava Tracker v3); the attribution service is not rebuilt.
// configure logs the app GUID it was given.
package com.kochava.base;

import android.content.Context;
import android.util.Log;

public class Tracker {
    public static void configure(Configuration config) {
        Log.i("Tracker", "attribution configured for " + config.context.getPackageName() + ", app guid " + config.appGuid);
    }

    public static class Configuration {
        final Context context;
        String appGuid;

        public Configuration(Context context) {
            this.context = context.getApplicationContext();
        }

        public Configuration setAppGuid(String appGuid) {
            this.appGuid = appGuid;
            return this;
        }
    }
}
