/*
 * Runs background work on one shared scheduled pool with four core threads, created when the class
 * loads. Both getters return that instance, and tasks may run in parallel with no order kept
 * between them.
 */
package app.message;

import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

// The app's background thread pool.
public final class TaskExecutor {
    private static final TaskExecutor INSTANCE = new TaskExecutor();
    private final ScheduledExecutorService pool = Executors.newScheduledThreadPool(4);

    private TaskExecutor() {
    }

    public static TaskExecutor getInstance() {
        return INSTANCE;
    }

    public static TaskExecutor getAppExecutor() {
        return INSTANCE;
    }

    public void execute(Runnable r) {
        pool.execute(r);
    }

    public Future<?> submit(Runnable r) {
        return pool.submit(r);
    }

    /**
     * The returned future is dropped, so a delayed run cannot be cancelled here, and any exception
     * it throws stays inside that future.
     */
    public void postDelayed(Runnable r, long delayMillis) {
        pool.schedule(r, delayMillis, TimeUnit.MILLISECONDS);
    }
}
