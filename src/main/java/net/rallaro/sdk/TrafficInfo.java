/*
 * Copies one TrafficStats reading into four public fields, mapping transmit to upload and receive
 * to download.
 */
package net.rallaro.sdk;

import app.api.annotation.PublicApi;

import com.calsalix.core.beans.TrafficStats;

/**
 * Bytes moved through the tunnel: totals since it came up and rates per second.
 */
@PublicApi
public class TrafficInfo {

    public long totalUpload;

    public long totalDownload;

    public long uploadRate;

    public long downloadRate;

    public TrafficInfo(TrafficStats stats) {
        // The fields are copied once, so later changes to stats don't show here.
        this.totalUpload = stats.getTxTotal();
        this.totalDownload = stats.getRxTotal();
        this.uploadRate = stats.getTxRate();
        this.downloadRate = stats.getRxRate();
    }
}
