/*
 * Initialises AppCore and resolves the /base/web/ui route to a fragment through the load callback.
 * It then adds that fragment to an activity and checks that it is a WebFragment and that the
 * activity is finishing.
 */
package app.web.ui;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import app.core.AppCore;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class WebFragmentTest {

    @Test
    public void theWebRouteClosesItsScreenWhenNoPageHostIsRegistered() {
        Application app = RuntimeEnvironment.getApplication();
        AppCore.init(app);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // A one-element holder lets the callback hand the fragment out; load must call the
        // callback before returning, since page[0] is used in the next statement.
        Fragment[] page = new Fragment[1];
        AppCore.request("/base/web/ui").load(activity, request -> {
            page[0] = request.getFragment();
            return null;
        });
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page[0]).commitNow();
        // Lets work the fragment posts while attaching run before the finishing state is checked.
        ShadowLooper.idleMainLooper();

        assertTrue(page[0] instanceof WebFragment);
        assertTrue(activity.isFinishing());
    }
}
