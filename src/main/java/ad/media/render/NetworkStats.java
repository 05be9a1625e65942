/*
 * Plain record of one network call's timing, error code, retries, sizes, connection type and
 * priority; the constructor does not set detail or name.
 */
package ad.media.render;

public final class NetworkStats {

    public String detail;
    public String name;

    public long startTime;
    public long endTime;
    public int errorCode;
    public long durationMs;
    public int retries;
    private int bytesSent;
    public long bytesReceived;
    public int connectionType;
    private int priority;
    public long timestamp;

    /**
     * The argument order differs from the field order: errorCode comes first and durationMs sits
     * before endTime, so positional callers must follow this list.
     */
    public NetworkStats(int errorCode, long startTime, long durationMs, long endTime,
                       int retries, int bytesSent, int connectionType, int priority,
                       long bytesReceived, long timestamp) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.errorCode = errorCode;
        this.durationMs = durationMs;
        this.retries = retries;
        this.bytesSent = bytesSent;
        this.bytesReceived = bytesReceived;
        this.connectionType = connectionType;
        this.priority = priority;
        this.timestamp = timestamp;
    }
}
