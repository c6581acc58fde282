package app.analytics.bridge;

import static org.junit.Assert.assertTrue;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class EventBridgeTest {
    @Test
    public void anEventPostedWhileABatchIsDispatchedIsDeliveredToo() throws InterruptedException {
        EventBridge bridge = EventBridge.getInstance();
        bridge.init();
        // The dispatch thread hands each event to the monitored-event store, which it can't enter while this holds it.
        synchronized (ConfigSync.getInstance()) {
            bridge.event("first", new HashMap<>());
            assertTrue(dispatched("first {}"));
            bridge.event("second", new HashMap<>());
        }
        assertTrue(dispatched("second {}"));
    }

    private static boolean dispatched(String message) throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            if (ShadowLog.getLogsForTag("AnalyticsManager").stream().anyMatch(log -> log.msg.equals(message))) {
                return true;
            }
            Thread.sleep(100);
        }
        return false;
    }
}
