package ads.banner.gdt;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import ad.banner.view.AdController;
import ad.banner.view.AdManager;
import ad.banner.view.AdRequest;
import ad.banner.view.HeardEvents;
import ads.nativead.AdInfo2;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A GDT native express ad hands its rendered view as the material; laid out in a page, it counts its exposure. */
@RunWith(RobolectricTestRunner.class)
public class NativeExpressAdManagerTest {
    @Test
    public void theRenderedAdIsLaidOutInThePageAndCountsOneExposure() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdController.getInstance().activityOnCreate(activity);
        FrameLayout page = new FrameLayout(activity);
        activity.setContentView(page);
        AdRequest request = new AdRequest(new HashMap<>());
        List<String> heard = HeardEvents.listenTo(request);

        new NativeExpressAdManager().loadAd(request);
        shadowOf(Looper.getMainLooper()).idle();
        AdInfo2 material = AdManager.getInstance().getAdHandlerFor(request);
        page.addView(material.getMediaView());
        material.registerView(page, new ArrayList<>(), null);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Collections.singletonList("shown"), heard);
    }
}
