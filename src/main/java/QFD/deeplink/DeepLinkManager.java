/*
 * Captures a deferred app link on the first launch of an install, and stores "FACEBOOK" as the
 * referrer when that link carries a target URI. init checks the IS_FIRST preference, stamps
 * startTime and calls fetchDeferredDeepLink. That method initializes the Facebook SDK, starts a
 * 5-second timer and requests the link, and the SDK callback goes to handleDeepLinkData. The timer
 * and the callback race: a callback that arrives more than TIMEOUT_MS after startTime is dropped,
 * and the timer logs only if the Referrer preference is still empty. The shared state is startTime
 * plus the Referrer and IS_FIRST preferences.
 */
package QFD.deeplink;

import QFD.util.Logger;
import QFD.util.Prefs;


import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import com.facebook.FacebookSdk;
import com.facebook.applinks.AppLinkData;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class DeepLinkManager {
    private static DeepLinkManager instance;

    /**
     * Elapsed-realtime stamp taken by init just before the fetch starts; handleDeepLinkData
     * measures the fetch duration from it.
     */
    private long startTime;

    private final int TIMEOUT_MS = 5000;

    public DeepLinkManager(){}


    /**
     * The first non-empty referrer ever stored wins; any later call returns without writing.
     */
    private void saveReferrer(String value) {
        String referrer = (String) Prefs.get("Referrer", "");

        if (!TextUtils.isEmpty(referrer)) return;
        Prefs.put("Referrer", value);
    }

    private void fetchDeferredDeepLink(Context context) {
        FacebookSdk.setAutoInitEnabled(true);
        FacebookSdk.fullyInitialize();
        // The timer is started before the request, so both count from about the same moment as
        // startTime.
        scheduleTimeout();

        AppLinkData.fetchDeferredAppLinkData(context, new AppLinkData.CompletionHandler() {
            @Override
            public void onDeferredAppLinkDataFetched(AppLinkData appLinkData) {
                handleDeepLinkData(appLinkData);
            }
        });
    }

    // Logs a timeout if no referrer has been stored once the timer fires
    private void scheduleTimeout() {
        // Fires once, on an IO thread. It reads the same preference that saveReferrer writes, so a
        // link handled in time with a target URI stops this log.
        Observable.timer(TIMEOUT_MS, TimeUnit.MILLISECONDS)
                .observeOn(Schedulers.io())
                .subscribe(aLong -> {
                    String referrer = (String) Prefs.get("Referrer", "");
                    if (!TextUtils.isEmpty(referrer)) return;
                    Logger.error("Fetch DeepLink Timeout");
                });
    }

    /**
     * Creates the shared instance lazily; the second null check inside the lock stops two threads
     * that both saw null from each creating one.
     */
    public static DeepLinkManager getInstance(){
        if(instance == null){
            synchronized (DeepLinkManager.class){
                if(instance == null){
                    instance = new DeepLinkManager();
                }
            }
        }
        return instance;
    }


    private void handleDeepLinkData(AppLinkData data){
        long now = SystemClock.elapsedRealtime();
        // Example: init at 10,000 ms and a callback at 13,200 ms gives 3,200 elapsed, so the data
        // is processed. A callback at 15,500 ms gives 5,500, which is over 5,000, so it is dropped
        // without any log. Exactly 5,000 is still accepted.
        if (now - startTime > TIMEOUT_MS) return;

        //获得到达目的地Uri
        String targetUrl = null;
        if(data != null && data.getTargetUri() != null)
            targetUrl = data.getTargetUri().toString();

        // This runs before the null check below, so a fetch that returned no link still logs its
        // duration, with a null target.
        Logger.error("Fetch DeepLink Duration: " +  (now - startTime) + ", TargetUri: " + targetUrl);

        if (data == null) return;

        JSONObject getAppLinkData = data.getAppLinkData();
        if (getAppLinkData != null)
            Logger.error("DeepLink getAppLinkData: " + getAppLinkData.toString());

        //获取Referrer-App
        if (data.getRef() != null)
            Logger.error("DeepLink getRef: " + data.getRef());

        // The argument bundle is only logged; its values do not affect the stored referrer.
        Bundle args = data.getArgumentBundle();
        if(args != null){
            Logger.error("DeepLink getInt(Index): " + args.getInt("index"));
            Logger.error("DeepLink getString(content): " + args.getString("content"));
        }

        // Only a non-empty target URI counts as a referral; app-link data or a ref alone does not
        // set the referrer.
        if (!TextUtils.isEmpty(targetUrl)) {
            saveReferrer("FACEBOOK");
        }
    }


    public void init(Context context) {
        // IS_FIRST defaults to true, so only the first call per install goes past this check.
        boolean isFirst = (boolean) Prefs.get("IS_FIRST", true);
        if (!isFirst) return;

        startTime = SystemClock.elapsedRealtime();
        Logger.debug("Init DeepLink T: " +  startTime);

        fetchDeferredDeepLink(context);

        // The flag is cleared as soon as the fetch starts, not when it completes, so a fetch that
        // times out or never answers is not repeated on a later call.
        Prefs.put("IS_FIRST", false);
    }
}
