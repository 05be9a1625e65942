/*
 * Adds no state or behaviour of its own; it only passes the application to BaseViewModel, typed
 * with ReportSwitchRequest.
 */
package com.zalravo.app.ui.ad.vpnoff;

import app.request.base.ReportSwitchRequest;

import android.app.Application;

import androidx.annotation.NonNull;

import com.zalravo.app.base.BaseViewModel;

public class AdmobVpnOffViewModel extends BaseViewModel<ReportSwitchRequest> {
    public AdmobVpnOffViewModel(@NonNull Application application) {
        super(application);
    }
}
