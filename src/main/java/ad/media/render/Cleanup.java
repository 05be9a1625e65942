/*
 * Runs on the main looper after a WeakTask finishes and advances the queue kept for that task's
 * target, keyed by the target's hashCode. It drops the head, schedules the new head if there is
 * one, and removes the queue once it is empty.
 */
package ad.media.render;

import java.util.Queue;

public final class Cleanup implements Runnable {
    public final WeakTask task;

    public Cleanup(WeakTask weakTask) {
        this.task = weakTask;
    }

    @Override
    public final void run() {
        // If the target has been collected, nothing is dequeued or scheduled.
        Object target = this.task.target.get();
        if (target != null) {
            TaskQueueManager instance = TaskQueueManager.getInstance();
            int hashCode = target.hashCode();
            Queue queue = instance.queues.get(hashCode);
            if (queue != null) {
                queue.poll();
                WeakTask weakTask = (WeakTask) queue.peek();
                if (queue.size() > 0 && weakTask != null) {
                    instance.schedule(weakTask);
                }
                if (queue.size() == 0) {
                    instance.queues.remove(hashCode);
                }
            }
        }
    }
}
