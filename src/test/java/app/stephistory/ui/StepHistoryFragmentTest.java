/*
 * Resolves the route "/stepHis/component/his" through AppCore and adds the resulting fragment to
 * an activity. It checks that the pjv text view reads "lm1" and that clicking the kz2 view
 * finishes the host activity. Setup fills the application holder and initializes AnalyticsClient,
 * the key-value store and AppCore before the route is requested.
 */
package app.stephistory.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import app.core.AppCore;
import app.core2.AppHolder;
import app.network.util.AnalyticsClient;
import app.prefs2.KeyValueStoreDelegate;
import com.gallaren.treasure.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class StepHistoryFragmentTest {

    @Test
    public void theHistoryRouteOpensItsPageAndBackClosesIt() {
        Application app = RuntimeEnvironment.getApplication();
        AppHolder.INSTANCE.application = app;
        AnalyticsClient.INSTANCE.init(app);
        KeyValueStoreDelegate.initialize(app);
        AppCore.init(app);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // A one-element array lets the load callback hand the fragment out, since a lambda cannot
        // reassign a captured local.
        Fragment[] page = new Fragment[1];
        AppCore.request("/stepHis/component/his").load(activity, request -> {
            page[0] = request.getFragment();
            return null;
        });
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page[0]).commitNow();
        ShadowLooper.idleMainLooper();

        View view = page[0].getView();
        assertEquals("lm1", ((TextView) view.findViewById(R.id.pjv)).getText().toString());
        view.findViewById(R.id.kz2).performClick();
        // isFinishing is already true without idling the looper, so the click finishes the host
        // activity right away.
        assertTrue(activity.isFinishing());
    }
}
