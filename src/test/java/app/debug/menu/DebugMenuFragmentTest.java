package app.debug.menu;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The debug menu lists its rows once, however often its view is made. */
@RunWith(RobolectricTestRunner.class)
public class DebugMenuFragmentTest {

    @Test
    public void theMenuShowsTheSameRowsWhenItsViewIsMadeAgain() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragmentManager fragments = activity.getSupportFragmentManager();
        DebugMenuFragment menu = new DebugMenuFragment();
        fragments.beginTransaction().add(android.R.id.content, menu).commitNow();
        int rows = menu.getBinding().recyclerView.getAdapter().getItemCount();

        fragments.beginTransaction().detach(menu).commitNow();
        fragments.beginTransaction().attach(menu).commitNow();

        assertEquals(rows, menu.getBinding().recyclerView.getAdapter().getItemCount());
    }
}
