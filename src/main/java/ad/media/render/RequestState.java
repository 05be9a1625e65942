/*
 * Holds a request id with index, sequence and version counters, each starting at -1 rather than
 * zero.
 */
package ad.media.render;

public final class RequestState {

    public String requestId;
    public int firstIndex;
    public int lastIndex;
    public int sequence;
    public int version;

    public RequestState() {
        this.firstIndex = -1;
        this.lastIndex = -1;
        this.sequence = -1;
        this.version = -1;
    }
}
