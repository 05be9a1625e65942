/*
 * Supplies GuideFragment and GuideLastFragment with the app version code from AppInfoUtil, which
 * they store under "curVCode" when the guide ends.
 */
package com.zalravo.app.ui.guide;

import core.app.common.util.AppInfoUtil;

import android.app.Application;

import androidx.annotation.NonNull;

import com.zalravo.app.base.BaseViewModel;

public class GuideFragmentViewModel extends BaseViewModel {

    public GuideFragmentViewModel(@NonNull Application application) {
        super(application);
    }

    public int getVersionCode() {
        return AppInfoUtil.getVersionCode();
    }
}
