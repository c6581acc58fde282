/*
 * Starts RouterActivity with an intent that names a route and checks how it hosts the result. A
 * route registered with ARouter as a FRAGMENT for Page is shown in the content container, with the
 * other intent extras as its arguments and without the route extra. A route with no entry makes
 * the activity finish.
 */
package com.fendarel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import androidx.fragment.app.Fragment;
import app.core.AppCore;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.didi.drouter.annotation.Router;
import com.jni.strings.NativeStringDecoder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RouterActivityTest {

    @Router(path = "/test/page")
    public static class Page extends Fragment {
    }

    /**
     * The route goes under the extra key from the string decoder, and an extra step of 3 is added
     * so the test can see that other extras reach the page.
     */
    private static Intent routeTo(String path) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RouterActivity.class);
        // the extra RouterActivity reads its route from
        intent.putExtra(NativeStringDecoder.decodeString(new byte[]{}, 96), path);
        return intent.putExtra("step", "3");
    }

    @Test
    public void routedPageIsShownWithTheExtrasAsArguments() {
        AppCore.init(RuntimeEnvironment.getApplication());
        // Registers the test route group directly, with RouteMeta marking /test/page as a FRAGMENT
        // route to Page.
        ARouter.getInstance().addRouteGroup(group -> group.put("/test/page",
                RouteMeta.build(RouteType.FRAGMENT, Page.class, "/test/page", "test", null, -1, Integer.MIN_VALUE)));

        RouterActivity activity = Robolectric.buildActivity(RouterActivity.class, routeTo("/test/page")).setup().get();

        // Looked up by container id, so the page must have been placed in android.R.id.content.
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(shown instanceof Page);
        assertEquals("3", shown.getArguments().getString("step"));
        // the route itself is taken out of the page's arguments
        assertFalse(shown.getArguments().containsKey(NativeStringDecoder.decodeString(new byte[]{}, 96)));
    }

    @Test
    public void unknownRouteClosesTheHost() {
        AppCore.init(RuntimeEnvironment.getApplication());
        RouterActivity activity = Robolectric.buildActivity(RouterActivity.class, routeTo("/none/page")).setup().get();
        // AppCore is initialised but no group holds /none/page, so the host finishes during setup.
        assertTrue(activity.isFinishing());
    }
}
