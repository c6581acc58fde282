package app.glide.module;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.graphics.drawable.Drawable;
import app.apk.loader.AppInfoModel;
import com.bumptech.glide.Glide;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Glide finds the app's module and loads app icons through the app's own model loader. */
@RunWith(RobolectricTestRunner.class)
public class GlideModuleAdapterTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    @After
    public void tearDown() {
        worker.shutdownNow();
    }

    private Drawable load(AppInfoModel model) throws Exception {
        // Glide waits for a result off the main thread only.
        return worker.submit(() -> Glide.with(context).load(model).submit().get(10, TimeUnit.SECONDS))
                .get(20, TimeUnit.SECONDS);
    }

    @Test
    public void anInstalledAppGivesItsIcon() throws Exception {
        assertNotNull(load(AppInfoModel.ofTag(context.getPackageName())));
    }

    @Test
    public void aPackageThatIsNotInstalledFails() {
        assertThrows(ExecutionException.class, () -> load(AppInfoModel.ofTag("com.example.absent")));
    }
}
