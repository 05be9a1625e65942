/*
 * View model for AdmobAdResultActivity that adds nothing to BaseViewModel beyond typing it with
 * ReportSwitchRequest.
 */
package com.zalravo.app.ui.ad;

import app.request.base.ReportSwitchRequest;

import android.app.Application;

import androidx.annotation.NonNull;

import com.zalravo.app.base.BaseViewModel;

public class AdmobAdResultViewModel extends BaseViewModel<ReportSwitchRequest> {
    public AdmobAdResultViewModel(@NonNull Application application) {
        super(application);
    }
}
