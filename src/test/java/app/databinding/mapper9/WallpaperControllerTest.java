package app.databinding.mapper9;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The wallpaper picker's states reach the screens that observe them. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperControllerTest {

    @Test
    public void aScreenObservingBeforeThePickerOpensHearsTheWallpaperStart() {
        List<Boolean> seen = new ArrayList<>();
        Observer<Boolean> observer = seen::add;
        WallpaperController.INSTANCE.getLoadingLiveData().observeForever(observer);

        WallpaperController.INSTANCE.openWallpaperPicker(RuntimeEnvironment.getApplication());
        WallpaperController.INSTANCE.markWallpaperActive();
        shadowOf(Looper.getMainLooper()).idle();

        WallpaperController.INSTANCE.getLoadingLiveData().removeObserver(observer);
        assertTrue(seen.contains(true));
    }
}
