/*
 * Serves both as a Room row and as a list item: the five plain fields map to columns, the icon
 * lives only in memory, and the package name identifies the row.
 */
package app.appinfo.dao;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * An installed app as the app list shows it; a stored row is an app that bypasses the VPN. The
 * icon is not stored.
 */
@Entity
public class AppInfo {
    private String appName;
    @PrimaryKey
    @NonNull
    private String packageName = "";
    private int status;
    private String versionName;
    private int versionCode;
    /**
     * Excluded from the table, and with no setter, so a row read back through the DAO always has a
     * null icon.
     */
    @Ignore
    private Drawable appIcon;

    /**
     * Room builds rows through this constructor and the setters, since the full constructor is
     * marked Ignore.
     */
    public AppInfo() {
    }

    @Ignore
    public AppInfo(String appName, @NonNull String packageName, int status, String versionName, int versionCode, Drawable appIcon) {
        this.appName = appName;
        this.packageName = packageName;
        this.status = status;
        this.versionName = versionName;
        this.versionCode = versionCode;
        this.appIcon = appIcon;
    }

    public String getAppName() { return appName; }

    public void setAppName(String appName) { this.appName = appName; }

    @NonNull
    public String getPackageName() { return packageName; }

    public void setPackageName(@NonNull String packageName) { this.packageName = packageName; }

    public int getStatus() { return status; }

    public void setStatus(int status) { this.status = status; }

    public String getVersionName() { return versionName; }

    public void setVersionName(String versionName) { this.versionName = versionName; }

    public int getVersionCode() { return versionCode; }

    public void setVersionCode(int versionCode) { this.versionCode = versionCode; }

    public Drawable getAppIcon() { return appIcon; }
}
