/*
 * Sets up process-wide services at application start. The proxy SDK and crash reporting are set up
 * in every process, while install referrer, deep links, app-open handling, the advertising ID,
 * tracking, bypass package loading and a report-switch request are skipped when the process name
 * contains "bg". The static instance is assigned in onCreate, so getInstance returns the running
 * application once onCreate has run. getProcessName finds the current process by matching its pid
 * in the running-process list, and the advertising ID is looked up on an IO thread and kept in
 * Prefs under "AD_ID".
 */
package com.zalravo.app;

import net.rallaro.sdk.NotificationConfig;
import net.rallaro.sdk.ProxySdk;
import sdk.base.common.analytics.CrashReporter;
import QFD.deeplink.DeepLinkManager;
import QFD.deeplink.TrackerInitializer;
import app.bypass.BypassAppManager;
import app.request.base.ReportSwitchRequest;
import QFD.util.Logger;
import QFD.util.Prefs;
import sdk.base.common.util.context.AppContextHolder;


import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.zalravo.app.ad.AppOpenManager;
import com.zalravo.app.report.EventScheduler;
import com.zalravo.app.ui.main.MainActivity;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class MyApplication extends Application {
    private static MyApplication instance;

    public static MyApplication getInstance() {
        if (null == instance) {
            instance = new MyApplication();
        }
        return instance;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // clear() on the proxy SDK singleton runs on every configuration change, after the
        // framework has handled it.
        ProxySdk.getInstance().clear();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first, so from here on getInstance() returns this attached application instead
        // of building a new object.
        instance = this;
        AppContextHolder.init(this);
        CrashReporter.init(this, getString(R.string.bugly_id));
        // Runs before the process-name check, so the proxy SDK is configured in background
        // processes too.
        configureVpnDialog();
        // A null name, when the process list is missing or has no entry for this pid, counts as
        // the main process, and the full setup below goes on.
        String processName = getProcessName(instance);
        Logger.debug("ProcessName: " + processName);
        // Background processes skip the rest of the app setup
        if (null != processName && processName.contains("bg")) {
            return;
        }
        // elapsedRealtime counts milliseconds since boot, so an interval measured against it is
        // not shifted by wall-clock changes.
        Prefs.put("SPLASH_T", SystemClock.elapsedRealtime());
        initInstallReferrer();
        initDeepLink();
        AppOpenManager.Companion.getInstance().init(this);
        fetchAdIdIfMissing();
        TrackerInitializer.configure(this, getString(R.string.kochava_guid));
        BypassAppManager.getInstance().loadBypassPackages();
        EventScheduler.Companion.getInstance().doTask(new ReportSwitchRequest());
    }

    /**
     * Returns the processName of the entry whose pid equals this process's pid, or null when
     * getRunningAppProcesses returns null or no entry matches.
     */
    public static String getProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
        if (runningAppProcesses == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo processInfo :
                runningAppProcesses) {
            if (processInfo.pid == pid) {
                return processInfo.processName;
            }
        }
        return null;
    }

    private void initDeepLink() {
        DeepLinkManager.getInstance().init(this);
    }

    private void fetchAdIdIfMissing() {
        String adId = Prefs.get("AD_ID", "");
        // A null from Prefs is turned into an empty string so the check below handles both the
        // same way.
        if (adId == null) {
            adId = "";
        }
        // "UNKNOWN" is what fetchAdId stores for an empty ID, so both an unset and an empty result
        // lead to another lookup on the next launch.
        if (TextUtils.isEmpty(adId) || adId.equalsIgnoreCase("UNKNOWN")) {
            // The 10 ms timer serves to run fetchAdId on an IO scheduler, off the main thread,
            // since getAdvertisingIdInfo blocks; the tick value passed in is not used.
            Observable.timer(10L, TimeUnit.MILLISECONDS)
                    .observeOn(Schedulers.io())
                    .subscribe(this::fetchAdId);
        }
    }

    private void fetchAdId(Long tick) throws Exception {
        try {
            AdvertisingIdClient.Info advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(getApplicationContext());
            String id = advertisingIdInfo.getId();
            Logger.error("AD_ID: " + id);
            // An empty ID is saved as "UNKNOWN" instead of "", which keeps fetchAdIdIfMissing
            // retrying on later starts.
            Prefs.put("AD_ID", TextUtils.isEmpty(id) ? "UNKNOWN" : id);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (GooglePlayServicesNotAvailableException e) {
            e.printStackTrace();
        } catch (GooglePlayServicesRepairableException e) {
            e.printStackTrace();
        }
    }

    private void initInstallReferrer() {
        MyApplicationKt.INSTANCE.fetchInstallReferrer(this);
    }

    private void configureVpnDialog() {
        // The flag from MyApplicationKt is handed to the proxy SDK through setDebug below.
        boolean debug = MyApplicationKt.INSTANCE.getDebugMode(this);
        NotificationConfig config = new NotificationConfig();
        config.setAppName(R.string.app_name);
        config.setIcon(R.mipmap.ic_launcher);
        config.setNotificationTitle(R.string.app_name);
        config.setNotConnectedText(R.string.status_connect_not_ed);
        config.setTimeoutTip(R.string.dialog_tip_timeout); 
        config.setTimeNotEnoughTitle(R.string.vpn_time_not_enough_title);
        config.setTimeNotEnoughContent(R.string.vpn_time_not_enough_content);
        // init() comes last in the chain, after the app key, application, MainActivity class,
        // notification strings and debug flag are set.
        ProxySdk.getInstance()
                .setAppKey(getString(R.string.app_key))
                .setApplication(this)
                .setMainActivity(MainActivity.class)
                .setNotificationConfig(config)
                .setDebug(debug)
                .init();
    }

}
