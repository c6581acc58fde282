package app.ranking.section;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import app.bmi.data.StepPlan;
import app.bmi.data.StepStatus;
import app.core.AppCore;
import app.core2.AppHolder;
import app.data.db.ActivityController;
import app.prefs2.KeyValueStoreDelegate;
import app.sdk.bridge.JsonStore;
import app.ui.density.DailyCounter;
import com.jni.strings.NativeStringDecoder;
import com.gallaren.treasure.R;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class TreasureFragmentTest {

    private static String state(RecyclerView sections, int section, int medal) {
        RecyclerView grid = sections.getChildAt(section).findViewById(R.id.px3_list);
        return ((TextView) grid.getChildAt(medal).findViewById(R.id.n2m_action)).getText().toString();
    }

    /** The fragment shown in an activity of the started app. */
    private static TreasureFragment shownFragment() {
        Application app = RuntimeEnvironment.getApplication();
        AppHolder.INSTANCE.application = app;
        KeyValueStoreDelegate.initialize(app);
        AppCore.init(app);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TreasureFragment fragment = new TreasureFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void stepMedalsUnlockAsTheStepsAddUp() {
        TreasureFragment fragment = shownFragment();

        List<StepStatus> days = new ArrayList<>();
        for (int steps : new int[]{2500, 3000}) {
            StepStatus day = new StepStatus();
            day.setCurrentStep(steps);
            days.add(day);
        }
        JsonStore.INSTANCE.get(ActivityController.class, "").getEvents().setValue(new StepPlan(days, 8000));
        ShadowLooper.idleMainLooper();

        RecyclerView sections = fragment.getBinding().recyclerView;
        assertEquals(2, sections.getAdapter().getItemCount());
        // first visit today: the one-day medal is won, the three-day one not yet
        assertEquals("pw1", state(sections, 0, 0));
        assertEquals("exi", state(sections, 0, 1));
        // 5500 steps in all: 1000 and 5000 won, 10000 not
        assertEquals("pw1", state(sections, 1, 1));
        assertEquals("exi", state(sections, 1, 2));
    }

    @Test
    public void aNetworkChangeAfterTheViewIsMadeAgainCountsTheNewDaysVisit() {
        TreasureFragment fragment = shownFragment();
        FragmentManager manager = fragment.getParentFragmentManager();
        manager.beginTransaction().detach(fragment).commitNow();
        manager.beginTransaction().attach(fragment).commitNow();
        // the last visit was two days ago
        DailyCounter.INSTANCE.saveRecord(new DailyCounter.Record(System.currentTimeMillis() - 2 * 86_400_000L, 1));

        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(NativeStringDecoder.decodeString(new byte[] {}, 232)));
        ShadowLooper.idleMainLooper();

        assertEquals(2, DailyCounter.INSTANCE.getCount());
    }
}
