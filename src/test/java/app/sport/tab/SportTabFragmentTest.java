/*
 * Resolves the route "/run/sport/tab" through AppCore to a fragment, adds that fragment to an
 * activity, and checks its content panel and its icon. The load callback stores the fragment in a
 * one-element array, because a lambda can assign captured locals only through such a holder. After
 * the looper is drained the content container holds no fragment, and clicking the icon shows a
 * toast whose text comes from TextDecoder.
 */
package app.sport.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import app.core.AppCore;
import app.core2.AppHolder;
import app.network.util.AnalyticsClient;
import app.support.text.codec.strings.TextDecoder;
import com.gallaren.treasure.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SportTabFragmentTest {

    @Test
    public void theSportRouteOpensTheTabAndItsIconTells() {
        Application app = RuntimeEnvironment.getApplication();
        AppHolder.INSTANCE.application = app;
        AnalyticsClient.INSTANCE.init(app);
        AppCore.init(app);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment[] page = new Fragment[1];
        // The test relies on load calling back before it returns; otherwise page[0] is still null
        // at commitNow below.
        AppCore.request("/run/sport/tab").load(activity, request -> {
            page[0] = request.getFragment();
            return null;
        });
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page[0]).commitNow();
        ShadowLooper.idleMainLooper();

        // its panels are named by hidden route keys that no route matches: they stay empty
        assertNull(page[0].getChildFragmentManager().findFragmentById(R.id.kkj_content));
        View icon = page[0].getView().findViewById(R.id.kkj_icon);
        // The click is handled on the spot, so the toast can be read without idling the looper
        // again.
        icon.performClick();
        assertEquals(TextDecoder.decode(new byte[]{}, 170), ShadowToast.getTextOfLatestToast());
    }
}
