/*
 * Hands runnables to one static pool of two threads, either at once or after a delay in
 * milliseconds. The class offers no way to shut the pool down.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/** Runs work off the main thread. */
public final class BackgroundExecutor {
    /**
     * Daemon threads, all named background, so pending or delayed work does not hold the JVM open
     * at exit.
     */
    private static final ScheduledExecutorService EXECUTOR = Executors.newScheduledThreadPool(2, r -> {
        Thread thread = new Thread(r, "background");
        thread.setDaemon(true);
        return thread;
    });

    private BackgroundExecutor() {
    }

    public static void execute(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        EXECUTOR.schedule(runnable, delayMillis, TimeUnit.MILLISECONDS);
    }
}
