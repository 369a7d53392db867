/*
 * Creates image loader worker threads, each named "Image Loader Thread" and given the priority
 * fixed at construction. The byte constructor argument is ignored.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

final class LoaderThreadFactory implements ThreadFactory {
    private int priority;

    private LoaderThreadFactory(int priority) {
        this.priority = priority;
    }

    LoaderThreadFactory(int priority, byte marker) {
        this(priority);
    }

    @Override
    public final Thread newThread(Runnable r) {
        Thread t = new Thread(r, "Image Loader Thread");
        t.setPriority(priority);
        return t;
    }
}
