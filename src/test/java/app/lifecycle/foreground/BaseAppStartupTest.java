package app.lifecycle.foreground;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import app.cache.monitor.AppManager;
import app.config.RouteRegistry;
import app.error.ErrorListenerRegistry;
import app.launch.bridge.LoaderConfig;
import app.prefs3.SettingsStore;
import com.vyxw.app.MainApplication;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseAppStartupTest {

    @Test
    public void theStartRunsTheStartupPhases() {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        BaseAppStartup startup = (BaseAppStartup) app.getComponent();

        // onPreInit registered the loader config; onAttach read it (no consent yet) and registered the reporter
        assertTrue(RouteRegistry.INSTANCE.<Object>getParam(LoaderConfig.class.getName()) instanceof LoaderConfig);
        assertFalse(startup.getPrivacyAgreed());
        assertTrue(ErrorListenerRegistry.INSTANCE.getListeners().stream()
                .anyMatch(l -> l instanceof BaseAppStartup.ErrorReporter));
        // onCreate bound the main-thread handler
        assertSame(Looper.getMainLooper(), startup.getHandler().getLooper());
        // The process name is read from a hidden path, so here the process looks foreign: onInit returns and
        // onProcessSuffix, which starts AppManager, is not called.
        assertFalse(AppManager.INSTANCE.isInitialized());

        SettingsStore.Companion.getInstance().setLongA(System.currentTimeMillis());
        assertTrue(startup.getLoaderConfig().isPrivacyAgreed());
    }
}
