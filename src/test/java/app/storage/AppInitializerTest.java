/*
 * Checks under Robolectric that, once the analytics client and AppInitializer have been set up
 * with the test Application, a string written through PrefsStore reads back through a new
 * MmkvStore and a time stored in KvStore reads back unchanged.
 */
package app.storage;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import app.lifecycle.foreground.KvStore;
import app.network.util.AnalyticsClient;
import app.prefs.store.PrefsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppInitializerTest {
    @Test
    public void theMainProcessStoresThroughMmkvAndTheForegroundTimeReadsBack() {
        Application app = RuntimeEnvironment.getApplication();
        AnalyticsClient.INSTANCE.init(app); // as the Application does first
        new AppInitializer().initWithContext(app, app, true);

        PrefsStore.getInstance().putString("user", "u1");
        // A fresh MmkvStore is used for the read, so the check passes only if PrefsStore wrote
        // into the same store it reads.
        assertEquals("u1", new MmkvStore().getString("user", ""));

        KvStore.Companion.getInstance().setStoredTime(1234L);
        assertEquals(1234L, KvStore.Companion.getInstance().getStoredTime());
    }
}
