package app.web.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import app.base.service.registry.core.ServiceRegistry;
import app.common.text.codec.strings.StringDecoder;
import app.core.AppCore;
import app.ui.databinding.web.WebViewBinding;
import app.ui.host.activity.ActivityHost;
import java.lang.reflect.Field;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class WebFragmentTest {

    @Test
    public void theWebRouteClosesItsScreenWhenNoPageHostIsRegistered() {
        Application app = RuntimeEnvironment.getApplication();
        AppCore.init(app);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment[] page = new Fragment[1];
        AppCore.request("/base/web/ui").load(activity, request -> {
            page[0] = request.getFragment();
            return null;
        });
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page[0]).commitNow();
        ShadowLooper.idleMainLooper();

        assertTrue(page[0] instanceof WebFragment);
        assertTrue(activity.isFinishing());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theWebRouteLoadsItsPageWhenAPageHostIsRegistered() throws Exception {
        AppCore.init(RuntimeEnvironment.getApplication());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ServiceRegistry registry = new ServiceRegistry(null);
        Field services = ServiceRegistry.class.getDeclaredField("services");
        services.setAccessible(true);
        ((Map<String, Object>) services.get(registry)).put(StringDecoder.decode(new byte[] {}, 4), new ActivityHost(activity));
        ServiceRegistry.setInstance(registry);
        try {
            WebFragment page = new WebFragment();
            page.url = "https://example.com/";
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

            assertEquals("https://example.com/", shadowOf(((WebViewBinding) page.requireBinding()).webView).getLastLoadedUrl());
        } finally {
            ServiceRegistry.setInstance(null);
        }
    }
}
