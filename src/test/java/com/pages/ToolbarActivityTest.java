/*
 * Registers a test route with ARouter that maps to an empty fragment, then opens ToolbarActivity
 * with that route in its intent. It checks that the host puts the routed fragment in its
 * container, copies the activity title onto its toolbar, and finishes when the toolbar's
 * navigation button is clicked.
 */
package com.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gallaren.treasure.R;
import com.jni.strings.NativeStringDecoder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ToolbarActivityTest {

    /**
     * The route's only target, so the test can recognise the hosted fragment by type; it is public
     * and static so a fragment manager can create it from its class.
     */
    public static class Page extends Fragment {
    }

    @Test
    public void theRoutedPageShowsUnderTheToolbarWhoseBackArrowClosesTheHost() {
        // Adding the group at run time lets /test/toolbar resolve to Page as a fragment route.
        ARouter.getInstance().addRouteGroup(group -> group.put("/test/toolbar",
                RouteMeta.build(RouteType.FRAGMENT, Page.class, "/test/toolbar", "test", null, -1, Integer.MIN_VALUE)));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ToolbarActivity.class)
                // the extra the hosts read their route from
                .putExtra(NativeStringDecoder.decodeString(new byte[] {}, 96), "/test/toolbar");
        ToolbarActivity activity = Robolectric.buildActivity(ToolbarActivity.class, intent).setup().get();

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof Page);
        Toolbar toolbar = activity.findViewById(R.id.zam);
        // The title is set on the activity, and the assertion reads it back from the toolbar.
        activity.setTitle("Steps");
        assertEquals("Steps", toolbar.getTitle().toString());

        // Setting an icon makes the toolbar show a navigation button; the click below takes the
        // toolbar's last child to be that button.
        toolbar.setNavigationIcon(android.R.drawable.ic_menu_revert);
        toolbar.getChildAt(toolbar.getChildCount() - 1).performClick();
        assertTrue(activity.isFinishing());
    }
}
