package com.garrolor.outline;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import app.core.AppCore;
import app.crypt.strings.codec.impl.StringDecoder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RouteActivityTest {

    @Test
    public void aPathThatNamesNoDialogClosesTheScreen() {
        AppCore.init(RuntimeEnvironment.getApplication());
        // the extra RouteActivity reads the dialog's route from
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RouteActivity.class)
                .putExtra(StringDecoder.decodeAndDecrypt(new byte[]{}, 130), "/none/dialog");
        RouteActivity activity = Robolectric.buildActivity(RouteActivity.class, intent).setup().get();
        assertTrue(activity.isFinishing());
    }
}
