/*
 * Shows an app-open ad each time the whole process comes to the foreground: the process
 * lifecycle's ON_START calls onStart, which runs showAdIfAvailable. Activity lifecycle callbacks
 * keep currentActivity pointing at the latest started or resumed activity, and the delayed show
 * reads that field, so both registrations in the constructor are needed. Loading, availability
 * checks and display are all handed to the AdManager singleton, and while an activity in the
 * excluded list is current no ad is shown.
 */
package com.zalravo.app.admob;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.zalravo.app.MyApplication;
import com.zalravo.app.R;
import com.zalravo.app.base.BaseActivity;
import QFD.util.Logger;
import com.zalravo.app.ui.ad.AdmobNativeAdActivity;
import com.google.android.gms.ads.AdActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import io.reactivex.Observable;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    /**
     * Fully qualified class names of activities over which no app-open ad is shown, matched by
     * exact string equality.
     */
    private List<String> excludedActivityNames;
    /**
     * Set on every start and resume, and cleared when any activity is destroyed, even one that is
     * not the current one.
     */
    private Activity currentActivity;
    private final MyApplication application;

    public AppOpenManager(MyApplication myApplication) {
        this.application = myApplication;
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        this.excludedActivityNames = new ArrayList<>();
        this.excludedActivityNames.add(AdActivity.class.getName());
        this.excludedActivityNames.add(AdmobNativeAdActivity.class.getName());
    }

    public void loadAd() {
        AdManager.getInstance().loadAd();
    }

    /**
     * The ad is only shown after it passes the excluded-screen check, an availability check and
     * AdManager's permission for this ad type and unit id.
     */
    public void showAdIfAvailable() {
        if (!this.isAdAllowedOnCurrentActivity()) {
            return;
        }
        if(!AdManager.getInstance().isAvailable()) {
            return;
        }
        String adUnitId = AdConstants.getAdUnitId(AdConstants.APP_OPEN_KEY);
        // When AdManager refuses the show, a new load is requested instead.
        if (!AdManager.getInstance().canShowAd(AdConstants.AD_TYPE, adUnitId)) {
            Logger.debug("Can not show ad.");
            this.loadAd();
            return;
        }
        if(!AdManager.getInstance().isAvailable()) {
            return;
        }
        // The dialog goes on the activity that is current now, while the timer callback below acts
        // on whichever activity is current one second later.
        if (currentActivity instanceof BaseActivity) {
            ((BaseActivity) currentActivity).showCustomDialog(MyApplication.getInstance().getString(R.string.loading_string));
        }
        // Show the loading dialog for a second before the ad is shown
        Observable.timer(1000L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
            // If an activity was destroyed during the one-second wait, the field is null and the
            // show is skipped.
            if (currentActivity == null) {
                return;
            }
            if (currentActivity instanceof BaseActivity) {
                ((BaseActivity) currentActivity).dismissCustomDialog();
            }
            AdManager.getInstance().showAd(AdConstants.AD_TYPE, currentActivity, "APP_OPEN", adUnitId, () -> Logger.debug("Showed Open Ad... Closed"), null);
        });
    }

    /**
     * With no tracked activity, for example right after one was destroyed, the ad is allowed.
     */
    public boolean isAdAllowedOnCurrentActivity() {
        if (this.currentActivity != null) {
            String name = this.currentActivity.getClass().getName();
            if (this.excludedActivityNames.contains(name)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        Logger.debug("onActivityCreated(): " + activity.getClass().getName());
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        if (activity == null) {
            return;
        }
        this.currentActivity = null;
        Logger.debug("onActivityDestroyed(): " + activity.getClass().getName());
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        this.currentActivity = activity;
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        this.currentActivity = activity;
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }


    /**
     * Reached through the generated lifecycle adapter when the app's first activity starts or the
     * app returns from the background.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        Logger.debug("OnLifecycleEvent onStart");
        this.showAdIfAvailable();
    }
}
