package com.zalravo.app.ui.feedback;

import app.request.base.ReportSwitchRequest;
import core.app.common.util.AppInfoUtil;

import android.app.Application;

import androidx.annotation.NonNull;

import com.zalravo.app.base.BaseViewModel;

public class FeedbackViewModel extends BaseViewModel<ReportSwitchRequest> {

    public FeedbackViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Returns what AppInfoUtil.getVersionName() gives; sendFeedback puts it straight into the
     * mail body.
     */
    public String getVersionName(){
        return AppInfoUtil.getVersionName();
    }

}
