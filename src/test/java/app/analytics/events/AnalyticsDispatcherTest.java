package app.analytics.events;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.instances.InstanceCache;

import java.util.HashMap;
import java.util.function.Predicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsDispatcherTest {
    @Test
    public void anEventQueuedWhileABatchIsSentIsSentToo() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        AnalyticsDispatcher dispatcher = AnalyticsDispatcher.getInstance();
        try {
            dispatcher.init(app);
        } catch (Throwable storeMissing) {
            // The worker has started; the first-launch flag's store can't load on this host.
        }
        dispatcher.event(app, "ready", new HashMap<>());
        assertTrue(logged(message -> message.equals("ready {}")));
        // The worker asks the instance cache for the bridge while it sends; it can't while this holds it.
        synchronized (InstanceCache.class) {
            dispatcher.event(app, "first", new HashMap<>());
            assertTrue(logged(message -> message.endsWith("first")));
            dispatcher.event(app, "second", new HashMap<>());
        }
        assertTrue(logged(message -> message.equals("second {}")));
    }

    private static boolean logged(Predicate<String> message) throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            if (ShadowLog.getLogs().stream().anyMatch(log -> message.test(log.msg))) {
                return true;
            }
            Thread.sleep(100);
        }
        return false;
    }
}
