/*
 * Loads a GDT banner with BannerAd.refreshAd and places it through an AdHost whose addView puts
 * the view straight into the activity's page. AdController is told the activity was created before
 * anything else. An AdBridge listener records each callback name for the request.
 */
package ads.banner.gdt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ad.banner.view.AdBridge;
import ad.banner.view.AdController;
import ad.banner.view.AdError2;
import ad.banner.view.AdHost;
import ad.banner.view.AdRequest;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.banner2.UnifiedBannerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A GDT banner is placed in its host's page and counts its exposure once it is on screen. */
@RunWith(RobolectricTestRunner.class)
public class BannerAdTest {
    private final List<String> heard = new ArrayList<>();

    @Test
    public void aBannerShowsInItsHostPageAndCountsOneExposure() {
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
        BannerAd banners = new BannerAd();
        banners.refreshAd(request);
        // STATE_LOADED is checked before any looper idling, so refreshAd must mark the request
        // loaded synchronously.
        assertEquals(AdRequest.STATE_LOADED, request.getState());

        // The host ignores the tag and adds the view to the page, so the page's children show
        // exactly what was attached.
        banners.attachAd(request, new AdHost() {
            @Override public void addView(View view, String tag) { page.addView(view); }
            @Override public Activity getActivity() { return activity; }
        });
        // Idling runs the posted attach and exposure work before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, page.getChildCount());
        // The page holds one wrapper, and the UnifiedBannerView is that wrapper's first child.
        assertTrue(((ViewGroup) page.getChildAt(0)).getChildAt(0) instanceof UnifiedBannerView);
        // A single shown entry means one exposure was counted, with no finish, close or failure.
        assertEquals(Collections.singletonList("shown"), heard);
    }
}
