package ads.banner.gdt;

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

import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A GDT reward video watched to its end rewards its position's listener once, then closes. */
@RunWith(RobolectricTestRunner.class)
public class RewardVideoAdapterTest {
    @Test
    public void aRewardVideoWatchedToTheEndRewardsThenCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdController.getInstance().activityOnCreate(activity);
        AdRequest request = new AdRequest(new HashMap<>());
        List<String> heard = HeardEvents.listenTo(request);
        RewardVideoAdapter videos = new RewardVideoAdapter();
        videos.loadAd(request);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AdRequest.STATE_LOADED, request.getState());

        videos.show(request, new AdHost() {
            @Override public void addView(View view, String tag) { }
            @Override public Activity getActivity() { return activity; }
        });
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(PlaceholderAd.SHOW_MILLIS));

        assertEquals(Arrays.asList("shown", "finished"), heard);
        assertEquals(AdRequest.STATE_CLOSED, request.getState());
    }
}
