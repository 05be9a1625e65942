/*
 * Runs trace requests so that only one build happens per request key at a time. The first caller
 * registers its callback and builds the response with TraceBuilder, while later callers with the
 * same key only add their callback to the pending list. When the build ends, in success or
 * failure, all callbacks for that key are removed together, and each one still reachable is posted
 * to the main thread with the result and a byte code. Callbacks are held through weak references,
 * so the manager does not keep them alive.
 */
package ad.media.render;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;

public class TraceManager {
    private static final String TAG = "An4";

    public ExecutorService executor;
    /**
     * A key present here marks a request in flight, and all access goes through the synchronized
     * register and notify methods.
     */
    private HashMap<String, List<WeakReference<TraceCallback>>> pendingCallbacks;

    private TraceManager() {
        this.executor = Executors.newCachedThreadPool(new NamedThreadFactory(TAG));
        this.pendingCallbacks = new HashMap<>(2);
    }

    public TraceManager(byte unused) {
        this();
    }

    /**
     * Holder idiom: the singleton is built when InstanceHolder is first loaded, which the JVM does
     * once.
     */
    public static TraceManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static final class InstanceHolder {
        public static final TraceManager INSTANCE = new TraceManager((byte) 0);
    }

    /**
     * 处理请求响应
     */
    public static void processRequest(TraceManager manager, TraceRequest request,
                                      AdPlacement placement, TraceCallback callback) {
        try {
            // True only when no list existed for this key, so concurrent duplicates skip the build
            // and wait for the first caller's notification.
            boolean isFirstRequest = manager.registerListener(request.getKey(), callback);
            if (isFirstRequest) {
                TraceRequest response = TraceBuilder.buildResponse(request, placement);
                if (response == null) {
                    manager.notifyListeners(request, false, (byte) 75);
                } else {
                    // Listeners are looked up by response.getKey(), so they are reached only if
                    // the built response has the same key as the request.
                    manager.notifyListeners(response, true, (byte) 0);
                }
            }
        } catch (JSONException e) {
            manager.notifyListeners(request, false, (byte) 58);
        } catch (ErrorCodeException e) {
            // Map the error code to the byte code reported to the listeners
            switch (e.code) {
                case 100:
                    e.notifyCode = 59;
                    break;
                case 101:
                    e.notifyCode = 69;
                    break;
                case 201:
                    e.notifyCode = 71;
                    break;
                case 405:
                    e.notifyCode = 66;
                    break;
                case 900:
                    e.notifyCode = 70;
                    break;
                case 600:
                    e.notifyCode = 61;
                    break;
                case 601:
                    e.notifyCode = 23;
                    break;
                case 603:
                    e.notifyCode = 60;
                    break;
                case 604:
                    e.notifyCode = 67;
                    break;
                case 300:
                    e.notifyCode = 63;
                    break;
                case 301:
                    e.notifyCode = 72;
                    break;
                case 302:
                    e.notifyCode = 73;
                    break;
                case 303:
                    e.notifyCode = 74;
                    break;
                case 400:
                    e.notifyCode = 62;
                    break;
                case 401:
                    e.notifyCode = 64;
                    break;
                case 402:
                    e.notifyCode = 65;
                    break;
                case 403:
                    e.notifyCode = 68;
                    break;
                // Unmapped codes report 0, the same byte used on success, so the success flag is
                // what tells the two apart.
                default:
                    e.notifyCode = 0;
                    break;
            }

            manager.notifyListeners(request, false, e.notifyCode);
        }
    }

    /**
     * 通知TraceRequest对应的所有TraceCallback
     */
    private synchronized void notifyListeners(final TraceRequest request,
                                              final boolean success, final byte msg) {
        // Removing the list before posting means the next request with this key starts a new build
        // instead of joining this one.
        List<WeakReference<TraceCallback>> callbacks = pendingCallbacks.remove(request.getKey());
        if (callbacks != null) {
            for (WeakReference<TraceCallback> callback : callbacks) {
                // A callback that has already been garbage-collected is skipped without error.
                final TraceCallback traceCallback = callback.get();
                if (traceCallback != null) {
                    // Posting returns immediately, and onResult runs later on the main thread,
                    // after this lock is released.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            traceCallback.onResult(request, success, msg);
                        }
                    });
                }
            }
        }
    }

    /**
     * 注册TraceRequest和TraceCallback
     */
    private synchronized boolean registerListener(String key, TraceCallback callback) {
        List<WeakReference<TraceCallback>> callbacks = pendingCallbacks.get(key);
        if (callbacks != null) {
            // A callback registered twice is stored twice and will be notified twice.
            callbacks.add(new WeakReference<>(callback));
            return false;
        } else {
            callbacks = new ArrayList<>();
            callbacks.add(new WeakReference<>(callback));
            pendingCallbacks.put(key, callbacks);
            return true;
        }
    }
}
