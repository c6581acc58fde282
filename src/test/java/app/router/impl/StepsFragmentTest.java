/*
 * Drives StepsFragment from missing step permission to a counted day. After setup, the timeout in
 * Settings2 is 8000, which the screen shows as the goal. The fragment's child StepPromptFragment
 * is found and its secondary text is clicked to allow the counter. Two step-counter sensor events
 * with totals of 3000 and 3050 then go to the StepCounterService held by JsonStore. The screen
 * then shows 50 steps today, the 8000 goal and 7950 steps left.
 */
package app.router.impl;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.hardware.Sensor;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import app.core.AppCore;
import app.core2.AppHolder;
import app.data.db.ActivityController;
import app.databinding.run.OkmLayoutBinding;
import app.databinding6.StepCounterService;
import app.prefs2.KeyValueStoreDelegate;
import app.sdk.bridge.JsonStore;
import app.settings.Settings2;
import app.ui.steps.prompt.StepPromptFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class StepsFragmentTest {

    @Test
    public void allowingTheCounterShowsTodaysStepsAgainstTheGoal() {
        Application app = RuntimeEnvironment.getApplication();
        AppHolder.INSTANCE.application = app;
        KeyValueStoreDelegate.initialize(app);
        AppCore.init(app);
        // The timeout set here appears as the goal in unitText, and the steps left are taken from
        // it: 8000 - 50 = 7950.
        Settings2.INSTANCE.setTimeout(8000);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        StepsFragment fragment = new StepsFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ShadowLooper.idleMainLooper();

        // no permission yet: the prompt explains it; the user allows
        StepPromptFragment prompt = null;
        // Keeps the last StepPromptFragment among the children; if none is attached, prompt stays
        // null and the click below throws.
        for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
            if (child instanceof StepPromptFragment) prompt = (StepPromptFragment) child;
        }
        prompt.getBinding().secondaryText.performClick();
        ShadowLooper.idleMainLooper();

        // The controller from JsonStore is cast to StepCounterService so the sensor events can go
        // straight to its onSensorChanged.
        StepCounterService counter = (StepCounterService) JsonStore.INSTANCE.get(ActivityController.class, "");
        // The sensor reports a running total, so the first reading of 3000 serves as the base and
        // the second counts 3050 - 3000 = 50 steps for today.
        for (int total : new int[]{3000, 3050}) {
            counter.onSensorChanged(SensorEventBuilder.newBuilder()
                    .setSensor(ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER)).setValues(new float[]{total}).build());
        }
        ShadowLooper.idleMainLooper();

        OkmLayoutBinding binding = fragment.getBinding();
        assertEquals("50", binding.footerText.getText().toString());
        assertEquals("8000", binding.unitText.getText().toString());
        assertEquals("7950", binding.headerText.getText().toString());
    }
}
