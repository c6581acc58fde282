package app.module.host;

import static org.junit.Assert.assertEquals;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LifecycleBinderTest {
    @Test
    public void aDeferredLaunchRunsOnceThoughTheHostIsPausedAndResumedAgain() {
        LifecycleRegistry[] registry = new LifecycleRegistry[1];
        LifecycleOwner owner = () -> registry[0];
        LifecycleRegistry lifecycle = registry[0] = new LifecycleRegistry(owner);
        int[] runs = {0};
        new LifecycleBinder().observe(lifecycle, () -> { runs[0]++; return Unit.INSTANCE; });

        lifecycle.setCurrentState(Lifecycle.State.RESUMED);
        lifecycle.setCurrentState(Lifecycle.State.STARTED);
        lifecycle.setCurrentState(Lifecycle.State.RESUMED);

        assertEquals(1, runs[0]);
    }
}
