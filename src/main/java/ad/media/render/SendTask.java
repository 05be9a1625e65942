/*
 * Runnable that captures a manager, request, placement and callback and, when run, passes them
 * unchanged to TraceManager.processRequest on whatever thread executes it.
 */
package ad.media.render;

public final class SendTask implements Runnable {
    public final TraceManager manager;
    public final TraceRequest request;
    public final AdPlacement placement;
    public final TraceCallback callback;

    public SendTask(TraceManager manager, TraceRequest request,
                    AdPlacement placement, TraceCallback callback) {
        this.manager = manager;
        this.request = request;
        this.placement = placement;
        this.callback = callback;
    }

    @Override
    public final void run() {
        TraceManager.processRequest(manager, request, placement, callback);
    }
}
