/*
 * Checks StepsViewModel's goal default, its storage, and its list of goal, current and remaining
 * steps.
 */
package app.data.steps;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import app.prefs2.KeyValueStoreDelegate;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StepsViewModelTest {

    @Test
    public void theWaterGoalIsKeptAndTodaysRemainderFollowsIt() {
        Application app = RuntimeEnvironment.getApplication();
        // The model reads the goal from this store, so the store is initialised first.
        KeyValueStoreDelegate.initialize(app);
        StepsViewModel model = new StepsViewModel();
        assertEquals(2000, model.getStepGoal());
        model.setStepGoal(1500);
        model.setCurrentSteps(600);
        // The list is [goal, current, remaining]: 1500 − 600 = 900.
        assertEquals(Arrays.asList(1500, 600, 900), model.getStepsLiveData().getValue());
        // a new screen reads the goal that was set; drinking past it leaves nothing to go
        StepsViewModel next = new StepsViewModel();
        next.setCurrentSteps(1800);
        assertEquals(Arrays.asList(1500, 1800, 0), next.getStepsLiveData().getValue());
    }
}
