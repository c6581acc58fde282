/*
 * Puts a MedalView into a bare activity after setting up the app holder, the key-value store and
 * AppCore. It then feeds a two-day StepPlan into the events LiveData of the ActivityController
 * obtained from JsonStore. It checks that the list holds 9 medals and that clicking a medal shows
 * one toast text when it is unlocked and another when it is locked.
 */
package com.selradex.medalui.view;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import app.bmi.data.StepPlan;
import app.bmi.data.StepStatus;
import app.core.AppCore;
import app.core2.AppHolder;
import app.data.db.ActivityController;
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
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MedalViewTest {

    @Test
    public void medalsUnlockByTheStepsWalked() {
        Application app = RuntimeEnvironment.getApplication();
        AppHolder.INSTANCE.application = app;
        KeyValueStoreDelegate.initialize(app);
        AppCore.init(app);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MedalView medals = new MedalView(activity);
        activity.setContentView(medals);
        // MedalView observes the activity's lifecycle, as it would under a real host, before any
        // data is posted.
        activity.getLifecycle().addObserver(medals);

        List<StepStatus> days = new ArrayList<>();
        // Two days of 600 and 700 steps, given below with a target of 8000.
        for (int steps : new int[]{600, 700}) {
            StepStatus day = new StepStatus();
            day.setCurrentStep(steps);
            days.add(day);
        }
        // The plan reaches the view through the ActivityController that JsonStore hands out, not
        // through a setter on the view.
        JsonStore.INSTANCE.get(ActivityController.class, "").getEvents().setValue(new StepPlan(days, 8000));
        // Idling the main looper lets the posted value reach the view and its list before anything
        // is read.
        ShadowLooper.idleMainLooper();

        RecyclerView list = medals.findViewById(com.gallaren.treasure.R.id.recycler_view);
        assertEquals(9, list.getAdapter().getItemCount());
        // first day's medal (visits), 1000 steps: unlocked; 5000 steps: not yet
        for (int[] medal : new int[][]{{0, 1}, {5, 1}, {6, 0}}) {
            // Each pair is an adapter position and 1 for unlocked or 0 for locked; opg is the
            // toast for an unlocked medal and dj7 the toast for a locked one.
            list.findViewHolderForAdapterPosition(medal[0]).itemView.performClick();
            assertEquals(medal[1] == 1 ? "opg" : "dj7", ShadowToast.getTextOfLatestToast());
        }
    }
}
