/*
 * Measures round-trip latency to an HTTP endpoint on a background thread and reports it to a
 * listener. A Builder collects the URL, probe count, timeout and a weakly held listener, and
 * build() hands that same Builder to the probe as its config. start() runs one task on a fresh
 * single-thread executor. The task probes once, or probes count times and takes the median, then
 * calls the listener with a success flag and the latency in milliseconds. A failed probe is
 * carried internally as Long.MAX_VALUE and reported as success false with rtt 0.
 */
package net.rallaro.sdk;

import android.os.SystemClock;

import androidx.annotation.NonNull;

import app.api.annotation.PublicApi;
import app.vpn.core.ApiUrls;

import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@PublicApi
public class LatencyProbe {
    @PublicApi
    public static class Builder {
        /**
         * This is the default target. setUrl replaces it without any check, and a null or
         * malformed URL makes every probe fail, because the exception from new URL is caught.
         */
        private String url = ApiUrls.redirect(LatencyProbe.probeUrl);
        private int count = 1;
        private int timeoutMillis = 5000;
        /**
         * Held weakly so the probe does not keep the listener alive. If the listener has been
         * collected, or was never set, results are silently dropped.
         */
        private WeakReference<ProbeListener> listener = null;

        @PublicApi
        public Builder setTimeoutMillis(int timeoutMillis) {
            // Zero or negative values are ignored, and the previous timeout is kept (5000 ms by
            // default).
            if (timeoutMillis > 0) {
                this.timeoutMillis = timeoutMillis;
            }
            return this;
        }

        @PublicApi
        public LatencyProbe build() {
            return new LatencyProbe(this);
        }

        @PublicApi
        public Builder setCount(int count) {
            // Negative counts are ignored. Both 0 and 1 make start() run a single probe, because
            // it only takes a median when the count is above 1.
            if (count >= 0) {
                this.count = count;
            }
            return this;
        }

        public int getCount() {
            return this.count;
        }

        /**
         * Runs on the probe's worker thread, so the listener is not called on the thread that
         * called start().
         */
        public void notifyResult(boolean success, long rtt) {
            ProbeListener delegate = null;
            if (this.listener != null) {
                delegate = this.listener.get();
            }
            if (delegate != null) {
                delegate.onResult(success, rtt);
            }
        }

        public int getTimeoutMillis() {
            return this.timeoutMillis;
        }

        @PublicApi
        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public String getUrl() {
            return this.url;
        }

        @PublicApi
        public Builder setListener(@NonNull ProbeListener listener) {
            this.listener = new WeakReference<>(listener);
            return this;
        }

    }

    private static final String probeUrl = "https://cp.cloudflare.com";

    private LatencyProbe(Builder builder) {
        // The Builder is kept, not copied, so setters called on it after build() still affect
        // later start() calls.
        this.config = builder;
    }

    private final Builder config;

    /**
     * Null until the first start(); each start() replaces it.
     */
    private ExecutorService executor = null;

    /**
     * This accessor, together with computeMedian and measureLatency, gives the anonymous worker
     * task in start() access to instance state and private helpers.
     */
    public static Builder getConfig(LatencyProbe context) {
        return context.config;
    }

    public static long computeMedian(LatencyProbe context, List<Long> values) {
        return context.median(values);
    }

    public static long measureLatency(String url, int timeoutMillis) {
        return probeOnce(url, timeoutMillis);
    }

    /**
     * Returns elapsed milliseconds for a 200 or 204 reply. Any other status or an exception
     * returns Long.MAX_VALUE, which callers treat as failure.
     */
    private static long probeOnce(String url, int timeoutMillis) {
        HttpURLConnection con = null;
        try {
            URL target = new URL(url);
            con = (HttpURLConnection) target.openConnection();
            // Redirects are not followed, so a 3xx reply counts as a failure instead of being
            // timed through to its target.
            con.setInstanceFollowRedirects(false);
            con.setRequestProperty("Connection", "close");
            con.setDefaultUseCaches(false);
            // The connect and read timeouts are separate, so one probe can take up to about twice
            // timeoutMillis before it fails.
            con.setConnectTimeout(timeoutMillis);
            con.setReadTimeout(timeoutMillis);
            // Timing starts before getResponseCode(), which performs the connect, the request and
            // the header read, so the measured value covers all three.
            final long start = SystemClock.elapsedRealtime();
            int status = con.getResponseCode();
            if ((status == HttpURLConnection.HTTP_OK) || (status == HttpURLConnection.HTTP_NO_CONTENT)) {
                long latency = SystemClock.elapsedRealtime() - start;
                return latency;
            } else {
                return Long.MAX_VALUE;
            }
        } catch (Exception ignored) {
            return Long.MAX_VALUE;
        } finally {
            // Errors from disconnect are swallowed so they cannot replace the value already chosen
            // for return.
            if (con != null) {
                try {
                    con.disconnect();
                } catch (Exception ignored) {
                }
            }
        }
    }

    private long median(List<Long> values) {
        // Sorts the caller's list in place. Failures equal Long.MAX_VALUE and so gather at the
        // end, while null entries are compared as -1 and sort first.
        Collections.sort(values, new Comparator<Long>() {
            @Override
            public int compare(Long lha, Long rha) {
                long a = (lha == null) ? -1 : lha;
                long b = (rha == null) ? -1 : rha;
                return Long.compare(a, b);
            }
        });
        int size = values.size();
        final long MAX_VALUE = Long.MAX_VALUE;
        long median = MAX_VALUE;
        // For an even size the two middle values are averaged, but a failed one is dropped. For
        // example, [10, 20, MAX, MAX] gives 20, [10, 30] gives 20, and two failed middles give
        // MAX.
        if (size % 2 == 0) {
            long a = values.get(size / 2 - 1);
            long b = values.get(size / 2);
            if (a == MAX_VALUE && b == MAX_VALUE) {
                median = MAX_VALUE;
            } else if (a == MAX_VALUE) {
                median = b;
            } else if (b == MAX_VALUE) {
                median = a;
            } else {
                median = (a + b) / 2;
            }
        } else {
            // For an odd size the middle value is used as is, so [10, MAX, MAX] yields MAX and the
            // run reports failure.
            median = values.get(size / 2);
        }
        return median;
    }

    /**
     * Start the pinger.
     */

    @PublicApi
    public void start() {
        // Any previous run is interrupted and dropped before a new one begins, so at most one
        // executor is referenced at a time.
        if (this.executor != null) {
            this.executor.shutdownNow();
            this.executor = null;
        }

        this.executor = Executors.newSingleThreadExecutor();
        this.executor.execute(new Runnable() {
            @Override
            public void run() {
                long rtt = 0;
                int requiredCount = getConfig(LatencyProbe.this).getCount();
                if (requiredCount > 1) {
                    List<Long> values = new ArrayList<>();
                    // The count is read again on each pass, so the loop follows the Builder's
                    // current value.
                    for (int index = 0; index < getConfig(LatencyProbe.this).getCount(); index++) {
                        long value = measureLatency(getConfig(LatencyProbe.this).getUrl(), getConfig(LatencyProbe.this).getTimeoutMillis());
                        values.add(value);
                    }
                    rtt = computeMedian(LatencyProbe.this, values);
                } else {
                    rtt = measureLatency(getConfig(LatencyProbe.this).getUrl(), getConfig(LatencyProbe.this).getTimeoutMillis());
                }
                // Failure is detected only through the sentinel value. On failure the listener
                // receives rtt 0 instead of Long.MAX_VALUE.
                boolean success = (rtt != Long.MAX_VALUE);
                getConfig(LatencyProbe.this).notifyResult(success, (!success) ? 0 : rtt);
            }
        });
        // The worker thread ends once the probe has run.
        this.executor.shutdown();
    }

    @PublicApi
    public interface ProbeListener {
        /**
         * success is false when the single probe or the median failed, and rtt is then 0.
         * Otherwise rtt is the latency in milliseconds.
         */
        public void onResult(boolean success, long rtt);
    }

}
