/*
 * Opens HostActivity with a route in its intent extra and checks two outcomes. A known route puts
 * its page, here StepHistoryFragment, into the content view, and an unknown route makes the host
 * finish.
 */
package com.velravio;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import app.crypt.strings.StringDecoder;
import app.stephistory.ui.StepHistoryFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HostActivityTest {

    /**
     * Builds and fully sets up a new host activity for one route on each call.
     */
    private static HostActivity host(String route) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HostActivity.class)
                // the extra the host reads its page's route from
                .putExtra(StringDecoder.decodeAndDecrypt(new byte[] {}, 72), route);
        return Robolectric.buildActivity(HostActivity.class, intent).setup().get();
    }

    @Test
    public void theHostShowsThePageItsRouteNamesAndClosesOnAnUnknownOne() {
        HostActivity history = host("/stepHis/component/his");
        assertTrue(history.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof StepHistoryFragment);

        // /none/page is not registered, so the host finishes during setup instead of showing a
        // page.
        assertTrue(host("/none/page").isFinishing());
    }
}
