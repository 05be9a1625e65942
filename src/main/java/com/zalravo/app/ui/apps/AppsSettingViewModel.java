/*
 * Builds the per-app list and switches single apps on or off in a local database. loadAppList
 * scans installed packages on the io scheduler, gives status 1 to those whose package name is
 * already stored and 0 to the rest, and posts the list on the main thread. toggleAppEnabled flips
 * one AppInfo's status in place and inserts or deletes its stored row. Each call returns a new
 * LiveData, so callers must observe the instance they get back.
 */
package com.zalravo.app.ui.apps;

import app.request.base.ReportSwitchRequest;
import app.appinfo.dao.AppDatabaseHolder;
import app.appinfo.dao.AppInfo;
import QFD.util.Logger;


import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.zalravo.app.base.BaseViewModel;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class AppsSettingViewModel extends BaseViewModel<ReportSwitchRequest> {
    public AppsSettingViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * bindToLifecycle ties the scan's subscription to the activity, so it is disposed at the
     * matching lifecycle event instead of posting to a finished screen.
     */
    public MutableLiveData<List<AppInfo>> loadAppList(AppsSettingsActivity activity) {
        MutableLiveData<List<AppInfo>> listMutableLiveData = new MutableLiveData<>();
        Observable.fromCallable(() -> loadInstalledApps(activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindToLifecycle())
                .subscribe(listMutableLiveData::postValue);

        return listMutableLiveData;
    }

    public MutableLiveData<Long> toggleAppEnabled(AppInfo appInfo) {
        MutableLiveData<Long> resultData = new MutableLiveData<>();
        Observable.fromCallable(() -> {
            long result;
            // Status 0 becomes 1 with an insert of the whole AppInfo; any other status becomes 0
            // with a delete by package name. The caller's object is changed before the database
            // call, and the DAO's return value is what gets posted.
            if (appInfo.getStatus() == 0) {
                appInfo.setStatus(1);
                result = AppDatabaseHolder.getDatabase().getDao().insert(appInfo);
            } else {
                appInfo.setStatus(0);
                result = AppDatabaseHolder.getDatabase().getDao().delete(appInfo.getPackageName());
            }
            return result;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resultData::postValue);
        return resultData;
    }

    /**
     * Returns the scan unchanged when it is empty. Otherwise, example: installed a, b, c and
     * stored b, x gives b status 1, a and c status 0, and leaves x as the only leftover name.
     */
    private List loadInstalledApps(AppsSettingsActivity activity) throws Exception {
        List<AppInfo> installedApps = getInstalledApps(activity);
        if (installedApps == null || installedApps.isEmpty()) {
            return installedApps;
        }

        Logger.debug("InstalledApp: " + installedApps.size());
        List<String> notUsedApps = getUnusedPackageNames();
        if (notUsedApps != null && !notUsedApps.isEmpty()) {
            Logger.debug("NotUsedApp: " + notUsedApps.size());
            // Removing each matched name leaves only stored names with no installed package, which
            // go to savePackageNames when at least one remains. remove drops one occurrence, so a
            // name stored twice keeps one copy.
            for (AppInfo item : installedApps) {
                if (notUsedApps.contains(item.getPackageName())) {
                    item.setStatus(1);
                    notUsedApps.remove(item.getPackageName());
                } else {
                    item.setStatus(0);
                }
            }
            saveUnusedPackages(notUsedApps);
        }

        return installedApps;
    }

    /**
     * Lists all installed packages with no extra flags and wraps each as an AppInfo with status 0;
     * its only caller is the io-scheduled callable.
     */
    private List<AppInfo> getInstalledApps(Context context) {
        final List<AppInfo> apps = new ArrayList<>();
        PackageManager manager = context.getPackageManager();
        List<PackageInfo> infoList = manager.getInstalledPackages(0);
        for (int i = 0; i < infoList.size(); i++) {
            PackageInfo info = infoList.get(i);
            apps.add(new AppInfo(info.applicationInfo.loadLabel(manager).toString(), info.packageName, 0,
                    info.versionName, info.versionCode, info.applicationInfo.loadIcon(manager)));
        }
        return apps;
    }

    /**
     * Returns the code of the first fragment the name contains, tested in this order, else -1;
     * "Google Chrome" gives 2 because "Google" is checked before "Chrome". Matching is
     * case-sensitive.
     */
    private int getKnownAppIndex(AppInfo appInfo) {
        if (appInfo.getAppName().contains("YouTube")) {
            return 1;
        }
        if (appInfo.getAppName().contains("Google")) {
            return 2;
        }
        if (appInfo.getAppName().contains("Message")) {
            return 3;
        }
        if (appInfo.getAppName().contains("Maps")) {
            return 4;
        }
        if (appInfo.getAppName().contains("Drive")) {
            return 5;
        }
        if (appInfo.getAppName().contains("Chrome")) {
            return 6;
        }
        if (appInfo.getAppName().contains("Phone")) {
            return 7;
        }
        if (appInfo.getAppName().contains("Photos")) {
            return 8;
        }
        if (appInfo.getAppName().contains("Music")) {
            return 9;
        }
        if (appInfo.getAppName().contains("Gboard")) {
            return 10;
        }

        return -1;
    }

    /**
     * A null or empty getAll result gives an empty list, never null.
     */
    private List<String> getUnusedPackageNames() {
        List<String> result = new ArrayList<>();
        List<AppInfo> items = AppDatabaseHolder.getDatabase().getDao().getAll();
        if (items != null && !items.isEmpty()) {
            for (AppInfo item : items) {
                result.add(item.getPackageName());
            }
        }

        return result;
    }

    private void saveUnusedPackages(List<String> notUsedApps) {
        if (notUsedApps != null && !notUsedApps.isEmpty()) {
            AppDatabaseHolder.getDatabase().getDao().savePackageNames(notUsedApps);
        }
    }
}
