/*
 * Base for work bound to a weakly held target. run calls execute on the calling worker thread,
 * then posts a Cleanup to the main looper so TaskQueueManager can move on to the target's next
 * task. onLowMemory logs and cancels that target's queue, using the same hashCode key as Cleanup.
 */
package ad.media.render;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.UiThread;
import androidx.annotation.WorkerThread;

import java.lang.ref.WeakReference;

public abstract class WeakTask<T> implements Runnable {
    private static final String TAG = WeakTask.class.getSimpleName();
    private byte poolPriority = -1;
    public WeakReference<T> target;
    private Handler mainHandler;

    public abstract void execute();

    public WeakTask(@NonNull T t, byte band) {
        this.poolPriority = band;
        this.target = new WeakReference<>(t);
        // The Handler is tied to the main looper explicitly, so a task can be built on any thread.
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    @CallSuper
    @UiThread
    public void onLowMemory() {
        LogHelper.log((byte) 1, TAG, "Could not execute runnable due to OutOfMemory.");
        Object obj = this.target.get();
        if (obj != null) {
            TaskQueueManager.getInstance().cancel(obj.hashCode());
        }
    }

    @Override
    @WorkerThread
    public final void run() {
        execute();
        // Posted only after execute returns normally.
        this.mainHandler.post(new Cleanup(this));
    }
}
