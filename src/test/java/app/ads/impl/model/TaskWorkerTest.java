/*
 * Runs TaskWorker directly with hand-built WorkerParameters whose input data names the task class
 * under TaskWorker.ACTIVITY_TYPE, and checks the Result it reports. PassingCheck is a minimal
 * BaseWorkTask. Its onFinished stores the success flag in a static field, so the test can read
 * what the worker passed in.
 */
package app.ads.impl.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;
import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import kotlin.coroutines.Continuation;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TaskWorkerTest {

    /** A check that passes and does not ask to run again. */
    public static class PassingCheck extends BaseWorkTask {
        /**
         * Stays null until onFinished runs, so the later assertTrue also fails if the worker never
         * reports.
         */
        static Boolean finished;

        /**
         * Seen from Java a Kotlin suspend function takes a Continuation, and returning true
         * directly completes it without suspending.
         */
        @Override public Object awaitEnabled(Continuation<? super Boolean> c) { return true; }
        @Override public String getTag() { return "check"; }
        @Override public long timeoutFor(int interval) { return 0; }
        @Override public boolean isEnabled() { return false; }
        @Override public void onFinished(boolean success) { finished = success; }
    }

    private static ListenableWorker.Result run(String className) throws Exception {
        // One single-thread executor serves as both the background executor and the task
        // executor's base.
        Executor executor = Executors.newSingleThreadExecutor();
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(),
                new Data.Builder().putString(TaskWorker.ACTIVITY_TYPE, className).build(),
                Collections.emptyList(), new WorkerParameters.RuntimeExtras(), 0, 0, executor,
                new WorkManagerTaskExecutor(executor), WorkerFactory.getDefaultWorkerFactory(), null, null);
        // A ten-second limit on get makes a worker that never finishes fail the test instead of
        // blocking it.
        return new TaskWorker(RuntimeEnvironment.getApplication(), params).startWork().get(10, TimeUnit.SECONDS);
    }

    @Test
    public void theNamedCheckRunsAndItsResultIsReported() throws Exception {
        assertEquals(ListenableWorker.Result.success(), run(PassingCheck.class.getName()));
        assertTrue(PassingCheck.finished);
    }

    @Test
    public void aClassThatIsNoCheckFails() throws Exception {
        // String is no BaseWorkTask and an empty name names no class, and both must end in failure
        // rather than an exception.
        assertEquals(ListenableWorker.Result.failure(), run(String.class.getName()));
        assertEquals(ListenableWorker.Result.failure(), run(""));
    }
}
