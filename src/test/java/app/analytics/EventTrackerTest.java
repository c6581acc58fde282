/*
 * Calls EventTracker.canReport for one event name DailyCounter.MAX_COUNT times, then expects a
 * refusal. A different name is still allowed, which shows the limit is counted per event name.
 */
package app.analytics;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventTrackerTest {

    @Test
    public void anEventIsReportedAtMostTenTimesADay() {
        for (int i = 0; i < DailyCounter.MAX_COUNT; i++) {
            assertTrue(EventTracker.INSTANCE.canReport("tab_home"));
        }
        assertFalse(EventTracker.INSTANCE.canReport("tab_home"));
        assertTrue(EventTracker.INSTANCE.canReport("tab_mine"));
    }
}
