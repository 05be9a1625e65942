/*
 * Exposes device-wide byte counters as LiveData, driven by a main-looper Runnable that runs only
 * while the LiveData has active observers.
 */
package com.calsalix.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.calsalix.core.beans.TrafficStats;

/**
 * The device's traffic, sampled once a second while observed: bytes per second since the last
 * sample, and the totals.
 */
public class TrafficMonitor {
    private static TrafficMonitor instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long lastTx = -1;
    private long lastRx = -1;

    private final MutableLiveData<TrafficStats> trafficStats = new MutableLiveData<TrafficStats>() {
        @Override
        protected void onActive() {
            // Resetting the baseline means the first sample after a pause only records totals, so
            // time spent unobserved is never reported as one second's traffic.
            lastTx = lastRx = -1;
            handler.post(sampler);
        }

        @Override
        protected void onInactive() {
            handler.removeCallbacks(sampler);
        }
    };

    private final Runnable sampler = new Runnable() {
        @Override
        public void run() {
            // The platform returns a negative value when counters are unsupported; clamping to 0
            // keeps the -1 baseline check meaningful.
            long tx = Math.max(android.net.TrafficStats.getTotalTxBytes(), 0);
            long rx = Math.max(android.net.TrafficStats.getTotalRxBytes(), 0);
            if (lastTx >= 0) {
                // Totals of 5000 then 6200 bytes a second apart give a rate of 1200.
                trafficStats.setValue(new TrafficStats(tx - lastTx, rx - lastRx, tx, rx));
            }
            lastTx = tx;
            lastRx = rx;
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * The context is not used; one instance serves all callers.
     */
    public static synchronized TrafficMonitor getInstance(Context context) {
        if (instance == null) {
            instance = new TrafficMonitor();
        }
        return instance;
    }

    public LiveData<TrafficStats> getTrafficStats() {
        return trafficStats;
    }
}
