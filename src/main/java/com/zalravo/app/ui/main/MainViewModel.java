/*
 * Holds the main screen's helper logic: running the connect flow with an optional ad wait, opening
 * AdmobAdResultActivity with extras for the start, net test, add-time and disconnect results,
 * keeping launch and VPN-start counters in Prefs keyed by a stored version code, and building
 * banner views and flag resource ids. The connect flow begins in startVpnWithAds, which either
 * finishes at once through the callback or starts a 500 ms timer whose ticks go to onWaitTick.
 * That tick shows the ad when one is ready, with runAfterAdAndConnect as the step after it, or on
 * timeout runs the callback and showIpResult itself. A shared AtomicInteger, set negative once an
 * outcome is chosen, stops both the tick handling and the timer.
 */
package com.zalravo.app.ui.main;

import net.rallaro.sdk.LatencyProbe;
import net.rallaro.sdk.NodeInfo;
import net.rallaro.sdk.ServerEntry;
import app.config.AppConfig;
import app.dialog.GuideLineDialog;
import app.dialog.RateUsDialog;
import app.request.base.ReportSwitchRequest;
import core.app.common.util.AppInfoUtil;
import QFD.util.CountryCodes;
import QFD.util.Logger;
import QFD.util.Prefs;
import QFD.util.RateManager;
import net.app.core.state.ProxyStateHolder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.zalravo.app.MyApplication;
import com.zalravo.app.R;
import com.zalravo.app.ad.impl.admob.AdmobBannerAd;
import com.zalravo.app.ad.impl.applovin.ApplovinBannerAd;
import com.zalravo.app.ad.listener.AdShowListener;
import com.zalravo.app.ad.manager.AdConfigManager;
import com.zalravo.app.ad.manager.AdsFactoryImpl;
import com.zalravo.app.ad.manager.IAds;
import com.zalravo.app.ad.model.AdLoadConfig;
import com.zalravo.app.base.BaseViewModel;
import com.zalravo.app.ui.ad.AdmobAdResultActivity;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * MainActivity Data
 */
public class MainViewModel extends BaseViewModel<ReportSwitchRequest> {

    public MainViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Hands each placement id to initAd in this order; startVpnWithAds calls this on every connect
     * attempt, before any isAdAvailable or showAd check on those ids.
     */
    public void preloadAds(MainActivity mainActivity) {
        initAd(mainActivity, 302);
        initAd(mainActivity, 305);
        initAd(mainActivity, 306);
        initAd(mainActivity, 303);
        initAd(mainActivity, 307);
        initAd(mainActivity, 311);
    }

    /**
     * Handles one tick of the wait; counter holds the half-seconds left. A negative counter means
     * an outcome was already chosen, so the tick does nothing. At zero the wait timed out and the
     * callback and IP result run directly. Otherwise a ready ad for the placement is shown, and
     * the callback and IP result run after it through runAfterAdAndConnect.
     */
    private void onWaitTick(AtomicInteger counter, Callback callback, MainActivity mainActivity,
                           ServerEntry server, int placementId, String[] tips, TextView tvProgress, Long tick) throws Exception {
        if (counter.get() < 0) {
            return;
        }
        if (counter.get() == 0) {
            // Going negative before the callback makes any later tick return at once and lets
            // takeUntil in startVpnWithAds end the timer.
            counter.set(-10);
            if (callback != null) {
                callback.run();
            }
            // show IP result
            showIpResult(mainActivity, server);
            return;
        }
        boolean gotAd = isAdAvailable(placementId);
        Logger.debug("Ad Available: " + gotAd + ", time: " + counter.get());
        if (gotAd) {
            counter.set(-10);
            // The counter is already negative here, so a destroyed activity ends the wait with no
            // ad, callback or IP result.
            if (mainActivity == null || mainActivity.isDestroyed()) {
                return;
            }
            Logger.debug("Available, show dialog");
            // show ad
            showAd(mainActivity, placementId, () -> runAfterAdAndConnect(callback, mainActivity, server), true, true);
        }
        // Counts down one half-second and refreshes the text from whole seconds; for example
        // counter 9 becomes 8 and formatWaitText receives 4.
        counter.set(counter.get() - 1);
        tvProgress.setText(formatWaitText(tips, counter.get() / 2));
        Logger.debug("Progress Time: " + counter.get());
    }

    /**
     * Each tip covers six seconds of the countdown, with the index clamped to the last tip, so
     * tips needs at least one entry. Example: secondCounter 14 gives index 2 and countIndex 2, so
     * tips[2] plus two dots; 6 gives tips[1] plus three dots.
     */
    private String formatWaitText(String[] tips, int secondCounter) {
        int index = secondCounter / 6;
        int countIndex = secondCounter % 6;
        if (index >= tips.length - 1) {
            index = tips.length - 1;
        }
        String text = tips[index];
        // countIndex is 0 to 5 here, so modulo 3 maps it to 0, 1 or 2 and exactly one of the
        // branches below appends dots.
        countIndex %= 3;
        if (countIndex == 1) {
            text += ".";
        }
        if (countIndex == 2) {
            text += "..";
        }
        if (countIndex == 0) {
            text += "...";
        }
        return text;
    }

    /**
     * Passed to showAd as the step after the start ad; it keeps the same order as the timeout path
     * in onWaitTick, callback first and IP result second.
     */
    private void runAfterAdAndConnect(Callback callback, MainActivity mainActivity, ServerEntry serverInfo) {
        if (callback != null) {
            callback.run();
        }
        // show IP result
        showIpResult(mainActivity, serverInfo);
    }

    /**
     * City is optional here: without it the location is just the country code.
     */
    private void showIpResult(MainActivity mainActivity, ServerEntry curVpnServer) {
        // Every caller has already run the callback by this point, so a null server simply shows
        // no result.
        if (curVpnServer == null) {
            return;
        }
        String countryCode = curVpnServer.countryCode;
        String locName = curVpnServer.city;
        // Without a city the location is the bare country code, e.g. "DE"; with one it becomes
        // "DE-Berlin".
        String location = countryCode;
        if (!TextUtils.isEmpty(locName)) {
            location = countryCode + "-" + locName;
        }
        // As in IpAddressActivity, the server's name is the value passed to getCallingCode, and a
        // "+" is put in front of its result below.
        String cc = curVpnServer.name;
        String callingCode = CountryCodes.getCallingCode(mainActivity, cc);
        Intent showStartIpIntent = new Intent(mainActivity, AdmobAdResultActivity.class);
        showStartIpIntent.putExtra("title", mainActivity.getString(R.string.title_check_ip_address));
        showStartIpIntent.putExtra("source", "VPN_START");
        showStartIpIntent.putExtra("btn1String", mainActivity.getString(R.string.btn_ok));
        showStartIpIntent.putExtra("placementId", 302);
        showStartIpIntent.putExtra("startIp", curVpnServer.address);
        showStartIpIntent.putExtra("location", location);
        showStartIpIntent.putExtra("callingCode", "+" + callingCode);
        mainActivity.startActivity(showStartIpIntent);
    }

    /**
     * Shows placement 306 and, in the step after it, opens the net test result with startT passed
     * through and two buttons; the null check sits inside that step, so showAd gets mainActivity
     * as given.
     */
    public void showNetTestResult(MainActivity mainActivity, long startT, String title) {
        showAd(mainActivity, 306, () -> {
            // show NetTest result
            if (mainActivity == null) {
                return;
            }
            Intent intent = new Intent(mainActivity, AdmobAdResultActivity.class);
            intent.putExtra("title", title);
            intent.putExtra("source", "NET_TEST");
            intent.putExtra("btn1String", mainActivity.getString(R.string.btn_testing));
            intent.putExtra("btn2String", mainActivity.getString(R.string.btn_cancel));
            intent.putExtra("placementId", 306);
            intent.putExtra("startT", startT);
            mainActivity.startActivity(intent);
        }, true, true);
    }

    /**
     * Counts app launches per stored version code. The first run stores the installed version code
     * under curVCode, or 1 if it reports 0 or less, and this method writes curVCode only while it
     * is unset, so the key stays e.g. appStartTime_12 afterwards.
     */
    public void countAppStart() {
        int lastVCode = Prefs.get("curVCode", 0);
        if (lastVCode <= 0) {
            lastVCode = AppInfoUtil.getVersionCode();
            if (lastVCode <= 0) {
                lastVCode = 1;
            }
            Prefs.put("curVCode", lastVCode);
        }
        String key = "appStartTime_" + lastVCode;
        int startTime = Prefs.get(key, 0);
        startTime++;
        Prefs.put(key, startTime);
    }

    /**
     * Runs callback on the main thread after delay milliseconds, unless the activity is null or
     * destroyed by then.
     */
    public void runCallbackAfterDelay(long delay, Callback callback, MainActivity mainActivity) {
        Observable.timer(delay, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(d -> {
                    if (mainActivity == null || mainActivity.isDestroyed()) {
                        return;
                    }
                    if (callback != null) {
                        callback.run();
                    }
                });
    }

    /**
     * Same shape as showNetTestResult for placement 305: after the ad the result screen opens with
     * source ADD_TIME and the given ad start time.
     */
    public void showAddTimeAd(MainActivity mainActivity, long adStartT) {
        showAd(mainActivity, 305, () -> {
            // show Add Time result
            if (mainActivity == null) {
                return;
            }
            Intent intent = new Intent(mainActivity, AdmobAdResultActivity.class);
            intent.putExtra("title", mainActivity.getString(R.string.dialog_add_time_title));
            intent.putExtra("source", "ADD_TIME");
            intent.putExtra("btn1String", mainActivity.getString(R.string.btn_ok));
            intent.putExtra("placementId", 305);
            intent.putExtra("startT", adStartT);
            mainActivity.startActivity(intent);
        }, true, true);
    }

    /**
     * Returns whole seconds left of AppConfig.REQUEST_TIMEOUT_MS since the PreAddTimeT stamp,
     * measured on elapsedRealtime. A stamp of 0 means none; a stamp not in the past, such as one
     * from before a reboot reset elapsedRealtime, is removed and gives 0. Example: with a 60000 ms
     * window and 15500 ms elapsed, the result is 44; 70000 ms elapsed gives -10.
     */
    public long getPreAddTimeLeft() {
        long lastAdT = Prefs.get("PreAddTimeT", 0L);
        if (lastAdT == 0) {
            return 0;
        }
        long adSpanT = SystemClock.elapsedRealtime() - lastAdT;
        if (adSpanT <= 0) {
            Prefs.remove("PreAddTimeT");
            return 0;
        }
        adSpanT = AppConfig.REQUEST_TIMEOUT_MS - adSpanT;
        return adSpanT / 1000;
    }

    /**
     * Opens the disconnect report directly, with no ad shown first, carrying the IP, byte counts,
     * connected time and an image resource id under placement 303.
     */
    public void showVpnOffReport(
            MainActivity mainActivity,
            int ivResourceId,
            String vpnIp,
            long vpnConnectedT,
            long txBytes,
            long rxBytes) {
        if (mainActivity == null) {
            return;
        }
        Intent intent = new Intent(mainActivity, AdmobAdResultActivity.class);
        intent.putExtra("title", mainActivity.getString(R.string.dialog_connection_report_title));
        intent.putExtra("source", "VPN_OFF");
        intent.putExtra("btn1String", mainActivity.getString(R.string.btn_ok));
        intent.putExtra("placementId", 303);
        intent.putExtra("offIp", vpnIp);
        intent.putExtra("tx", txBytes);
        intent.putExtra("rx", rxBytes);
        intent.putExtra("duration", vpnConnectedT);
        intent.putExtra("resourceId", ivResourceId);
        mainActivity.startActivity(intent);
    }

    /**
     * Shows placement 303 and then runs callback, skipping it when mainActivity is null.
     */
    public void showDisconnectAd(MainActivity mainActivity, Callback callback) {
        showAd(mainActivity, 303, () -> {
            if (mainActivity == null) {
                return;
            }
            if (callback != null) {
                callback.run();
            }
        }, true, true);
    }

    /**
     * Starts a single probe with a 5 second timeout whose listener only logs success and elapsed
     * time; nothing comes back to the caller.
     */
    public void pingServer(String serverIp) {
        new LatencyProbe.Builder().setCount(1).setTimeoutMillis(5_000).setListener((success, elapsed) -> {
            Logger.error("Ping: " + success + ", elapsed: " + elapsed);
        }).build().start();
    }

    /**
     * Reads curVCode with default 1, the same fallback countAppStart writes, so both counters
     * share a version suffix such as startVpnVpnTime_1.
     */
    public void countVpnStart() {
        int lastVCode = Prefs.get("curVCode", 1);
        int startTime = Prefs.get("startVpnTime_" + lastVCode, 0);
        startTime++;
        Prefs.put("startVpnTime_" + lastVCode, startTime);
    }

    /**
     * Posts true when a saved connection value exists and differs from AppConfig.STATUS_CLOSE_ALT,
     * else false; postValue delivers it later on the main thread, not during this call.
     */
    public MutableLiveData<Boolean> observeSavedServer() {
        MutableLiveData<Boolean> mData = new MutableLiveData<>();
        String lastServer = Prefs.get(AppConfig.CONNECTION_START_KEY, "");
        if (lastServer != null && !lastServer.isEmpty() && !lastServer.equals(AppConfig.STATUS_CLOSE_ALT)) {
            mData.postValue(true);
        } else {
            mData.postValue(false);
        }
        return mData;
    }

    /**
     * Builds the banner for placement 301 with whichever banner type the factory returns; null
     * when there is no ad for it or it is neither AdmobBannerAd nor ApplovinBannerAd. The listener
     * only logs.
     */
    public View createBannerView(MainActivity mainActivity) {
        IAds ad = AdsFactoryImpl.Companion.getInstance().getAd(301);
        int adId = 301;
        if (ad == null) {
            Logger.debug(adId + ", no config");
            return null;
        }
        AdShowListener adShowListener = new AdShowListener() {
            @Override
            public void onAdClicked(int placementId, AdLoadConfig adLoadConfig) {
                Logger.debug("Admob Banner Ad onAdClicked()");
            }

            @Override
            public void onAdImpression(int placementId, AdLoadConfig adLoadConfig) {
                Logger.debug("Admob Banner Ad onAdImpression()");
            }

            @Override
            public void onAdClosed(int placementId, boolean isAutoClose, boolean earnedReward, AdLoadConfig adLoadConfig) {
                Logger.debug("Admob Banner Ad onAdClosed()");
            }
        };
        if (ad instanceof AdmobBannerAd) {
            return ((AdmobBannerAd) ad).showBanner(mainActivity, adId, adShowListener);
        }
        if (ad instanceof ApplovinBannerAd) {
            return ((ApplovinBannerAd) ad).showBanner(mainActivity, adId, adShowListener);
        }
        return null;
    }

    /**
     * Maps a code to a mipmap named flag_ plus the lower-cased code, e.g. "US" to flag_us;
     * getIdentifier gives 0 when no such resource exists, which falls back to flag_default.
     */
    public int getFlagResId(String countryCode) {
        if (countryCode == null || countryCode.isEmpty()) {
            return R.mipmap.flag_default;
        }
        String name = "flag_" + countryCode.toLowerCase();
        MyApplication app = MyApplication.getInstance();
        int id = app.getResources().getIdentifier(name, "mipmap", app.getPackageName());
        if (id <= 0) {
            return R.mipmap.flag_default;
        }
        return id;
    }

    /**
     * False when either side is null or any compared field is empty. Otherwise the country codes
     * and the cities are compared.
     */
    public boolean isSameServer(NodeInfo curServer, ServerEntry newServer) {
        boolean isSame = false;
        if (curServer == null || newServer == null) {
            return isSame;
        }
        String curCountryCode = curServer.countryCode;
        String curCity = curServer.city;
        String newCountryCode = newServer.countryCode;
        String newCity = newServer.city;
        if (TextUtils.isEmpty(curCountryCode) || TextUtils.isEmpty(curCity)
                || TextUtils.isEmpty(newCountryCode) || TextUtils.isEmpty(newCity)) {
            return isSame;
        }
        // Both comparisons are case-sensitive, so "us" and "US" count as different servers.
        isSame = curCountryCode.equals(newCountryCode) && curCity.equals(newCity);
        return isSame;
    }

    /**
     * Shows the guide when no version code is stored or the stored one is older than the installed
     * one; this method only reads curVCode.
     */
    public void showGuideOnUpdate(MainActivity mainActivity) {
        int lastVCode = Prefs.get("curVCode", 0);
        int curVCode = AppInfoUtil.getVersionCode();
        if (lastVCode == 0 || lastVCode < curVCode) {
            GuideLineDialog.getInstance().show(mainActivity, curVCode);
        }
    }

    /**
     * Sets the proxy status to 2, pings, preloads ads, then ends early through the callback if the
     * rate dialog is due, if isVpnStart is false, or if the start placement (307 for repair, 302
     * otherwise) has no config; the last case also opens the IP result. Otherwise it waits for
     * that placement's ad with a countdown in tvProgress.
     */
    public void startVpnWithAds(MainActivity mainActivity,
                                TextView tvProgress,
                                ServerEntry curVpnServer,
                                boolean isRepair,
                                long connectStartTime,
                                boolean fromServerList,
                                boolean isAutoStart,
                                boolean isVpnStart,
                                int screenState,
                                Callback callback) {
        ProxyStateHolder.getInstance().setStatus(2);
        String ip = curVpnServer == null ? "" : curVpnServer.address;
        pingServer(ip == null ? "" : ip);
        preloadAds(mainActivity);
        if (RateManager.getInstance().shouldShowRateDialog()) {
            RateUsDialog.getInstance().show(mainActivity, this);
            if (callback != null) {
                callback.run();
            }
            return;
        }
        if (!isVpnStart) {
            if (callback != null) {
                callback.run();
            }
            return;
        }
        countVpnStart();
        int placementId = isRepair ? 307 : 302;
        AdConfigManager adConfigManager = AdConfigManager.Companion.getInstance();
        if (adConfigManager.getAdConfig(placementId) == null) {
            if (callback != null) {
                callback.run();
            }
            if (curVpnServer != null) {
                showIpResult(mainActivity, curVpnServer);
            }
            return;
        }
        // A screen state other than on is only logged; the wait still starts.
        if (screenState != AppConfig.STATE_SCREEN_ON) {
            Logger.error("Activity not resume.");
        }
        int maxSecond = adConfigManager.getPerLoadVPNAdT();
        // Ticks come every 500 ms, so the counter holds half-seconds: a 5 second setting starts it
        // at 10, and the timeout branch runs on the 11th tick, about 5.5 s in; a 0 setting times
        // out on the first tick.
        int limitSecond = maxSecond * 2;
        String[] tips = mainActivity.getResources().getStringArray(R.array.tipNetSecurity);
        AtomicInteger counter = new AtomicInteger(limitSecond);
        tvProgress.setVisibility(View.VISIBLE);
        // takeUntil tests its predicate after each tick has gone through onWaitTick, so the timer
        // ends right after the tick that set the counter negative, and a tick arriving after the
        // activity is destroyed still reaches onWaitTick once.
        Observable.interval(500L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .takeUntil((Long d) -> counter.get() < 0 || mainActivity == null || mainActivity.isDestroyed())
                .subscribe(tick -> onWaitTick(counter, callback, mainActivity, curVpnServer, placementId, tips, tvProgress, tick));
    }

    /**
     * Gives a whole number of milliseconds from 500 to 1500 as a string; for example Math.random()
     * of 0.25 gives "750".
     */
    public String randomDelayMillis() {
        double delayDouble = Math.random() * 1_000D + 500D;
        return String.valueOf(Math.round(delayDouble));
    }

    /**
     * Picks by precedence: repair (107), then server list (103), then auto start (124), else 102;
     * isRepair wins even when fromServerList is also true.
     */
    public int getPlacementForSource(boolean isRepair, boolean fromServerList, boolean isAutoStart) {
        int placementId;
        if (isRepair) {
            placementId = 107;
        } else if (fromServerList) {
            placementId = 103;
        } else {
            if (isAutoStart) {
                placementId = 124;
            } else {
                placementId = 102;
            }
        }
        return placementId;
    }

}
