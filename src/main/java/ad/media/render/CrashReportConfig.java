/*
 * Holds the crash-trace reporting settings as public mutable fields, set to defaults in the
 * constructor and checked by isValid. isValid ties the fields together: the trace TTL must lie
 * between the sample interval and the maximum trace age, and the sampling ranges must accept
 * maxTraces. Serialization and builder creation are both handed to a new ConfigBuilder.
 */
package ad.media.render;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

@Configurable
public class CrashReportConfig extends BaseConfig {
    private static final String DEFAULT_ENDPOINT = "https://crash-metrics.sdk.adnet.example/trace";
    private static final long DEFAULT_SAMPLE_INTERVAL_SECONDS = 60;
    private static final int DEFAULT_MAX_RETRIES = 3;
    private static final int DEFAULT_MAX_TRACES = 50;
    /**
     * Three days in seconds, 3 * 24 * 60 * 60 = 259200, and the L suffix makes the product a long.
     */
    private static final long DEFAULT_MAX_TRACE_AGE_SECONDS = 3L * 24 * 60 * 60;
    private static final long DEFAULT_TRACE_TTL_SECONDS = 24 * 60 * 60;
    private static final boolean DEFAULT_DEBUG_MODE = false;
    private static final boolean DEFAULT_VERBOSE = false;

    private static final long RANGE_SAMPLE_COUNT = 10;
    private static final int RANGE_MIN = 1;
    private static final int RANGE_MAX = 2;

    public String endpoint;
    public long sampleIntervalSeconds;
    public int maxRetries;
    public int maxTraces;
    public long maxTraceAgeSeconds;
    public long traceTtlSeconds;
    public boolean debugMode;
    public boolean verbose;
    public ConfigRange sampling;

    public CrashReportConfig(@Nullable String key) {
        super(key);
        this.endpoint = DEFAULT_ENDPOINT;
        this.sampleIntervalSeconds = DEFAULT_SAMPLE_INTERVAL_SECONDS;
        this.maxRetries = DEFAULT_MAX_RETRIES;
        this.maxTraces = DEFAULT_MAX_TRACES;
        this.maxTraceAgeSeconds = DEFAULT_MAX_TRACE_AGE_SECONDS;
        this.traceTtlSeconds = DEFAULT_TRACE_TTL_SECONDS;
        this.debugMode = DEFAULT_DEBUG_MODE;
        this.verbose = DEFAULT_VERBOSE;

        // The signal and latency ranges get separate Range objects with equal bounds, so changing
        // one later leaves the other as it was.
        this.sampling = new ConfigRange();
        this.sampling.signalRange = new ConfigRange.Range();
        this.sampling.signalRange.sampleCount = RANGE_SAMPLE_COUNT;
        this.sampling.signalRange.minValue = RANGE_MIN;
        this.sampling.signalRange.maxValue = RANGE_MAX;
        this.sampling.latencyRange = new ConfigRange.Range();
        this.sampling.latencyRange.sampleCount = RANGE_SAMPLE_COUNT;
        this.sampling.latencyRange.minValue = RANGE_MIN;
        this.sampling.latencyRange.maxValue = RANGE_MAX;
    }

    @Override
    public boolean isValid() {
        // The prefix test runs on the untrimmed string, so an endpoint with leading spaces fails
        // even though it is not blank.
        if (endpoint.trim().length() == 0 ||
                !(endpoint.startsWith("http://") || endpoint.startsWith("https://"))) {
            return false;
        }
        // The bounds are inclusive. With the defaults, 60 <= 86400 <= 259200 passes, while a TTL
        // of 30 would fail against the 60-second interval.
        if (traceTtlSeconds < sampleIntervalSeconds || traceTtlSeconds > maxTraceAgeSeconds) {
            return false;
        }
        if (!sampling.matches(maxTraces)) {
            return false;
        }
        // Zero retries is allowed, but every other count and duration must be strictly positive.
        return !(sampleIntervalSeconds <= 0 || maxRetries < 0 || traceTtlSeconds <= 0
                || maxTraceAgeSeconds <= 0 || maxTraces <= 0);
    }

    @Nullable
    @Override
    public JSONObject toJson() {
        return (new ConfigBuilder<CrashReportConfig>()).toJson(this);
    }

    @Override
    public String getKey() {
        return "crashReporting";
    }

    @NonNull
    public static ConfigBuilder<CrashReportConfig> newBuilder() {
        return new ConfigBuilder<>();
    }
}
