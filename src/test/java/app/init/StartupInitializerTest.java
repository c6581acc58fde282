/*
 * Forces debug level 1, asks AdController for an ad and expects it to refuse, with SKIPPED as the
 * first result.
 */
package app.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import app.ads.loader2.AdController;
import app.banner.view.TaggedValue;
import app.cache.monitor.AdTokenAlias;
import app.descriptor.table.AdLoadResult;
import app.descriptor.table.TaskRequest;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start's ad filter: once a debug state is forced, no ad source loads. */
@RunWith(RobolectricTestRunner.class)
public class StartupInitializerTest {
    @Test
    public void aForcedDebugStateKeepsEveryAdFromLoading() {
        List<TaggedValue<TaskRequest>> results = new ArrayList<>();
        // The debug level is reset to 0 in finally, so later tests can load ads again.
        AdTokenAlias.setDebugLevel(1);
        try {
            // requestWith returns false when nothing is loaded and reports the reason through the
            // callback.
            assertFalse(AdController.getInstance().requestWith("any", results::add));
        } finally {
            AdTokenAlias.setDebugLevel(0);
        }
        assertEquals(AdLoadResult.SKIPPED, results.get(0).getSource());
    }
}
