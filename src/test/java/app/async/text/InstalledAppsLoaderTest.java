package app.async.text;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import com.gallaren.treasure.R;
import java.lang.reflect.Method;
import java.util.Map;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InstalledAppsLoaderTest {

    @Test
    public void anInstalledAppWithALauncherEntryGetsItsLabel() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Method load = Class.forName("app.async.text.InstalledAppsLoaderKt")
                .getDeclaredMethod("loadInstalledAppLabels", Continuation.class);
        load.setAccessible(true);
        Map<?, ?> labels = (Map<?, ?>) load.invoke(null, new Continuation<Object>() {
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(Object result) {
            }
        });
        assertEquals(app.getString(R.string.app_name), labels.get(app.getPackageName()));
    }
}
