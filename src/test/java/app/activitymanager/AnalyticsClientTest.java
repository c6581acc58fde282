package app.activitymanager;

import static org.junit.Assert.assertSame;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsClientTest {
    @Test
    public void anActivityComingBackToTheFrontIsTheTopOneAgain() {
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new AnalyticsClient.ActivityCallbacks());
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        first.pause();
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        first.stop();

        second.pause();
        first.restart().start().resume();
        second.stop().destroy();
        assertSame(first.get(), AnalyticsClient.Companion.getTopActivity());
    }
}
