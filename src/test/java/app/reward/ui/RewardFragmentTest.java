/*
 * Shows RewardFragment after the same setup the other step screens use: the application holder,
 * the key-value store and AppCore. It then posts a two-day step plan, 600 and 900 steps against a
 * goal of 8000, to the ActivityController events LiveData. After the main looper is drained, the
 * list holds one row per day and the x_x label of the second row reads "j9m".
 */
package app.reward.ui;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import app.bmi.data.StepPlan;
import app.bmi.data.StepStatus;
import app.core.AppCore;
import app.core2.AppHolder;
import app.data.db.ActivityController;
import app.databinding.run.RztLayoutBinding;
import app.prefs2.KeyValueStoreDelegate;
import app.sdk.bridge.JsonStore;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class RewardFragmentTest {

    @Test
    public void eachDaysStepsAreListed() {
        Application app = RuntimeEnvironment.getApplication();
        AppHolder.INSTANCE.application = app;
        KeyValueStoreDelegate.initialize(app);
        AppCore.init(app);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RewardFragment fragment = new RewardFragment();
        // commitNow creates the fragment's views immediately, so the binding exists before the
        // plan is posted.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        List<StepStatus> days = new ArrayList<>();
        for (int steps : new int[]{600, 900}) {
            StepStatus day = new StepStatus();
            day.setCurrentStep(steps);
            days.add(day);
        }
        JsonStore.INSTANCE.get(ActivityController.class, "").getEvents().setValue(new StepPlan(days, 8000));
        // Draining the main looper delivers the posted plan to the fragment's observer and lays
        // out the list, so getChildAt(1) finds the second day's row.
        ShadowLooper.idleMainLooper();

        RztLayoutBinding binding = fragment.getBinding();
        assertEquals(2, binding.itemList.getAdapter().getItemCount());
        assertEquals("j9m", ((TextView) binding.itemList.getChildAt(1).findViewById(com.gallaren.treasure.R.id.x_x)).getText().toString());
    }
}
