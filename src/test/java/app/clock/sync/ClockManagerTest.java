package app.clock.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Clock sync: with no time server answering, the sync gives 0 and the kept sample gets no server time. */
@RunWith(RobolectricTestRunner.class)
public class ClockManagerTest {
    @Test
    public void aFailedSyncLeavesTheSampleWithoutServerTime() throws Exception {
        ClockManager clock = ClockManager.getInstance();
        clock.ensureSynced();

        long networkTime = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> clock.syncWithNetwork(continuation));

        assertEquals(0L, networkTime);
        TimeRecord sample = clock.getSyncedSample();
        assertNotNull(sample);
        assertEquals(0L, sample.getServerTime());
        assertEquals(0L, clock.getServerTimeNow());
    }
}
