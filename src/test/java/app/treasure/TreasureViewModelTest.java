/*
 * Builds TreasureViewModel twice on the same activity. It checks that refresh fills the live item
 * list with twenty entries, each scored from 15000 to 22000 and ordered from highest to lowest,
 * and that a second model made on the same day yields an equal list.
 */
package app.treasure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TreasureViewModelTest {
    @Test
    public void twentyRanksSortedByAmountAreKeptForTheDay() {
        // Done at start-up by the plugins com.valdanex.oz.StartupInitializer and app.storage.AppInitializer,
        // which are not built yet
        app.core2.AppHolder.INSTANCE.setApplication(org.robolectric.RuntimeEnvironment.getApplication());
        com.tencent.mmkv.MMKV.initialize(org.robolectric.RuntimeEnvironment.getApplication());
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        TreasureViewModel vm = new TreasureViewModel(activity);
        vm.refresh();
        // Copied now, so the later comparison uses the first model's list as it stood after its
        // own refresh.
        List<RewardItem> ranks = new ArrayList<>(vm.getLiveItems().getValue());
        assertEquals(20, ranks.size());
        for (int i = 0; i < ranks.size(); i++) {
            int score = ranks.get(i).getScore();
            assertTrue(score >= 15000 && score <= 22000);
            // Non-increasing order: ties are allowed, but no score may exceed the one before it.
            assertTrue(i == 0 || ranks.get(i - 1).getScore() >= score);
        }

        TreasureViewModel sameDay = new TreasureViewModel(activity);
        sameDay.refresh();
        // A fresh model on the same day must give the same items in the same order, so the ranking
        // is kept for the day and not drawn again.
        assertEquals(ranks, sameDay.getLiveItems().getValue());
    }
}
