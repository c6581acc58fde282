package app.ad.feed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import ad.banner.view.AdBridge;
import ad.banner.view.AdController;
import ad.banner.view.AdError2;
import ad.banner.view.AdHost;
import ad.banner.view.AdRequest;
import adstandin.PlaceholderAd;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A Pangle reward video watched to its end rewards its position's listener once, then closes. */
@RunWith(RobolectricTestRunner.class)
public class RewardVideoLoaderTest {
    private final List<String> heard = new ArrayList<>();

    @Test
    public void aRewardVideoWatchedToTheEndRewardsThenCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdController.getInstance().activityOnCreate(activity);
        AdRequest request = new AdRequest(new HashMap<>());
        AdBridge.getShared().registerListener(request, new AdBridge.AdListener() {
            @Override public void onLoadFailed(AdError2 error) { heard.add("failed"); }
            @Override public void onShowFailed(AdRequest r, AdError2 error) { heard.add("show failed"); }
            @Override public void onShown(AdRequest r) { heard.add("shown"); }
            @Override public void onFinished(AdRequest r) { heard.add("rewarded"); }
            @Override public void onClosed(AdRequest r) { heard.add("closed"); }
            @Override public void onDismissed(AdRequest r) { heard.add("dismissed"); }
        });
        RewardVideoLoader videos = new RewardVideoLoader();
        videos.loadAd(request);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(AdRequest.STATE_LOADED, request.getState());

        videos.openAd(request, new AdHost() {
            @Override public void addView(View view, String tag) { }
            @Override public Activity getActivity() { return activity; }
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(PlaceholderAd.SHOW_MILLIS + 1000));

        assertEquals(Arrays.asList("shown", "rewarded"), heard);
        assertEquals(AdRequest.STATE_CLOSED, request.getState());
    }
}
