/*
 * Drives SubscriptionManager with a recording AnalyticsClient whose callbacks append labels to one
 * shared list, then compares that list with an expected sequence. The first phase registers the
 * slot on an activity that setup() has already resumed. The second phase subscribes again with
 * callbacks and then unregisters, and checks that the removal calls come after the create and
 * start callbacks.
 */
package app.subscriptions.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;

import app.descriptor.table.TaskRequest;
import app.events.impl.AnalyticsClient;
import app.ui.host.activity.AnimationState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A screen's ad slot, registered with the subscription manager, gets its lifecycle callbacks. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionManagerTest {
    /**
     * Shared by both phases and cleared between them, so the second assertion sees only the calls
     * made after the clear.
     */
    private final List<String> calls = new ArrayList<>();

    private final AnalyticsClient client = new AnalyticsClient() {
        // Only onCreate records the request key, which lets the expected lists check that the slot
        // name reaches the callback; the other entries record just the event.
        @Override public void onCreate(TaskRequest r) { calls.add("create " + r.getKey()); }
        @Override public void onStart(TaskRequest r) { calls.add("start"); }
        @Override public void onResume(TaskRequest r) { calls.add("resume"); }
        @Override public void onPause(TaskRequest r) { calls.add("pause"); }
        @Override public void onStop(TaskRequest r) { calls.add("stop"); }
        @Override public void onDestroy(TaskRequest r) { calls.add("destroy"); }
        @Override public void removeOnCreate(TaskRequest r) { calls.add("-create"); }
        @Override public void removeOnPause(TaskRequest r) { calls.add("-pause"); }
    };

    @Test
    public void aSlotGetsItsLifecycleFromRegisteringToReleasing() {
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        SubscriptionManager manager = SubscriptionManager.Companion.getInstance();

        // Asserted before any registerSubscriber call in this test, so the manager must already
        // report this slot name as registered.
        assertTrue(manager.isRegistered("slot"));
        manager.registerSubscriber(activity, "slot", client);
        // All six steps, through destroy, come from one registerSubscriber call on an activity
        // that is already resumed.
        assertEquals(Arrays.asList("create slot", "start", "resume", "pause", "stop", "destroy"), calls);

        calls.clear();
        manager.subscribeWithCallbacks(activity, "slot", new AnimationState(new FrameLayout(activity)), null, client);
        manager.unregisterSubscriber(activity, "slot", client);
        // subscribeWithCallbacks yields only create and start, and unregisterSubscriber then
        // yields the two removal callbacks, create before pause.
        assertEquals(Arrays.asList("create slot", "start", "-create", "-pause"), calls);
    }
}
