package app.network.monitor;

/**
 * Listener with a start notice and a hook for each LogEntry record.
 */
public interface ResultCallback {
    void onStart();
    void onLog(LogEntry log);

}
