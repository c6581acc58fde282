/*
 * Adds AdRequest to an activity and drives the main looper's clock. One step shows at 30%
 * progress, three show at 100% after 4 s, and the activity finishes 1 s later.
 */
package app.dashboard.ui.steps.summary.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import app.core2.AppHolder;
import com.gallaren.treasure.R;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AdRequestTest {

    @Test
    public void planStepsShowOneByOneThenThePageCloses() {
        // The fragment uses AppHolder's application, so it is set before the fragment is created.
        AppHolder.INSTANCE.application = RuntimeEnvironment.getApplication();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new AdRequest()).commitNow();
        ShadowLooper.idleMainLooper();
        RecyclerView list = activity.findViewById(R.id.list);
        assertEquals(1, list.getChildCount());
        assertEquals(activity.getString(R.string.p9m), ((TextView) list.getChildAt(0).findViewById(R.id.kff)).getText().toString());
        assertEquals(30, ((ProgressBar) activity.findViewById(R.id.progress)).getProgress());

        // Advances the looper clock by 4000 ms, which runs the delayed steps that add rows and
        // fill the progress bar.
        ShadowLooper.idleMainLooper(4000, TimeUnit.MILLISECONDS);
        assertEquals(3, list.getChildCount());
        assertEquals(100, ((ProgressBar) activity.findViewById(R.id.progress)).getProgress());
        // One more second runs the posted finish of the page.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertTrue(activity.isFinishing());
    }
}
