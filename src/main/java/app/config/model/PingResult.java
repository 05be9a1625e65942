/*
 * Holds one host's ping outcome in public fields and orders results by quality.
 */
package app.config.model;

public class PingResult {
    public String host;
    public long time;
    public boolean packetLoss;
    public int ttl;

    public PingResult(String host) {
        this.host = host;
    }

    /**
     * Packet loss ranks above none, then the longer time, then the higher ttl. host is ignored.
     * The result is 0 only when all three match.
     */
    public int compareTo(PingResult info) {
        if (this.packetLoss != info.packetLoss) {
            return this.packetLoss ? 1 : -1;
        }
        if (this.time != info.time) {
            // The times differ here, so >= acts as >; for two lossless results with times 40 and
            // 90, the first compares as -1.
            return this.time >= info.time ? 1 : -1;
        }
        if (this.ttl != info.ttl) {
            return this.ttl >= info.ttl ? 1 : -1;
        }
        return 0;
    }

}
