package app.analytics.sdk.core.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs the analytics SDK's background tasks, one after another, off the main thread. */
public final class TaskExecutor {
    private static final TaskExecutor INSTANCE = new TaskExecutor();

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private TaskExecutor() {
    }

    public static TaskExecutor getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
