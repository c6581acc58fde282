package app.lifecycle5;

import static org.junit.Assert.assertSame;

import androidx.activity.ComponentActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityResolverTest {

    @Test
    public void aComponentActivityIsItsOwnLifecycleOwner() {
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        assertSame(activity, ActivityResolver.INSTANCE.findLifecycleOwner(activity));
    }
}
