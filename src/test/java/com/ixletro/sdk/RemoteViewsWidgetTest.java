/*
 * Places RemoteViewsWidget through Robolectric's AppWidgetManager shadow, which applies the
 * provider's RemoteViews to a real view. It then clicks the icon view and checks that the activity
 * started carries launchType set to widget_launch.
 */
package com.ixletro.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import com.gallaren.treasure.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class RemoteViewsWidgetTest {

    @Test
    public void theWidgetShowsItsIconAndATapOpensTheAppAsAWidgetLaunch() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // createWidget gives a new widget id using this layout, and getViewFor returns the views
        // applied for it.
        int id = widgets.createWidget(RemoteViewsWidget.class, R.layout.widget_remote_views);

        View icon = widgets.getViewFor(id).findViewById(R.id.ivg);
        assertNotNull(icon);
        icon.performClick();
        // Idling the main looper runs anything the click posted before the started activity is
        // read.
        ShadowLooper.idleMainLooper();

        Intent launched = shadowOf(app).getNextStartedActivity();
        assertNotNull(launched);
        assertEquals("widget_launch", launched.getStringExtra("launchType"));
    }
}
