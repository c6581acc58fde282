/*
 * Registers a recording listener on ScenarioHub around each test and checks two wake paths. An
 * explicit broadcast to WakeResultReceiver with a wake type extra of 3 produces one event, keyed
 * by PushManager's state key, whose value ends in 3. Launching WakeUpActivity records one event
 * and finishes the activity.
 */
package com.components.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;


import app.push.manager.PushManager;
import app.scenarios.bridge.ScenarioHub;
import app.scenarios.bridge.ScenarioListener;

import com.belvilin.knak.WakeUpActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WakeResultReceiverTest {
    private final List<String> events = new ArrayList<>();
    /**
     * Each event is stored as key|value, so one string can be checked for both parts.
     */
    private final ScenarioListener listener = (key, value) -> events.add(key + "|" + value);

    @Before
    public void listen() {
        ScenarioHub.getInstance().addListener(listener);
    }

    /**
     * ScenarioHub is shared through getInstance, so the listener is removed after each test to
     * keep one test's events out of the next.
     */
    @After
    public void stop() {
        ScenarioHub.getInstance().removeListener(listener);
    }

    @Test
    public void aWakeBroadcastReachesTheScenarioListeners() {
        Context context = RuntimeEnvironment.getApplication();
        context.sendBroadcast(new Intent(context, WakeResultReceiver.class).putExtra("cn.jpush.android.WAKE_TYPE", 3));
        // Broadcast delivery is queued on the main looper; idling runs the receiver before events
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, events.size());
        assertTrue(events.get(0).startsWith(PushManager.getStateKey() + "|"));
        // endsWith rather than equals, so only the end of the value's string form has to be the
        // wake type.
        assertTrue(events.get(0).endsWith("3"));
    }

    @Test
    public void theWakeActivityRecordsTheWakeAndCloses() {
        WakeUpActivity activity = Robolectric.buildActivity(WakeUpActivity.class).setup().get();
        assertEquals(1, events.size());
        assertTrue(activity.isFinishing());
    }
}
