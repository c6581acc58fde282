/*
 * Adds HistoryFragment to an activity and checks that its RecyclerView lays out four rows. It also
 * checks that the second row's label shows the fxa string, the same text the calculator test
 * expects as a category.
 */
package app.ui.history;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import app.core2.AppHolder;
import com.gallaren.treasure.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class HistoryFragmentTest {

    @Test
    public void tableListsTheFourBmiCategories() {
        AppHolder.INSTANCE.application = RuntimeEnvironment.getApplication();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new HistoryFragment()).commitNow();
        // Lets the queued layout pass run, so the RecyclerView has child views before they are
        // counted.
        ShadowLooper.idleMainLooper();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertEquals(4, list.getChildCount());
        // Index 1 is the second row; getChildAt counts only the rows laid out, which here must be
        // all four.
        TextView label = list.getChildAt(1).findViewById(R.id.alu);
        assertEquals(activity.getString(R.string.fxa), label.getText().toString());
    }
}
