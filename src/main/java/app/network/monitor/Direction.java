package app.network.monitor;

/**
 * Selects the upload or download counters in TrafficMonitor.
 */
public enum Direction {
    UP,DOWN
}
