/*
 * Thread factory that names every thread it creates "TIM-" plus the constructor argument, so all
 * of its threads share one name.
 */
package ad.media.render;

import androidx.annotation.NonNull;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    private String threadName;

    public NamedThreadFactory(String name) {
        this.threadName = "TIM-" + name;
    }

    @Override
    public final Thread newThread(@NonNull Runnable r) {
        return new Thread(r, this.threadName);
    }
}
