package app.lifecycle3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import androidx.startup.InitializationProvider;
import app.base.BaseActivity;
import com.talrevo.LoadingActivity;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// the tracker's clock is the looper's, as time passes in the test
@Config(instrumentedPackages = "app.lifecycle3")
public class ForegroundTrackerTest {

    public static class Screen extends BaseActivity {
        @Override
        public void initView() {
        }
    }

    private static void passes(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void comingBackFromTheBackgroundShowsTheSplashAgainButNotWithinTenSeconds() {
        // the start-up (app.init.StartupInitializer) has registered the trackers; the system installs the
        // manifest's providers: androidx.startup starts the process lifecycle
        Robolectric.setupContentProvider(InitializationProvider.class, "com.gallaren.treasure.androidx-startup");
        ActivityController<Screen> screen = Robolectric.buildActivity(Screen.class).setup();

        // back within ten seconds: no splash
        screen.pause().stop();
        passes(1);
        screen.restart().resume();
        passes(1);
        assertNull(shadowOf(screen.get()).getNextStartedActivity());

        // back after longer: the splash is loaded, and shown once it is there
        screen.pause().stop();
        passes(11);
        screen.restart().resume();
        passes(1);
        assertNull(shadowOf(screen.get()).getNextStartedActivity());
        screen.pause().stop();
        passes(11);
        screen.restart().resume();
        passes(1);
        Intent next = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(LoadingActivity.class.getName(), next.getComponent().getClassName());
    }
}
