/*
 * Collects per-request options: a tag, online and offline cache times, whether to show a dialog
 * with a loading message, and a retry count. Each field has a chained with* method that returns
 * this, for fluent setup starting from create(), plus a plain void setter and a getter. Both
 * styles write the same fields, so whichever call runs last wins.
 */
package com.zalravo.app.bean.base;

public class ParamsBuilder {
    private String oneTag;
    private int onlineCacheTime;
    private int offlineCacheTime;
    /**
     * Defaults to true, unlike the other fields, which start at zero or null until set.
     */
    private boolean isShowDialog = true;
    private String loadingMessage;
    private int retryCount;

    /**
     * Returns a new instance on every call; no instance is shared or cached.
     */
    public static ParamsBuilder create() {
        return new ParamsBuilder();
    }

    /**
     * Stores the value as given; zero or negative counts are not rejected here.
     */
    public ParamsBuilder withRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    public void setOnlineCacheTime(int onlineCacheTime) {
        this.onlineCacheTime = onlineCacheTime;
    }

    public void setOneTag(String oneTag) {
        this.oneTag = oneTag;
    }

    public ParamsBuilder withShowDialog(boolean isShowDialog) {
        this.isShowDialog = isShowDialog;
        return this;
    }

    public ParamsBuilder withOfflineCacheTime(int offlineCacheTime) {
        this.offlineCacheTime = offlineCacheTime;
        return this;
    }

    public int getOfflineCacheTime() {
        return this.offlineCacheTime;
    }

    public ParamsBuilder withOnlineCacheTime(int onlineCacheTime) {
        this.onlineCacheTime = onlineCacheTime;
        return this;
    }

    public void setShowDialog(boolean showDialog) {
        isShowDialog = showDialog;
    }

    public void setOfflineCacheTime(int offlineCacheTime) {
        this.offlineCacheTime = offlineCacheTime;
    }

    public ParamsBuilder withLoadingMessage(String loadingMessage) {
        this.loadingMessage = loadingMessage;
        return this;
    }

    public int getOnlineCacheTime() {
        return this.onlineCacheTime;
    }

    public String getLoadingMessage() {
        return loadingMessage;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public ParamsBuilder withOneTag(String oneTag) {
        this.oneTag = oneTag;
        return this;
    }

    public void setLoadingMessage(String loadingMessage) {
        this.loadingMessage = loadingMessage;
    }

    public String getOneTag() {
        return oneTag;
    }

    public boolean isShowDialog() {
        return isShowDialog;
    }

    public int getRetryCount() {
        return retryCount;
    }
}
