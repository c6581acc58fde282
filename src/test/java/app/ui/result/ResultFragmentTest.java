/*
 * Adds ResultFragment to an activity and checks that a click on its back image finishes the host
 * activity.
 */
package app.ui.result;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;
import com.gallaren.treasure.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ResultFragmentTest {

    @Test
    public void backImageClosesTheResultPage() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new ResultFragment()).commitNow();
        // Idled before the click so queued view setup has run, and again after it so any work the
        // click posts runs before the assertion.
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.x4d_image).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }
}
