/*
 * ViewModel for the region screen, typed with ReportSwitchRequest; it adds nothing beyond passing
 * the Application to BaseViewModel.
 */
package com.zalravo.app.ui.server;

import app.request.base.ReportSwitchRequest;

import android.app.Application;

import androidx.annotation.NonNull;

import com.zalravo.app.base.BaseViewModel;

public class ServerRegionViewModel extends BaseViewModel<ReportSwitchRequest> {
    public ServerRegionViewModel(@NonNull Application application) {
        super(application);
    }
}
