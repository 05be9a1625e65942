package app.network.monitor;

import android.net.TrafficStats;

/**
 * Turns the device-wide TrafficStats byte totals into a readable rate. The constructor records
 * baseline totals, and each formatSpeed call reports the bytes moved since the previous call for
 * that direction, then moves that baseline forward.
 */
public class TrafficMonitor {
    private long txBytes;
    private long rxBytes;

    public TrafficMonitor() {
        txBytes = TrafficStats.getTotalTxBytes();
        rxBytes = TrafficStats.getTotalRxBytes();
    }

    public String formatSpeed(Direction type) {
        long speed = 0;
        if (type == Direction.UP) {
            speed = TrafficStats.getTotalTxBytes() - txBytes;
            txBytes = TrafficStats.getTotalTxBytes();
        } else {
            speed = TrafficStats.getTotalRxBytes() - rxBytes;
            rxBytes = TrafficStats.getTotalRxBytes();

        }

        // Uses integer division in 1024 steps: 3,500,000 bytes gives "3Mb/s", 2048 gives "2Kb/s",
        // and exactly 1024 stays "1024b/s". The figure is a per-second rate only when calls are
        // one second apart.
        return speed > 1024 * 1024 ? (speed / 1024 / 1024) + "Mb/s" : speed > 1024 ? speed / 1024 + "Kb/s" : speed + "b/s";
    }
}
