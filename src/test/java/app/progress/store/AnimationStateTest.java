/*
 * Checks that AnimationState keeps a stored count while its timestamp is 36 hours old, and clears
 * both count and timestamp once it is 49 hours old. Each change is followed by reloadState. await
 * polls the state LiveData until it holds a different object, draining the main looper every 10 ms
 * for up to 300 rounds, because loads finish on another thread and post their result to the main
 * thread.
 */
package app.progress.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import app.feature.home.progress.store.AdError2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnimationStateTest {
    private static final long HOUR = 3_600_000L;
    private final AnimationState store = AnimationState.INSTANCE;

    @Test
    public void theDayCountIsKeptForADayAndResetAfter() throws Exception {
        // The start-up plugin loads the state on a background thread and posts it
        await(null);
        // After the first wait the test sleeps and idles once more so the posted state is in place
        // before getState is used.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(store.getState());

        store.updateProgress(3);
        assertEquals(3, reload().getCount());

        store.getState().setTimestamp(System.currentTimeMillis() - 36 * HOUR);
        store.setEnabled(true);
        assertEquals(3, reload().getCount());

        // 49 hours back crosses the reset point where 36 hours did not, so the reloaded state has
        // a count and a timestamp of 0.
        store.getState().setTimestamp(System.currentTimeMillis() - 49 * HOUR);
        store.setEnabled(true);
        AdError2 state = reload();
        assertEquals(0, state.getCount());
        assertEquals(0, state.getTimestamp());
    }

    private AdError2 reload() throws InterruptedException {
        AdError2 before = store.getStateData().getValue();
        store.reloadState();
        return await(before);
    }

    private AdError2 await(AdError2 before) throws InterruptedException {
        // Compares by reference: the loop ends once a new object is posted or after 300 rounds,
        // about three seconds, and returns whatever value is held then.
        for (int i = 0; i < 300 && store.getStateData().getValue() == before; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return store.getStateData().getValue();
    }
}
