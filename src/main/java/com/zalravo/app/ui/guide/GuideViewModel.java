/*
 * Adds nothing to the base view model; GuideActivity needs it only as its
 * ReportSwitchRequest-typed view model.
 */
package com.zalravo.app.ui.guide;

import app.request.base.ReportSwitchRequest;

import android.app.Application;

import androidx.annotation.NonNull;

import com.zalravo.app.base.BaseViewModel;

public class GuideViewModel extends BaseViewModel<ReportSwitchRequest> {

    public GuideViewModel(@NonNull Application application) {
        super(application);
    }
}
