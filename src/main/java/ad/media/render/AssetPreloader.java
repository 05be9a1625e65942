/*
 * Runs a blocking, retrying load of a primary request queue, optionally switching to a fallback
 * queue, and reports item results and completion to a listener. Each pass of run calls loadOnce.
 * Then, if the primary result reports complete and a fallback exists, it hands the rest of the run
 * to the fallback queue. Otherwise it prunes failed items with removeFailed and waits or stops
 * through waitOrFinish. Both helpers read or change the queue's pending map, which run checks to
 * decide whether another attempt is needed.
 */
package ad.media.render;

import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import java.util.Map;

public class AssetPreloader implements Runnable {
    private static final String logTag = AssetPreloader.class.getSimpleName();

    public interface PreloadListener {
        void onItemLoaded(LoadResult.CacheItem item);

        void onComplete(String reqId);
    }

    private PreloadListener listener;

    private RetryQueue request;


    private final RetryQueue fallbackRequest;

    public AssetPreloader(PreloadListener listener, RetryQueue req, RetryQueue fallback) {
        this.listener = listener;
        this.request = req;
        this.fallbackRequest = fallback;
    }

    /**
     * Loads the given request once. This call is blocking and should be executed on a background thread.
     */
    @NonNull
    @WorkerThread
    private static LoadResult loadOnce(RetryQueue req) {
        RequestLoader requestLoader = new RequestLoader(req);
        // elapsedRealtime is monotonic, so the stored duration ignores wall-clock changes.
        long start = SystemClock.elapsedRealtime();
        AdRequestInfo info = requestLoader.load();
        long duration = SystemClock.elapsedRealtime() - start;
        return new LoadResult(req, info, duration);
    }

    private boolean waitOrFinish(RetryQueue req, int retry, Map<String, LoadResult.CacheItem> result) throws InterruptedException {
        // retry counts the attempts made so far. Past maxRetries, the ids still pending that have
        // an entry in this result are reported as final. Example: with maxRetries 2, the run stops
        // after the third attempt, at retry 3.
        if (retry > req.maxRetries) {
            for (Map.Entry<String, BaseConfig> entry : req.pending.entrySet()) {
                String reqId = entry.getKey();

                if (result.containsKey(reqId)) {
                    listener.onItemLoaded(result.get(reqId));
                }
            }

            return true;
        }

        // Example: delaySeconds 3 sleeps 3000 ms. An interrupt here escapes to run.
        long wait = req.delaySeconds * 1000;
        Thread.sleep(wait);

        return false;
    }

    @WorkerThread
    private void removeFailed(RetryQueue req, Map<String, LoadResult.CacheItem> result) {
        for (Map.Entry<String, LoadResult.CacheItem> entry : result.entrySet()) {
            LoadResult.CacheItem item = entry.getValue();
            String reqId = entry.getKey();

            if (!item.isLoaded()) {
                listener.onItemLoaded(item);

                // Dropping the id keeps it out of the final report in waitOrFinish and lets run
                // stop once nothing is pending.
                req.pending.remove(reqId);
            }
        }
    }

    @Override
    @WorkerThread
    public void run() {

        try {
            // The last allowed attempt always ends with waitOrFinish returning true, so no sleep
            // follows it.
            for (int retry = 0; retry <= request.maxRetries; retry++) {

                LoadResult loadResult = loadOnce(request);
                Map<String, LoadResult.CacheItem> primaryItems = loadResult.items;

                /* try fallback */
                if (loadResult.isComplete() && fallbackRequest != null) {

                    // After this branch the primary queue is not retried, and completion is
                    // reported under the fallback id.
                    for (int i = 0; i <= fallbackRequest.maxRetries; i++) {
                        LoadResult fallbackResult = loadOnce(fallbackRequest);
                        Map<String, LoadResult.CacheItem> fallbackItems = fallbackResult.items;

                        if (fallbackResult.isComplete()) {
                            listener.onComplete(fallbackRequest.getRequestId());
                            return;
                        }

                        /* remove items that did not load */
                        removeFailed(fallbackRequest, fallbackItems);

                        if (fallbackRequest.pending.isEmpty()) {
                            break;
                        }

                        if (waitOrFinish(fallbackRequest, i + 1, fallbackItems)) {
                            break;
                        }
                    }

                    listener.onComplete(fallbackRequest.getRequestId());
                    return;
                }

                /* remove items that did not load */
                removeFailed(this.request, primaryItems);

                if (this.request.pending.isEmpty()) {
                    break;
                }

                if (waitOrFinish(this.request, retry + 1, primaryItems)) {
                    break;
                }
            }
        } catch (InterruptedException e) {
            // An interrupted run returns without calling onComplete.
            return;
        }

        listener.onComplete(request.getRequestId());
    }
}
