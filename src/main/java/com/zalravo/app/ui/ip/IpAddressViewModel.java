/*
 * Gives the IP address screen a view model that adds nothing to BaseViewModel beyond handing the
 * Application to its constructor.
 */
package com.zalravo.app.ui.ip;

import app.request.base.ReportSwitchRequest;

import android.app.Application;

import androidx.annotation.NonNull;

import com.zalravo.app.base.BaseViewModel;

/**
 * IP Address Activity ViewModel
 */
public class IpAddressViewModel extends BaseViewModel<ReportSwitchRequest> {

    public IpAddressViewModel(@NonNull Application application) {
        super(application);
    }

}
