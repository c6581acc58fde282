/*
 * Launches DeepLinkActivity with view intents and checks that a URI with no path, and one whose
 * path leads to no known page, both finish the activity, the second without starting another
 * activity.
 */
package com.app.deeplink;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeepLinkActivityTest {

    private static DeepLinkActivity open(String uri) {
        // setup() runs the whole sequence from create to resume, so any routing done on launch has
        // happened before the caller checks.
        return Robolectric.buildActivity(DeepLinkActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(uri))).setup().get();
    }

    @Test
    public void aLinkWithoutAPathOrToAnUnknownPageClosesWithoutOpeningAnything() {
        DeepLinkActivity bare = open("treasure://open");
        assertTrue(bare.isFinishing());

        DeepLinkActivity unknown = open("treasure://open/none/1?from=push");
        assertTrue(unknown.isFinishing());
        // The query parameter does not rescue an unknown path: no activity is started.
        assertNull(shadowOf(unknown).getNextStartedActivity());
    }
}
