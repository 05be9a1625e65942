/*
 * Holds no state or logic; its constructor only forwards the application to BaseViewModel typed
 * with ReportSwitchRequest.
 */
package com.zalravo.app.ui.ad.vpnstarted;

import app.request.base.ReportSwitchRequest;

import android.app.Application;

import androidx.annotation.NonNull;

import com.zalravo.app.base.BaseViewModel;

public class AdmobVpnStartedViewModel extends BaseViewModel<ReportSwitchRequest> {
    public AdmobVpnStartedViewModel(@NonNull Application application) {
        super(application);
    }
}
