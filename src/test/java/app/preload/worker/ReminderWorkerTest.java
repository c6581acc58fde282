/*
 * Exercises ReminderWorker, which keeps a day counter in CacheStore under ConfigKeys.tag and
 * queues its next run as unique work named ConfigKeys.workName. setUp gives WorkManager
 * single-thread executors, binds Room's invalidation service, cancels and prunes earlier work, and
 * deletes the counter so each test starts from nothing. Store reads and writes go through io on
 * another thread, and day drains the main looper before each read. The first test starts the
 * schedule and waits for a counted day plus a queued run; the second backdates a stored count and
 * runs the worker once.
 */
package app.preload.worker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import androidx.room.MultiInstanceInvalidationService;
import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import app.cache.store2.CacheStore;
import app.cache.store2.KeyValueEntity;
import app.data.local.config.keys.ConfigKeys;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReminderWorkerTest {
    private WorkManager workManager;

    @Before
    public void setUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // WorkManager can be initialized only once per process, so this check keeps the second
        // test's setUp from throwing.
        if (!WorkManager.isInitialized()) WorkManager.initialize(context, new Configuration.Builder()
                .setExecutor(Executors.newSingleThreadExecutor()).setTaskExecutor(Executors.newSingleThreadExecutor()).build());
        workManager = WorkManager.getInstance(context);
        // The store's Room database binds Room's invalidation service, as on a phone.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(context, MultiInstanceInvalidationService.class),
                Robolectric.setupService(MultiInstanceInvalidationService.class).onBind(new Intent()));
        // Blocking on getResult until cancel and prune finish means no run left from an earlier
        // test can change the counter during this one.
        workManager.cancelUniqueWork(ConfigKeys.workName).getResult().get();
        workManager.pruneWork().getResult().get();
        io(() -> CacheStore.INSTANCE.delete(ConfigKeys.tag));
    }

    // The store refuses the main thread.
    private static <T> T io(Callable<T> call) throws Exception {
        // Each call makes a new single-thread executor and blocks on its future, so the caller
        // gets the value only after the store call has returned.
        return Executors.newSingleThreadExecutor().submit(call).get();
    }

    private static int day() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        return io(() -> CacheStore.INSTANCE.getInt(ConfigKeys.tag, 0));
    }

    // Waits until the run has counted and queued the next day's run.
    private void awaitNextRun() throws Exception {
        for (int i = 0; i < 100; i++) {
            List<WorkInfo> infos = workManager.getWorkInfosForUniqueWork(ConfigKeys.workName).get();
            // Both conditions are needed: a nonzero count shows the run has counted, and an
            // ENQUEUED entry shows the next run is queued. The loop gives up after 100 rounds of
            // 50 ms, about five seconds.
            if (day() != 0 && infos.stream().anyMatch(info -> info.getState() == WorkInfo.State.ENQUEUED)) return;
            Thread.sleep(50);
        }
        throw new AssertionError("no next run queued");
    }

    @Test
    public void theStartRunsTheWorkerWhichStartsTheDayCounterAndQueuesTomorrow() throws Exception {
        WorkScheduler.Companion.checkEligibility();
        awaitNextRun();
        // The counter was deleted in setUp, so the first run sets it to 1.
        assertEquals(1, day());
    }

    @Test
    public void aRunAfterOneOClockOfTheNextDayCountsOneMoreDay() throws Exception {
        io(() -> {
            KeyValueEntity entry = CacheStore.INSTANCE.putInt(ConfigKeys.tag, 4);
            // Two days back guarantees the present is past one o'clock of the day after the stored
            // update, however late that update fell, so the run takes the count from 4 to 5.
            entry.setUpdatedAt(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(2));
            CacheStore.INSTANCE.getDao().update(entry);
            return null;
        });
        workManager.enqueue(androidx.work.OneTimeWorkRequest.from(ReminderWorker.class));
        // Polls while the count is still 4, for about five seconds at most, before the final
        // check.
        for (int i = 0; i < 100 && day() == 4; i++) Thread.sleep(50);
        assertEquals(5, day());
    }
}
