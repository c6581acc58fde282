package ad.fullscreen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import ad.banner.view.AdBridge;
import ad.banner.view.AdError2;
import ad.banner.view.AdRequest;
import adstandin.PlaceholderAd;
import app.lifecycle.impl.LifecycleModuleImpl;

import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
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
    private final List<String> heard = new ArrayList<>();

    @Test
    public void aFullScreenVideoPlaysThenClosesAndFinishes() {
        new LifecycleModuleImpl().onApplicationCreate(RuntimeEnvironment.getApplication());
        AdRequest request = new AdRequest(new HashMap<>());
        AdBridge.getShared().registerListener(request, new AdBridge.AdListener() {
            @Override public void onLoadFailed(AdError2 error) { heard.add("failed"); }
            @Override public void onShowFailed(AdRequest r, AdError2 error) { heard.add("show failed"); }
            @Override public void onShown(AdRequest r) { heard.add("shown"); }
            @Override public void onFinished(AdRequest r) { heard.add("finished"); }
            @Override public void onClosed(AdRequest r) { heard.add("closed"); }
            @Override public void onDismissed(AdRequest r) { heard.add("dismissed"); }
        });
        FullScreenAdLoader videos = new FullScreenAdLoader();
        videos.loadAd(request);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AdRequest.STATE_LOADED, request.getState());

        videos.showAd(request);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(PlaceholderAd.SHOW_MILLIS));

        assertEquals(Arrays.asList("shown", "closed", "finished"), heard);
    }
}
