// Stand-in for the social network's deferred app links (AppLinkData); its server is not rebuilt.
// No install on this machine came through one of its links, so a fetch answers null, on a background
// thread as the real one does, and no AppLinkData is ever made.
package com.facebook.applinks;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import org.json.JSONObject;

public class AppLinkData {
    public interface CompletionHandler {
        void onDeferredAppLinkDataFetched(AppLinkData appLinkData);
    }

    private AppLinkData() {
    }

    public static void fetchDeferredAppLinkData(Context context, CompletionHandler handler) {
        new Thread(() -> handler.onDeferredAppLinkDataFetched(null), "AppLinkData").start();
    }

    public Uri getTargetUri() {
        return null;
    }

    public JSONObject getAppLinkData() {
        return null;
    }

    public String getRef() {
        return null;
    }

    public Bundle getArgumentBundle() {
        return null;
    }
}
