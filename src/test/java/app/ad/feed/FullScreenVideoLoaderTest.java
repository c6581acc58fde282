package app.ad.feed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import ad.banner.view.AdController;
import ad.banner.view.AdHost;
import ad.banner.view.AdRequest;
import ad.banner.view.HeardEvents;
import adstandin.PlaceholderAd;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A Pangle full-screen video covers the screen while it plays, then closes and is let go. */
@RunWith(RobolectricTestRunner.class)
public class FullScreenVideoLoaderTest {
    @Test
    public void aFullScreenVideoCoversTheScreenWhileItPlays() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdController.getInstance().activityOnCreate(activity);
        ViewGroup content = activity.findViewById(android.R.id.content);
        int before = content.getChildCount();
        AdRequest request = new AdRequest(new HashMap<>());
        List<String> heard = HeardEvents.listenTo(request);
        FullScreenVideoLoader videos = new FullScreenVideoLoader();
        videos.loadAd(request);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AdRequest.STATE_LOADED, request.getState());

        videos.openAd(request, new AdHost() {
            @Override public void addView(View view, String tag) { }
            @Override public Activity getActivity() { return activity; }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before + 1, content.getChildCount());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(PlaceholderAd.SHOW_MILLIS));
        assertEquals(before, content.getChildCount());
        assertEquals(Arrays.asList("shown", "closed", "dismissed"), heard);
    }
}
