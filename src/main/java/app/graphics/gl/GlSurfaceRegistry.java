/*
 * Keeps one process-wide GLSurfaceView and the thread its queued events run on, so other code can
 * send work to that thread. registerSurface stores the view, then queues an event that records the
 * thread it runs on. dispatcher looks up the surface anew on each post.
 */
package app.graphics.gl;

import android.app.Activity;
import android.opengl.GLSurfaceView;

import app.meta.annotation.KeepMarker;

@KeepMarker
public final class GlSurfaceRegistry {
    private static Activity currentActivity;
    private static final ValueHolder<GLSurfaceView> surfaces = new ValueHolder<>();
    private static final ValueHolder<Thread> threads = new ValueHolder<>();

    // Runs the action on the registered surface's GL thread; false if no surface is registered.
    public static final RunnableQueue dispatcher = new RunnableQueue() {
        @Override
        public final boolean post(Runnable action) {
            // The holder is read on every post, so a later registerSurface redirects later posts;
            // the cast is needed because getSurfaceHolder returns a raw holder.
            GLSurfaceView surface = (GLSurfaceView) GlSurfaceRegistry.getSurfaceHolder().get();
            if (surface != null) {
                surface.queueEvent(action);
                return true;
            } else {
                return false;
            }
        }
    };

    private GlSurfaceRegistry() {
    }

    public static Activity getCurrentActivity() {
        Activity activity = currentActivity;
        // Falls back to ActivityProvider whenever the field is null.
        return activity == null ? ActivityProvider.getActivity() : activity;
    }

    public static Thread getThread() {
        // Holds its prior value until the event queued by registerSurface has run.
        return threads.get();
    }

    public static ValueHolder getThreadHolder() {
        return threads;
    }

    // Stores the surface and records its GL thread once the surface runs the queued event.
    public static void registerSurface(GLSurfaceView view) {
        // Stored before queueing, so dispatcher can post to the view at once.
        surfaces.set(view);
        view.queueEvent(new Runnable() {
            @Override
            public final void run() {
                // queueEvent delivers this on the view's GL thread, so this is the thread
                // recorded.
                Thread currentThread = Thread.currentThread();

                getThreadHolder().set(currentThread);
            }
        });
    }

    public static ValueHolder getSurfaceHolder() {
        return surfaces;
    }
}
