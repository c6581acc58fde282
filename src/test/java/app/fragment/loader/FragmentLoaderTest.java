package app.fragment.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import app.base.BaseActivity;
import app.cache.monitor.AdTokenAlias;
import app.cache.monitor.environment.platform.TabConfig;
import app.config.ConfigKeys;
import app.tabs.fragment.loader.TabHelper;
import com.alibaba.android.arouter.exception.HandlerException;
import com.jni.strings.NativeStringDecoder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The content tab's loader: its environment check stays in force before it asks the content SDK for a page. */
@RunWith(RobolectricTestRunner.class)
public class FragmentLoaderTest {

    public static class Screen extends BaseActivity {
        @Override
        public void initView() {
        }
    }

    @Test
    public void aForcedDebugStateRefusesTheTabBeforeTheServiceRouteIsAsked() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        TabConfig.SdkTab tab = new TabConfig.SdkTab();
        tab.setType(NativeStringDecoder.decodeString(new byte[]{}, 100));

        // here the build is not debug-signed, its channel is not flagged and no debugger is attached: the
        // check passes, and the router rejects the content SDK's service route, a hidden string
        assertThrows(HandlerException.class, () -> TabHelper.INSTANCE.createObservable(screen, tab));

        AdTokenAlias.setDebugLevel(1);
        try {
            IllegalStateException refused = assertThrows(IllegalStateException.class,
                    () -> TabHelper.INSTANCE.createObservable(screen, tab).blockingFirst());
            assertEquals(ConfigKeys.INSTANCE.errorMessage(), refused.getMessage());
        } finally {
            AdTokenAlias.setDebugLevel(0);
        }
    }
}
