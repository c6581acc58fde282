/*
 * Checks ReaderViewModel's prize wheel. loadTitle fills the settings LiveData and sets
 * CounterState's remaining count, loadRanges picks a prize whose weight is one of 20, 75, 4 or 1,
 * and a second view model reads back the count saved for the day. Loading happens off the main
 * thread, so await polls the settings LiveData while draining the main looper, and the save after
 * a spin gets a fixed one-second pause.
 */
package app.reader.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.os.Looper;
import app.counter.CounterState;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReaderViewModelTest {
    @Test
    public void aSpinPicksAPrizeByWeightAndTheDaysSpinsAreReadBack() throws Exception {
        // Room's invalidation service of the app's key-value database: not bound under Robolectric
        shadowOf(RuntimeEnvironment.getApplication()).declareComponentUnbindable(new ComponentName(
                RuntimeEnvironment.getApplication(), androidx.room.MultiInstanceInvalidationService.class));
        ReaderViewModel wheel = new ReaderViewModel();
        wheel.loadTitle();
        await(wheel);
        // With nothing saved for the day, the remaining count starts at 30.
        assertEquals(30, (int) CounterState.INSTANCE.getRemaining().getValue());

        // Setting 12 before the spin makes 12 the value that is saved, and the second view model
        // reads it back as both the interval and the remaining count.
        CounterState.INSTANCE.getRemaining().setValue(12);
        wheel.loadRanges();
        assertTrue(Arrays.asList(20, 75, 4, 1).contains(wheel.getRangesLiveData().getValue().getWeight()));
        Thread.sleep(1000); // the day is saved on the io thread

        ReaderViewModel nextVisit = new ReaderViewModel();
        nextVisit.loadTitle();
        await(nextVisit);
        assertEquals(12, nextVisit.getSettingsLiveData().getValue().getInterval());
        assertEquals(12, (int) CounterState.INSTANCE.getRemaining().getValue());
    }

    private static void await(ReaderViewModel vm) throws InterruptedException {
        // Stops at the first non-null settings value or after 200 rounds of 10 ms, about two
        // seconds, without failing if the value never arrives.
        for (int i = 0; i < 200 && vm.getSettingsLiveData().getValue() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
