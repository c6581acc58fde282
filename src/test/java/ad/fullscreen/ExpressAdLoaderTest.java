package ad.fullscreen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import ad.banner.view.AdRequest;
import app.lifecycle.impl.LifecycleModuleImpl;

import android.os.Looper;

import com.baidu.mobads.sdk.api.UnpricedExpressResponse;

import java.util.Collections;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A Baidu template ad bids with its price level once rendered. */
@RunWith(RobolectricTestRunner.class)
public class ExpressAdLoaderTest {
    @Test
    public void aBidWhoseAdHasNoPriceLevelFails() {
        new LifecycleModuleImpl().onApplicationCreate(RuntimeEnvironment.getApplication());
        AdRequest request = new AdRequest(new HashMap<>());
        request.setPrice(1);
        new LoadCallback(new ExpressAdLoader(), request)
                .onNativeLoad(Collections.singletonList(new UnpricedExpressResponse(RuntimeEnvironment.getApplication())));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AdRequest.STATE_FAILED, request.getState());
    }
}
