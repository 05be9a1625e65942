/*
 * Mutable, parcelable record of four counters: upload and download rates and upload and download
 * totals. plus adds two records field by field into a new instance, copy and copy$default build
 * altered copies, and equals, hashCode and toString cover all four fields. The mask constructor
 * and copy$default use one bit per field in declaration order: 1 for txRate, 2 for rxRate, 4 for
 * txTotal and 8 for rxTotal.
 */
package com.calsalix.core.beans;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 自定义的流量统计类
 */
public final class TrafficStats implements Parcelable {
    private long txRate;
    private long rxRate;
    private long txTotal;
    private long rxTotal;

    public TrafficStats(long txRate, long rxRate, long txTotal, long rxTotal) {
        this.txRate = txRate;
        this.rxRate = rxRate;
        this.txTotal = txTotal;
        this.rxTotal = rxTotal;
    }

    /**
     * Mask 15 sets all four bits, so every field starts at 0 and the passed values are ignored.
     */
    public TrafficStats() {
        this(0L, 0L, 0L, 0L, 15, null);
    }

    /**
     * Throws if other is null. The sums are plain long additions that wrap on overflow, and
     * neither operand is changed.
     */
    public final TrafficStats plus(TrafficStats other) {
        Intrinsics.checkNotNullParameter(other, "other");

        return new TrafficStats(
            this.txRate + other.txRate,
            this.rxRate + other.rxRate,
            this.txTotal + other.txTotal,
            this.rxTotal + other.rxTotal
        );
    }


    public final void setRxRate(long rxRate) {
        this.rxRate = rxRate;
    }

    public final void setTxTotal(long txTotal) {
        this.txTotal = txTotal;
    }

    public final long getRxRate() {
        return this.rxRate;
    }

    public final void setTxRate(long txRate) {
        this.txRate = txRate;
    }

    public final long getTxRate() {
        return this.txRate;
    }

    public final long getRxTotal() {
        return this.rxTotal;
    }

    public final void setRxTotal(long rxTotal) {
        this.rxTotal = rxTotal;
    }

    public final long getTxTotal() {
        return this.txTotal;
    }

    public static final TrafficStatsCreator CREATOR = new TrafficStatsCreator();

    /**
     * Exposed through CREATOR for unparcelling; createFromParcel rejects a null parcel before
     * reading from it.
     */
    public static final class TrafficStatsCreator implements Creator {
        @Override
        public TrafficStats createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new TrafficStats(parcel);
        }

        @Override
        public TrafficStats[] newArray(int i) {
            return new TrafficStats[i];
        }
    }

    /**
     * A set bit replaces that field with 0, otherwise the given value is kept. For example, mask 5
     * zeroes txRate and txTotal and keeps rxRate and rxTotal.
     */
    public TrafficStats(long txRate, long rxRate, long txTotal, long rxTotal, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 0L : txRate, (mask & 2) != 0 ? 0L : rxRate, (mask & 4) != 0 ? 0L : txTotal, (mask & 8) == 0 ? rxTotal : 0L);
    }

    /**
     * Reads the four longs in the same order writeToParcel writes them; the two must stay in step.
     */
    public TrafficStats(Parcel parcel) {
        this(parcel.readLong(), parcel.readLong(), parcel.readLong(), parcel.readLong());
    }

    /**
     * Here a set bit keeps the source field instead of the argument. With mask 13 and rxRate 99,
     * the copy holds the source's txRate, txTotal and rxTotal and an rxRate of 99.
     */
    public static TrafficStats copy$default(TrafficStats trafficStats, long txRate, long rxRate, long txTotal, long rxTotal, int mask, Object marker) {
        if ((mask & 1) != 0) {
            txRate = trafficStats.txRate;
        }

        if ((mask & 2) != 0) {
            rxRate = trafficStats.rxRate;
        }

        if ((mask & 4) != 0) {
            txTotal = trafficStats.txTotal;
        }

        if ((mask & 8) != 0) {
            rxTotal = trafficStats.rxTotal;
        }

        return trafficStats.copy(txRate, rxRate, txTotal, rxTotal);
    }

    public final TrafficStats copy(long txRate, long rxRate, long txTotal, long rxTotal) {
        return new TrafficStats(txRate, rxRate, txTotal, rxTotal);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeLong(this.txRate);
        parcel.writeLong(this.rxRate);
        parcel.writeLong(this.txTotal);
        parcel.writeLong(this.rxTotal);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            if (other instanceof TrafficStats) {
                TrafficStats stats = (TrafficStats)other;
                if (this.txRate == stats.txRate && this.rxRate == stats.rxRate && this.txTotal == stats.txTotal && this.rxTotal == stats.rxTotal) {
                    return true;
                }
            }

            return false;
        }
    }

    @Override
    public int hashCode() {
        // Combines the four field hashes with the usual multiplier of 31, so it agrees with
        // equals, which compares the same four fields.
        int result = Long.hashCode(this.txRate);
        result = result * 31 + Long.hashCode(this.rxRate);
        result = result * 31 + Long.hashCode(this.txTotal);
        result = result * 31 + Long.hashCode(this.rxTotal);
        return result;
    }

    @Override
    public String toString() {
        return "TrafficStats(txRate=" + this.txRate + ", rxRate=" + this.rxRate + ", txTotal=" + this.txTotal + ", rxTotal=" + this.rxTotal + ')';
    }
}
