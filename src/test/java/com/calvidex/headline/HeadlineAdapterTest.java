package com.calvidex.headline;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import ad.banner.view.AdController;
import adstandin.PlaceholderAd;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Pangle's splash covers the screen until its countdown ends. */
@RunWith(RobolectricTestRunner.class)
public class HeadlineAdapterTest {
    @Test
    public void theSplashCoversTheScreenUntilItsCountdownEnds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdController.getInstance().activityOnResume(activity);
        ViewGroup content = activity.findViewById(android.R.id.content);
        int before = content.getChildCount();

        HeadlineAdapter pangle = new HeadlineAdapter();
        pangle.init(activity);
        pangle.openSplash("pangle_splash", "pangle_app", "", "");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ViewGroup layer = (ViewGroup) content.getChildAt(before);
        assertEquals(1, layer.getChildCount());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(PlaceholderAd.SHOW_MILLIS));
        assertEquals(0, layer.getChildCount());
    }
}
