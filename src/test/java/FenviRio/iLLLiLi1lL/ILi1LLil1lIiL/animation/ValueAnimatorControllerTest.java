package FenviRio.iLLLiLi1lL.ILi1LLil1lIiL.animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import androidx.activity.ComponentActivity;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ValueAnimatorControllerTest {
    @Test
    public void runsToTheEndAndStopsWithItsOwner() {
        ActivityController<ComponentActivity> host = Robolectric.buildActivity(ComponentActivity.class).setup();
        List<AnimatorState> states = new ArrayList<>();
        ValueAnimatorController controller = new ValueAnimatorController(host.get(), live -> {
            live.observeForever(states::add);
            return Unit.INSTANCE;
        });
        View view = new View(host.get());

        controller.startAnimation(view, 100, 0f, 1f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(states.get(0).isStarted());
        assertTrue(states.get(states.size() - 1).isEnded());

        controller.startAnimation(view, 1000, 0f, 1f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        host.pause().stop().destroy();
        int seen = states.size();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(seen, states.size());
    }

    @Test
    public void progressFramesAreNotFailures() {
        ActivityController<ComponentActivity> host = Robolectric.buildActivity(ComponentActivity.class).setup();
        List<AnimatorState> states = new ArrayList<>();
        ValueAnimatorController controller = new ValueAnimatorController(host.get(), live -> {
            live.observeForever(states::add);
            return Unit.INSTANCE;
        });

        controller.startAnimation(new View(host.get()), 100, 0f, 1f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(states.size() > 2);
        for (AnimatorState state : states) {
            assertFalse(state.isFailed());
        }
    }
}
