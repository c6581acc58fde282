/*
 * Opens GdtAdapter's splash on a resumed activity and counts the children of the content view. One
 * second in there is one extra child, and four seconds later the count is back where it started.
 */
package com.fendarel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import ad.banner.view.AdController;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** GDT's native splash covers the screen until its countdown ends. */
@RunWith(RobolectricTestRunner.class)
public class GdtAdapterTest {
    @Test
    public void theNativeSplashCoversTheScreenUntilItsCountdownEnds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The activity is reported to AdController as resumed before the adapter is set up and
        // opens its splash.
        AdController.getInstance().activityOnResume(activity);
        ViewGroup content = activity.findViewById(android.R.id.content);
        int before = content.getChildCount();

        GdtAdapter gdt = new GdtAdapter();
        gdt.init(activity);
        gdt.openSplash("gdt_splash", "gdt_app", "", "");
        // idleFor advances the main looper's clock, so posts timed within the first second run
        // without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(before + 1, content.getChildCount());

        // Five seconds of looper time have passed in all by the time of this check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(before, content.getChildCount());
    }
}
