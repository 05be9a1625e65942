/*
 * Mutable record of one fetch: its URL, retry count, timestamp and size.
 */
package ad.media.render;

public class FetchRecord {
    private static final String logTag = "l";

    public String url;
    public int retryCount;
    public long timestampMillis;
    public int sizeBytes;
}
