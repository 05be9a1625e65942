/*
 * Gives GuideLastActivity the app version code from AppInfoUtil, which it stores under "curVCode"
 * before opening MainActivity.
 */
package com.zalravo.app.ui.guide;

import core.app.common.util.AppInfoUtil;

import android.app.Application;

import androidx.annotation.NonNull;

import com.zalravo.app.base.BaseViewModel;

public class GuideLastViewModel extends BaseViewModel {
    public GuideLastViewModel(@NonNull Application application) {
        super(application);
    }

    public int getVersionCode() {
        return AppInfoUtil.getVersionCode();
    }
}
