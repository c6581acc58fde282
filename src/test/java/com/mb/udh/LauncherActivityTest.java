/*
 * Follows the app's cold start. It resolves the launcher intent from the manifest, checks that it
 * names LauncherActivity, creates that activity and checks that the splash fragment fills its
 * content view. It then advances the main looper two seconds and expects the activity to start the
 * class named by SplashFragment.MAIN_SCREEN and to finish.
 */
package com.mb.udh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import app.databinding.mapper7.SplashFragment;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    @Test
    public void launcherShowsTheSplashThenOpensTheMainScreen() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The manifest's launcher entry must point at LauncherActivity, not straight at the main
        // screen.
        assertEquals(LauncherActivity.class.getName(), launch.getComponent().getClassName());

        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class, launch).setup().get();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof SplashFragment);

        // The move to the main screen is timed, so two seconds of virtual looper time pass before
        // the next started activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashFragment.MAIN_SCREEN, next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
