/*
 * Collects the string and drawable resource ids that notifications show, one setter per text. Each
 * field stays 0 until its setter runs, and isValid rejects the config while any field is still 0.
 * The type is Serializable, so it can travel in an Intent extra or a Bundle. The getters return
 * raw ids, and callers resolve them through a Context.
 */
package net.rallaro.sdk;

import app.api.annotation.PublicApi;

import java.io.Serializable;

/**
 * Resource ids of the texts and icon that the SDK's notifications show.
 */
@PublicApi
public class NotificationConfig implements Serializable {

    private int appName;
    private int icon;
    private int notificationTitle;
    private int notConnectedText;
    private int timeoutTip;
    private int timeNotEnoughTitle;
    private int timeNotEnoughContent;

    public boolean isValid() {
        // All seven ids must be nonzero. Passing 0 to Context.getString throws
        // Resources.NotFoundException, so this check decides whether every text can be resolved.
        return appName != 0 && icon != 0 && notificationTitle != 0 && notConnectedText != 0
                && timeoutTip != 0 && timeNotEnoughTitle != 0 && timeNotEnoughContent != 0;
    }

    public void setAppName(int appName) {
        this.appName = appName;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setNotificationTitle(int notificationTitle) {
        this.notificationTitle = notificationTitle;
    }

    public void setNotConnectedText(int notConnectedText) {
        this.notConnectedText = notConnectedText;
    }

    public void setTimeoutTip(int timeoutTip) {
        this.timeoutTip = timeoutTip;
    }

    public void setTimeNotEnoughTitle(int timeNotEnoughTitle) {
        this.timeNotEnoughTitle = timeNotEnoughTitle;
    }

    public void setTimeNotEnoughContent(int timeNotEnoughContent) {
        this.timeNotEnoughContent = timeNotEnoughContent;
    }

    public int getIconRes() {
        return icon;
    }

    public int getNotificationTitleRes() {
        return notificationTitle;
    }

    public int getNotConnectedTextRes() {
        return notConnectedText;
    }

    public int getNotEnoughTitleRes() {
        return timeNotEnoughTitle;
    }

    public int getNotEnoughTextRes() {
        return timeNotEnoughContent;
    }

    /**
     * The time-up notice is titled like the app's other notifications.
     */
    public int getUpTitleRes() {
        // Returns the same id as getNotificationTitleRes.
        return notificationTitle;
    }

    /**
     * The time-up notice says what the app's time-up dialog says.
     */
    public int getUpTextRes() {
        // Returns the timeoutTip id, the only getter for that field.
        return timeoutTip;
    }
}
