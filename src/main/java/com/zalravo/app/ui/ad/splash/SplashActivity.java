/*
 * Drives the splash progress bar from a 100 ms interval and ends either by showing an open ad or
 * by opening MainActivity. processLogic starts ad SDK initialisation and the interval. Each tick
 * runs updateProgress, which advances a simulated clock, redraws the bar and decides whether to
 * show the ad or give up. Setting hasRequestAd, or setting time to -1, makes shouldStopTimer end
 * the interval, and the back key is ignored meanwhile.
 */
package com.zalravo.app.ui.ad.splash;

import QFD.util.Logger;
import QFD.util.ActivityUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import android.graphics.drawable.AnimationDrawable;
import android.os.SystemClock;
import android.view.KeyEvent;

import com.zalravo.app.R;
import com.zalravo.app.ad.impl.AdInitSetting;
import com.zalravo.app.ad.manager.AdConfigManager;
import com.zalravo.app.base.BaseActivity;
import com.zalravo.app.databinding.ActivityAdmobSplashBinding;
import com.zalravo.app.report.ReportEvent;
import com.zalravo.app.ui.main.MainActivity;

import java.util.concurrent.TimeUnit;
import androidx.annotation.Nullable;


public class SplashActivity extends BaseActivity<SplashViewModel, ActivityAdmobSplashBinding> {

    private boolean navigated = false;

    private final long tickInterval = 100;
    /**
     * Simulated milliseconds added to time per tick; after the first tick it becomes maxTime /
     * 100, so each tick adds 1% of the total, e.g. an 8 s config gives maxTime 8000 and a step of
     * 80.
     */
    private long progressStep = 100;
    /**
     * Simulated elapsed milliseconds; -1 marks that the splash has given up and moved on.
     */
    private long time = 0;
    private long maxTime = 10000;
    private boolean hasRequestAd = false;

    @Override
    public int getContentViewId() {
        return R.layout.activity_admob_splash;
    }

    private void updateProgress(int placementType, Long t) throws Exception {
        if (time < 0) return;
        // maxTime is read again from the ad config on every tick, so the first tick still adds the
        // initial step of 100.
        time += progressStep;
        maxTime = AdConfigManager.Companion.getInstance().getPerLoadOpenAdT() * 1000L;
        progressStep = maxTime / 100;
        // < 25%
        if (time < maxTime / 4) {
            long result = 100 * time / maxTime;
            binding.progressSplash.setProgress((int) result);
            return;
        }
        // request ad
        // 判断是否有APP_START广告要加载，有就是广告的加载
        // not ready, but time is up
        if (!hasRequestAd && mViewModel.isAdAvailable(placementType)) {
            // Setting the flag first ends the interval through shouldStopTimer; onAdClosed then
            // moves on to MainActivity.
            hasRequestAd = true;
            Logger.error("APP_START available, to show ad, CurProgress: " + time);
            mViewModel.showAd(this, placementType, () -> onAdClosed(), true, true);
        } else if (!hasRequestAd && time > maxTime) {
            time = -1;
            hasRequestAd = true;
            Logger.error(placementType + ", not available, to Main");
            goToMain();
        } else {
            long result = 100 * time / maxTime;
            binding.progressSplash.setProgress((int) result);
            // 如果已经到达快完成了，这时还是没有广告返回时
            if (result > 51) {
                boolean hasAdConfig = mViewModel.hasAdConfig(placementType);
                if (!hasAdConfig) {
                    time += 3 * progressStep;
                }
            }
            Logger.debug("Progress: " + result);
        }
    }

    @Override
    public void processLogic() {
        initAdSdk();
        int placementType = mViewModel.getPlacementType();
        // The period is read once here, while progressStep is still 100; later step changes alter
        // only how far each tick moves time.
        Observable.interval(100, progressStep, TimeUnit.MILLISECONDS)
                .takeUntil((Long t) -> shouldStopTimer(t))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(t -> updateProgress(placementType, t));
    }

    private boolean shouldStopTimer(Long t) throws Exception {
        return time < 0 || hasRequestAd;
    }

    private void goToMain() {
        ReportEvent.Companion.getInstance().sendStartEventReport();
        ActivityUtils.startActivityClassAndFinish(this, MainActivity.class, true);
    }

    private void onAdClosed() {
        if (navigated) return;
        Logger.info("Ad Closed, toNextActivity");
        goToMain();
    }

    private void initAdSdk() {
        AdInitSetting.INSTANCE.init(this, new AdInitSetting.OnInitAdCallback() {
            @Override
            public void onFailed(int placementType, @Nullable String msg) {
                Logger.error("AdInitSetting onFailed: " + msg);
            }

            @Override
            public void onSuccess(int placementType) {
                // Only a success for placement type 0 loads the splash ad; a failure is just
                // logged, and the bar then runs on toward its timeout unless an ad becomes
                // available.
                if (placementType == 0) {
                    mViewModel.initAd(SplashActivity.this, mViewModel.getPlacementType());
                }
            }
        });
        Logger.error("START Splash: " + SystemClock.elapsedRealtime());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 按下back键，不可以返回
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setListener() {
        binding.rlPress.setOnLongClickListener(v -> {
            Logger.enable();
            // Returning false leaves the long press unconsumed.
            return false;
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (binding == null || binding.animConnecting == null) {
            return;
        } else {
            AnimationDrawable animationDrawable = (AnimationDrawable) binding.animConnecting.getBackground();
            if (animationDrawable == null) {
                return;
            }
            // The connecting animation runs only while the window has focus.
            if (hasFocus) {
                animationDrawable.start();
            } else {
                animationDrawable.stop();
            }
        }
    }
}
