package com.calvidex.vrab;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import androidx.fragment.app.Fragment;
import app.stephistory.ui.StepHistoryFragment;
import com.jni.strings.NativeStringDecoder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EdgeToEdgeActivityTest {

    @Test
    public void theRoutedPageIsShownFullScreen() {
        // the route goes in the extra the page host reads, as for RouterActivity
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EdgeToEdgeActivity.class)
                .putExtra(NativeStringDecoder.decodeString(new byte[] {}, 96), "/stepHis/component/his");
        EdgeToEdgeActivity host = Robolectric.buildActivity(EdgeToEdgeActivity.class, intent).setup().get();

        Fragment shown = host.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(shown instanceof StepHistoryFragment);
        int flags = host.getWindow().getDecorView().getSystemUiVisibility();
        assertTrue((flags & View.SYSTEM_UI_FLAG_FULLSCREEN) != 0);
        assertTrue((flags & View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) != 0);
    }
}
