/*
 * Picks the splash ad placement from the proxy state, 309 while it is running and 310 otherwise,
 * and exposes the app category from AppInfoUtil as the ad type id.
 */
package com.zalravo.app.ui.ad.splash;

import net.app.core.state.ProxyStateHolder;
import app.request.base.ReportSwitchRequest;
import core.app.common.util.AppInfoUtil;

import android.app.Application;

import androidx.annotation.NonNull;

import com.zalravo.app.base.BaseViewModel;

public class SplashViewModel extends BaseViewModel<ReportSwitchRequest> {
    public SplashViewModel(@NonNull Application application) {
        super(application);
    }

    public int getPlacementType() {
        boolean running = ProxyStateHolder.getInstance().isRunning();
        return running ? 309 : 310;
    }

    public int getAdTypeId() {
        return AppInfoUtil.getCategory();
    }
}
