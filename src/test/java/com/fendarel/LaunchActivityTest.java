package com.fendarel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import app.ads.api.DashboardFragment;
import app.ads.impl.loader.filter.core.FilterManager;
import app.business.common.launch.route.LaunchMode;
import app.ui.loading2.LoadingFragment;
import com.jni.strings.NativeStringDecoder;
import com.talrevo.LoadingActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    private static LaunchActivity launch(LaunchMode mode) {
        // the mode goes in the extra whose name the launch screen reads (a hidden string: its token here)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LaunchActivity.class)
                .putExtra(NativeStringDecoder.decodeString(new byte[] {}, 111), mode.getValue());
        return Robolectric.buildActivity(LaunchActivity.class, intent).setup().get();
    }

    private static Fragment splash(LaunchActivity screen) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof LoadingFragment) return f;
        }
        return null;
    }

    @Test
    public void theLoadingModeShowsTheSplashWhichClosesAtOnceWhenAdsMayNotShow() {
        LaunchActivity screen = launch(LaunchMode.LOADING);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = splash(screen);
        assertTrue(shown != null && shown.isVisible());

        FilterManager.getInstance().getCachedValue().setValue(new DashboardFragment(false));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, splash(screen));
    }

    @Test
    public void theLinkModeOpensTheLandingScreen() {
        LaunchActivity screen = launch(LaunchMode.LINK);
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoadingActivity.class.getName(), next.getComponent().getClassName());
    }
}
