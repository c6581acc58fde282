package app.mine.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import app.core.AppCore;
import app.ui.main.screen.menu.SettingsFragment;
import com.gallaren.treasure.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MineTabFragmentTest {

    @Test
    public void theProfileRouteShowsItsRowsAndTheSettingsRowOpensTheSettings() {
        AppCore.init(RuntimeEnvironment.getApplication());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment[] page = new Fragment[1];
        AppCore.request("/mine/tab").load(activity, request -> {
            page[0] = request.getFragment();
            return null;
        });
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page[0]).commitNow();
        ShadowLooper.idleMainLooper();

        RecyclerView rows = page[0].getView().findViewById(R.id.kex_list);
        assertEquals(4, rows.getAdapter().getItemCount());
        assertEquals("v1.0", ((TextView) rows.getChildAt(3).findViewById(R.id.o5g_right)).getText().toString());
        // the embedded page is named by a hidden route that no page has: its container stays hidden
        assertEquals(View.GONE, page[0].getView().findViewById(R.id.kex_container).getVisibility());

        rows.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof SettingsFragment);
        activity.getOnBackPressedDispatcher().onBackPressed();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof MineTabFragment);
    }
}
