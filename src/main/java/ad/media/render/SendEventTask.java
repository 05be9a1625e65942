/*
 * Sends a JSON payload, together with the owner's own payload, through the owner's EventSink and
 * reports the outcome through complete: null means success, an ErrorDetail means failure. onResult
 * then either sets the owner's state to 2 and calls finish with its host, or hands the error to
 * the host. The owner is held weakly. If it has been collected, execute reports an internal error
 * and onResult drops the result.
 */
package ad.media.render;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

import app.bid.response.ErrorDetail;

/**
 * FeatureHandle implementation that invokes the EventSink on a background thread
 * and delivers results back on the main thread.
 */
public final class SendEventTask extends FeatureHandle {
    @NonNull
    private final WeakReference<EventOwner> ownerRef;
    @NonNull
    private final JSONObject payload;

    public SendEventTask(@NonNull EventOwner owner, @NonNull JSONObject payload) {
        super(owner, (byte) 4);
        this.ownerRef = new WeakReference<>(owner);
        this.payload = payload;
    }

    @Override
    public final void execute() {
        EventOwner owner = ownerRef.get();
        // One internal-error detail covers every failure path: owner collected, no sink, or send
        // throwing.
        ErrorDetail errorDetail = new ErrorDetail(ErrorDetail.Kind.INTERNAL_ERROR);
        if (owner != null) {
            EventSink sink = owner.sink;
            if (sink != null) {
                try {
                    sink.send(this.payload, owner.payload);
                    complete(null);
                    return;
                } catch (Exception e) {
                    String tag = EventOwner.TAG;
                    complete(errorDetail);
                    return;
                }
            }
        }
        complete(errorDetail);
    }

    @Override
    @UiThread
    public final void onResult(Object result) {
        ErrorDetail errorDetail = (ErrorDetail) result;
        EventOwner owner = this.ownerRef.get();
        // With no owner or no host, the result is dropped without notice.
        if (owner == null) {
            return;
        }
        EventOwner.Host host = owner.getHost();
        if (host == null) {
            return;
        }
        if (errorDetail == null) {
            owner.state = 2;
            owner.finish(host);
            return;
        }
        host.deliver(errorDetail);
    }

    @Override
    public final void onLowMemory() {
        super.onLowMemory();
        EventOwner owner = this.ownerRef.get();
        if (owner == null) {
            return;
        }
        EventOwner.Host host = owner.getHost();
        if (host != null) {
            // After the superclass handling, the host, if there is one, receives a LOW_MEMORY
            // error.
            host.deliver(new ErrorDetail(ErrorDetail.Kind.LOW_MEMORY));
        }
    }
}
