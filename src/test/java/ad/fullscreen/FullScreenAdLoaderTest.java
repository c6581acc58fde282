package ad.fullscreen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import ad.banner.view.AdRequest;
import ad.banner.view.HeardEvents;
import adstandin.PlaceholderAd;
import app.lifecycle.impl.LifecycleModuleImpl;

import android.os.Looper;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A Baidu full-screen video plays to its end, then tells its position's listener it closed and finished. */
@RunWith(RobolectricTestRunner.class)
public class FullScreenAdLoaderTest {
    @Test
    public void aFullScreenVideoPlaysThenClosesAndFinishes() {
        new LifecycleModuleImpl().onApplicationCreate(RuntimeEnvironment.getApplication());
        AdRequest request = new AdRequest(new HashMap<>());
        List<String> heard = HeardEvents.listenTo(request);
        FullScreenAdLoader videos = new FullScreenAdLoader();
        videos.loadAd(request);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AdRequest.STATE_LOADED, request.getState());

        videos.showAd(request);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(PlaceholderAd.SHOW_MILLIS));

        assertEquals(Arrays.asList("shown", "closed", "finished"), heard);
    }
}
