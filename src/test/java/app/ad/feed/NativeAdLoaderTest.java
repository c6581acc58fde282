package app.ad.feed;

import static org.junit.Assert.assertEquals;

import ad.banner.view.AdController;
import ad.banner.view.AdHost;
import ad.banner.view.AdRequest;
import ads.nativead.NativeAdData;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A Pangle native ad kept for its request is laid out in its host when attached. */
@RunWith(RobolectricTestRunner.class)
public class NativeAdLoaderTest {
    @Test
    public void anAttachedNativeAdIsAddedToItsHost() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdController.getInstance().activityOnCreate(activity);
        AdRequest request = new AdRequest(new HashMap<>());
        NativeAdLoader natives = new NativeAdLoader();
        natives.adViews.put(request.getAdId(), new NativeAdData(activity, request));
        List<View> added = new ArrayList<>();

        natives.attachAdView(request, new AdHost() {
            @Override public void addView(View view, String tag) { added.add(view); }
            @Override public Activity getActivity() { return activity; }
        });

        assertEquals(1, added.size());
    }
}
