/*
 * Drives LaunchActivity the way its callers do: a plain FragmentActivity starts it through
 * LaunchActivity.Companion.startActivity with a callback, and the intent that call records is used
 * to build the screen. Each outcome's source is collected in a shared list, so a test can check
 * both which AdLoadResult arrived and that it arrived only once. The lifecycle module is set up
 * before each screen opens.
 */
package com.oj.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import app.descriptor.table.AdLoadResult;
import app.lifecycle.impl.LifecycleModuleImpl;

import com.jni.strings.NativeStringDecoder;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The full-screen ad screen loads its position a second after it opens and tells its caller what came of it. */
@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {
    /**
     * Filled by the callback given in open; JUnit makes a new test instance per test method, so
     * each test starts with an empty list.
     */
    private final List<AdLoadResult> results = new ArrayList<>();

    /**
     * Returns the controller rather than the activity, so a test can still move the screen through
     * later lifecycle stages.
     */
    private ActivityController<LaunchActivity> open(String position) {
        LifecycleModuleImpl module = new LifecycleModuleImpl();
        // Both set-up calls on the module run against the test application before anything is
        // launched.
        module.onApplicationCreate(RuntimeEnvironment.getApplication());
        module.init(RuntimeEnvironment.getApplication());
        FragmentActivity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The position given by the test is the first LaunchParams field, and the other arguments
        // are the same for every case here.
        LaunchActivity.Companion.startActivity(caller, new LaunchActivity.LaunchParams(position, true, false, null, null, 0),
                outcome -> results.add(outcome.getSource()));
        // Robolectric records a started activity instead of launching it, so the recorded intent
        // is taken from the caller and LaunchActivity is built from it by hand.
        Intent started = shadowOf(caller).getNextStartedActivity();
        ActivityController<LaunchActivity> screen = Robolectric.buildActivity(LaunchActivity.class, started).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return screen;
    }

    @Test
    public void aNativeAdIsLaidOutOnTheScreenAndItsExposureReachesTheCaller() {
        ActivityController<LaunchActivity> screen = open("baidu_feed" + NativeStringDecoder.decodeString(new byte[] {}, 199) + "1");

        // A single child in errorContainer is the laid-out ad, and SHOWN is the only result the
        // callback received.
        assertEquals(1, screen.get().binding.errorContainer.getChildCount());
        assertEquals(Collections.singletonList(AdLoadResult.SHOWN), results);
    }

    @Test
    public void aPositionWithoutAnAdClosesTheScreenAndTellsTheCallerOnce() {
        ActivityController<LaunchActivity> screen = open("none");

        assertTrue(screen.get().isFinishing());
        // Tearing down the finished screen must not deliver a second result: the list must still
        // hold exactly one FAILED.
        screen.pause().stop().destroy();
        assertEquals(Collections.singletonList(AdLoadResult.FAILED), results);
    }
}
