/*
 * Requests the medal page from AppCore's router under /run_MedalUi_medal/page and adds the
 * returned fragment to a bare activity. It then checks the title text, the hidden back button and
 * the 9 medal entries. Analytics, the key-value store and AppCore are initialised before the
 * request.
 */
package medal.page;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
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
public class MedalPageFragmentTest {

    @Test
    public void theMedalRouteOpensTheTitledMedalWall() {
        Application app = RuntimeEnvironment.getApplication();
        AppHolder.INSTANCE.application = app;
        AnalyticsClient.INSTANCE.init(app);
        KeyValueStoreDelegate.initialize(app);
        AppCore.init(app);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // A one-element array holds the fragment because a lambda cannot assign a local variable.
        Fragment[] page = new Fragment[1];
        // The next line uses page[0] at once, so the test relies on load calling back before it
        // returns.
        AppCore.request("/run_MedalUi_medal/page").load(activity, request -> {
            page[0] = request.getFragment();
            return null;
        });
        // commitNow creates the fragment's view immediately, before the assertions read from it.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page[0]).commitNow();
        ShadowLooper.idleMainLooper();

        View view = page[0].getView();
        assertEquals("fia", ((TextView) view.findViewById(R.id.pjv)).getText().toString());
        // opened with no flag to show it, the back button stays hidden
        assertEquals(View.GONE, view.findViewById(R.id.kz2).getVisibility());
        // Nine medal entries are listed even though no step data was posted here.
        assertEquals(9, ((RecyclerView) view.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }
}
