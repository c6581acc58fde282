/*
 * Checks that the wallpaper engine publishes, into WallpaperController's enabled LiveData, whether
 * the system's current wallpaper component is this app's service. A helper builds the service
 * under Robolectric, creates an engine, destroys its surface and drains the main looper before
 * reading that value. The test calls the helper once before and once after setting the service as
 * the wallpaper component.
 */
package com.hm.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.os.Looper;
import app.databinding.mapper9.WallpaperController;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperServiceTest {

    // The system starts the wallpaper's engine and later takes its surface away.
    private static Boolean engineRunsAndStops() {
        LiveWallpaperService service = Robolectric.setupService(LiveWallpaperService.class);
        service.onCreateEngine().onSurfaceDestroyed(null);
        // Draining the main looper runs any tasks the engine posted, so the LiveData is read only
        // after they have run.
        shadowOf(Looper.getMainLooper()).idle();
        return WallpaperController.INSTANCE.getEnabledLiveData().getValue();
    }

    @Test
    public void theEngineReportsWhetherTheAppsWallpaperIsTheOneSet() throws Exception {
        // With no wallpaper component set yet, the engine reports false.
        assertEquals(false, engineRunsAndStops());

        Application app = RuntimeEnvironment.getApplication();
        // The permission is granted to the test application before the wallpaper component is set
        // below.
        shadowOf(app).grantPermissions(Manifest.permission.SET_WALLPAPER_COMPONENT);
        WallpaperManager.getInstance(app).setWallpaperComponent(new ComponentName(app, LiveWallpaperService.class));
        assertEquals(true, engineRunsAndStops());
    }
}
