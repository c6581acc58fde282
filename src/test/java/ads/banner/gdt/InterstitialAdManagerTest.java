package ads.banner.gdt;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import ad.banner.view.AdController;
import ad.banner.view.AdHost;
import ad.banner.view.AdRequest;
import ad.banner.view.HeardEvents;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A GDT interstitial covers its host's screen until its close mark is tapped. */
@RunWith(RobolectricTestRunner.class)
public class InterstitialAdManagerTest {
    @Test
    public void anInterstitialCoversTheScreenUntilClosed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdController.getInstance().activityOnCreate(activity);
        ViewGroup content = activity.findViewById(android.R.id.content);
        AdRequest request = new AdRequest(new HashMap<>());
        List<String> heard = HeardEvents.listenTo(request);
        InterstitialAdManager interstitials = new InterstitialAdManager();
        interstitials.loadAd(request);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AdRequest.STATE_LOADED, request.getState());

        interstitials.showAd(request, new AdHost() {
            @Override public void addView(View view, String tag) { }
            @Override public Activity getActivity() { return activity; }
        });
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup cover = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        cover.getChildAt(1).performClick();

        assertEquals(Arrays.asList("shown", "closed"), heard);
        assertEquals(-1, content.indexOfChild(cover));
    }
}
