package ad.banner.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.lifecycle.impl.LifecycleModuleImpl;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's positions load through AdBridge, AdController, the network's adapter and its SDK. */
@RunWith(RobolectricTestRunner.class)
public class AdPositionsTest {
    static final String SEPARATOR = com.jni.strings.NativeStringDecoder.decodeString(new byte[] {}, 199);

    private final List<Object> events = new ArrayList<>();

    private final AdBridge.AdLoadCallback callback = new AdBridge.AdLoadCallback() {
        @Override public void onReady(AdRequest request) { events.add(request); }
        @Override public void onShowError(AdRequest request, AdError2 error) { events.add(error); }
        @Override public void onLoadError(AdError2 error) { events.add(error); }
        @Override public void onSuccess() { events.add("started"); }
        @Override public void onComplete() { events.add("complete"); }
    };

    @Before
    public void startAds() {
        LifecycleModuleImpl module = new LifecycleModuleImpl();
        module.onApplicationCreate(RuntimeEnvironment.getApplication());
        module.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void aNativeAdLoadsThroughTheKuaishouAdapter() {
        String position = "native" + SEPARATOR + "1";
        AdBridge.getShared().loadAd(position, callback);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("started", events.get(0));
        AdRequest loaded = (AdRequest) events.get(1);
        assertEquals(position, loaded.getAdUnit());
        assertSame(loaded, AdController.getInstance().getReadyParam(position));
        assertTrue(AdManager.getInstance().getAdHandlerFor(loaded) instanceof ads.nativead.NativeAdData);
    }

    @Test
    public void aBaiduFeedAdLoadsItsMaterialThroughTheBaiduAdapter() {
        String position = "baidu_feed" + SEPARATOR + "1";
        AdBridge.getShared().loadAd(position, callback);
        shadowOf(Looper.getMainLooper()).idle();

        AdRequest loaded = (AdRequest) events.get(1);
        assertEquals(2, events.size());
        ads.nativead.NativeAdData data = (ads.nativead.NativeAdData) AdManager.getInstance().getAdHandlerFor(loaded);
        assertEquals(1, data.getImageList().size());
        assertTrue(ad.fullscreen.FeedAdLoader.buildView(data) instanceof ad.fullscreen.UrlImageView);
    }

    @Test
    public void anUnknownPositionFailsWithoutLoading() {
        AdBridge.getShared().loadAd("none" + SEPARATOR + "1", callback);
        assertTrue(events.get(0) instanceof AdError2);
        assertEquals("complete", events.get(1));
    }
}
