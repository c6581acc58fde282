/*
 * Exercises the screen-facing AdController facade of loader2 after the lifecycle module has been
 * created and initialised. One test loads a native position and checks it is cached. The other
 * sends an unknown slot to a view and checks that the screen's own callback and a listener
 * registered on FilterManager get the same failure.
 */
package app.ads.loader2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;

import app.ads.api.ValueConsumer;
import app.banner.view.TaggedValue;
import app.descriptor.table.AdLoadResult;
import app.descriptor.table.TaskRequest;
import app.lifecycle.impl.LifecycleModuleImpl;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The screens' ad facade loads a position through the ad engine and reports to every listener. */
@RunWith(RobolectricTestRunner.class)
public class AdControllerTest {
    /**
     * A native position key, formed from the type, the decoded separator and the number 1.
     */
    static final String NATIVE = "native" + com.jni.strings.NativeStringDecoder.decodeString(new byte[] {}, 199) + "1";

    private final List<TaggedValue<TaskRequest>> results = new ArrayList<>();

    @Before
    public void startAds() {
        LifecycleModuleImpl module = new LifecycleModuleImpl();
        module.onApplicationCreate(RuntimeEnvironment.getApplication());
        module.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void aRequestedPositionLoadsAndCountsAsCached() {
        // requestWith returns true when it takes on the request, and the result arrives only after
        // the looper is idled.
        assertTrue(AdController.getInstance().requestWith(NATIVE, results::add));
        shadowOf(Looper.getMainLooper()).idle();

        // A successful load is tagged LOADED, and its TaskRequest keeps the position key it was
        // asked for.
        assertEquals(AdLoadResult.LOADED, results.get(0).getSource());
        assertEquals(NATIVE, results.get(0).getValue().getKey());
        assertTrue(AdController.getInstance().hasCached(NATIVE));
    }

    @Test
    public void anUnknownSlotFailsToItsScreenAndToTheRegisteredListeners() {
        ValueConsumer<TaggedValue<TaskRequest>> registered = results::add;
        FilterManager.instance().registerCallback(registered);
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        try {
            AdController.getInstance().loadIntoView("none", new FrameLayout(activity), activity, results::add);
        } finally {
            FilterManager.instance().unregisterCallback(registered);
        }

        // No idling is needed: the unknown slot fails synchronously, once to the screen's callback
        // and once to the registered listener, with equal values.
        assertEquals(2, results.size());
        assertEquals(AdLoadResult.FAILED, results.get(0).getSource());
        assertEquals(results.get(0), results.get(1));
        // A slot that was never set up reports priority 0.
        assertEquals(0, AdController.getInstance().getPriority("none"));
    }
}
