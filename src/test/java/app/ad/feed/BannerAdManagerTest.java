/*
 * Loads a Pangle banner with BannerAdManager, opens it through an AdHost that adds views straight
 * into the activity's page, then closes it. AdController learns of the activity first. An AdBridge
 * listener records each callback name, so the test can check the whole sequence of reports.
 */
package app.ad.feed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import ad.banner.view.AdBridge;
import ad.banner.view.AdController;
import ad.banner.view.AdError2;
import ad.banner.view.AdHost;
import ad.banner.view.AdRequest;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A Pangle banner is loaded and placed in its host's page, counts its exposure, and goes when closed. */
@RunWith(RobolectricTestRunner.class)
public class BannerAdManagerTest {
    private final List<String> heard = new ArrayList<>();

    @Test
    public void aBannerShowsInItsHostPageAndGoesWhenClosed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdController.getInstance().activityOnCreate(activity);
        FrameLayout page = new FrameLayout(activity);
        activity.setContentView(page);
        AdRequest request = new AdRequest(new HashMap<>());
        AdBridge.getShared().registerListener(request, new AdBridge.AdListener() {
            @Override public void onLoadFailed(AdError2 error) { heard.add("failed"); }
            @Override public void onShowFailed(AdRequest r, AdError2 error) { heard.add("show failed"); }
            @Override public void onShown(AdRequest r) { heard.add("shown"); }
            @Override public void onFinished(AdRequest r) { heard.add("finished"); }
            @Override public void onClosed(AdRequest r) { heard.add("closed"); }
            @Override public void onDismissed(AdRequest r) { heard.add("dismissed"); }
        });
        BannerAdManager banners = new BannerAdManager();
        banners.loadAd(request);
        // openAd follows loadAd without any looper idling, so opening does not wait for the load
        // to be reported.
        banners.openAd(request, new AdHost() {
            @Override public void addView(View view, String tag) { page.addView(view); }
            @Override public Activity getActivity() { return activity; }
        });
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, page.getChildCount());
        // The page gets one holder FrameLayout, and the banner is its only child.
        FrameLayout holder = (FrameLayout) page.getChildAt(0);
        assertEquals(1, holder.getChildCount());

        // Closing is checked after another idle, because removal runs on the main looper.
        banners.closeAd(request);
        shadowOf(Looper.getMainLooper()).idle();
        // The holder stays in the page, but its banner child is removed.
        assertEquals(0, holder.getChildCount());
        // Exactly shown then closed: one exposure, then one close, and no dismissal or failure.
        assertEquals(Arrays.asList("shown", "closed"), heard);
    }
}
