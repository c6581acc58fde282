package FenviRio.iLLLiLi1lL.ILi1LLil1lIiL.animation;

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

@RunWith(RobolectricTestRunner.class)
public class LifecycleAnimatorFactoryTest {
    @Test
    public void theWheelsDefaultAnimatorTurnsOnceAndEnds() {
        ComponentActivity owner = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        List<AnimatorState> states = new ArrayList<>();
        LifecycleAnimator animator = new LifecycleAnimatorFactory().create(owner, DialogSpec.DEFAULT, live -> {
            live.observeForever(states::add);
            return Unit.INSTANCE;
        });

        animator.startAnimation(new View(owner), 2000, 0f, 1665f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertTrue(states.get(0).isStarted());
        assertTrue(states.get(states.size() - 1).isEnded());
    }
}
