package app.bypass;

import app.appinfo.dao.AppDatabaseHolder;
import app.appinfo.dao.AppInfo;
import QFD.util.Logger;


import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Keeps the package names read from the app database, without duplicates and in the order they
 * were read.
 */
public class BypassAppManager {
    private static BypassAppManager instance;
    private Set<String> bypassPackages;

    // Private constructor for singleton
    private BypassAppManager() {
    }

    // Thread-safe singleton getter
    public static BypassAppManager getInstance() {
        if (instance == null) {
            synchronized (BypassAppManager.class) {
                if (instance == null) {
                    instance = new BypassAppManager();
                }
            }
        }
        return instance;
    }

    // Load bypass packages asynchronously
    public void loadBypassPackages() {
        // The read and the replacement run on the schedulers given below. Until the callback runs,
        // getBypassPackages returns the previous contents, or an empty list; a failed read keeps them.
        Observable.fromCallable(() -> {
                    Set<String> tempPackages = new LinkedHashSet<>(); // Temporary set for loop-based collection
                    List<AppInfo> appInfos = AppDatabaseHolder.getDatabase().getDao().getAll();
                    if (appInfos != null && !appInfos.isEmpty()) {
                        for (AppInfo appInfo : appInfos) {
                            // A repeated package name is stored once, and a null name is kept as
                            // an entry.
                            tempPackages.add(appInfo.getPackageName());
                        }
                    }
                    return tempPackages;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::updateBypassPackages, Throwable::printStackTrace
                );
    }

    // Replace bypass packages with the loaded set
    private void updateBypassPackages(Set<String> pkgs) throws Exception {
        if (bypassPackages == null) {
            bypassPackages = new LinkedHashSet<>();
        }
        // The set is cleared and refilled in place, so an empty load leaves it empty rather than
        // keeping old names.
        bypassPackages.clear();
        bypassPackages.addAll(pkgs);
        Logger.debug("subscribe getNotUsedApp(): " + bypassPackages);
    }

    // Get bypass packages list, ensuring non-null return
    public List<String> getBypassPackages() {
        // Returns a copy, so callers can change it without touching the stored set.
        List<String> pkgs = new ArrayList<>();
        Logger.debug("Bypass PackageName: " + bypassPackages);
        if (bypassPackages == null) {
            bypassPackages = new LinkedHashSet<>();
        }
        if (!bypassPackages.isEmpty()) {
            pkgs.addAll(bypassPackages);
        }
        return pkgs;
    }
}
