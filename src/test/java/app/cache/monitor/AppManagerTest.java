package app.cache.monitor;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import app.info.AppInfo;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppManagerTest {

    @Test
    public void theTrackerReportsAPauseAsADetachAndAResumeAsAResume() throws Exception {
        List<String> calls = new ArrayList<>();
        AppInfo recorder = (AppInfo) Proxy.newProxyInstance(AppInfo.class.getClassLoader(),
                new Class<?>[] {AppInfo.class}, (proxy, method, args) -> {
                    calls.add(method.getName());
                    return null;
                });
        Field field = AppManager.class.getDeclaredField("deviceInfo");
        field.setAccessible(true);
        Object before = field.get(null);
        field.set(null, recorder);
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).get();
            AppManager.ActivityTracker tracker = new AppManager.ActivityTracker();
            tracker.onActivityResumed(activity);
            tracker.onActivityPaused(activity);
            assertEquals(List.of("onResumeActivity", "detachActivity"), calls);
        } finally {
            field.set(null, before);
        }
    }
}
