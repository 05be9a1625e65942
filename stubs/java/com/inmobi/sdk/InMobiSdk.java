// Stand-in for the InMobi SDK (inmobi-ads); the ad service is not rebuilt.
// init reports success (no error) on the main thread.
package com.inmobi.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class InMobiSdk {
    private static AgeGroup ageGroup;

    public static void init(Context context, String accountId, JSONObject consent, SdkInitializationListener listener) {
        // Account id and consent are ignored; success is always reported.
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(null));
    }

    public static void setAgeGroup(AgeGroup group) {
        ageGroup = group;
    }

    public enum AgeGroup {
        BELOW_18
    }
}
