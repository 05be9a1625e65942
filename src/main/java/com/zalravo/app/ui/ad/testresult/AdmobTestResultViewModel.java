/*
 * Adds no behaviour of its own; it only ties the test-result fragment to BaseViewModel with
 * ReportSwitchRequest.
 */
package com.zalravo.app.ui.ad.testresult;

import app.request.base.ReportSwitchRequest;

import android.app.Application;

import androidx.annotation.NonNull;

import com.zalravo.app.base.BaseViewModel;

public class AdmobTestResultViewModel extends BaseViewModel<ReportSwitchRequest> {
    public AdmobTestResultViewModel(@NonNull Application application) {
        super(application);
    }
}
