/*
 * Passes the section items from SectionItemFactory to MenuView, which adds them to a
 * RelativeLayout, and checks the result. There is one child per item, four here. The third child
 * sits at a 286 dp start margin and a 115 dp top margin, and the first child's text matches its
 * item's content. A click on the third child reports index 2 to the listener.
 */
package app.ui.menu;

import static org.junit.Assert.assertEquals;

import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.activity.ComponentActivity;
import app.feature.home.menu.model.MenuItem;
import app.message.DimensionUtils;
import app.ui.menu.sections.SectionItemFactory;
import com.gallaren.treasure.R;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuViewTest {
    @Test
    public void theGoldHomeBubblesSitWhereTheirItemsSayAndReportTheirTap() {
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        RelativeLayout container = new RelativeLayout(activity);
        MenuView menu = new MenuView(activity);
        // A one-element array lets the lambda write the tapped index; -1 means no click has
        // reached the listener.
        int[] tapped = {-1};
        menu.setOnItemClickListener((index, view) -> tapped[0] = index);

        List<MenuItem> items = new SectionItemFactory().getSectionItems();
        menu.addItems(container, items);

        assertEquals(4, container.getChildCount());
        RelativeLayout.LayoutParams third = (RelativeLayout.LayoutParams) container.getChildAt(2).getLayoutParams();
        // Margins are compared in pixels, so the expected dp values go through the same dipToPx
        // conversion.
        assertEquals(DimensionUtils.dipToPx(activity, 286f), third.getMarginStart());
        assertEquals(DimensionUtils.dipToPx(activity, 115f), third.topMargin);
        TextView first = container.getChildAt(0).findViewById(R.id.phd);
        assertEquals(items.get(0).getContent(), first.getText().toString());

        container.getChildAt(2).performClick();
        // Indexes are zero-based, so the third child reports 2.
        assertEquals(2, tapped[0]);
    }
}
