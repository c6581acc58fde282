/*
 * Walks RewardManager's gold flow after its SDK start has run, which happens when the main looper
 * is idled first. A reward of 30 raises the balance by 30 and leaves 30 pending, which
 * takePendingGold hands out only once. A quoted reward of 10 is applied doubled, as 20. A
 * withdrawal answers with a disabled ToggleState and leaves the balance alone, and the last entry
 * in the user's payment history has status 2.
 */
package app.selrevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RewardManagerTest {

    @Test
    public void rewardsAddGoldAndAWithdrawalIsRefused() {
        // The start-up plugin starts the earn SDK; its init success initializes RewardManager.
        shadowOf(Looper.getMainLooper()).idle();
        RewardManager rm = RewardManager.INSTANCE;
        // The balance may already hold gold when the test starts, so every balance check is made
        // relative to this value.
        int before = rm.getCurrentGoldBalance();

        assertEquals(30, rm.issueReward("video", 30.0, false));
        assertEquals(Integer.valueOf(before + 30), rm.getGoldBalance().getValue());
        assertEquals(30, rm.takePendingGold());
        // takePendingGold clears the pending amount, so a second call returns 0.
        assertEquals(0, rm.takePendingGold());

        // A quoted reward, doubled
        rm.queryRewardAmount("video", 10.0);
        rm.applyRewardResult("video", true);
        assertEquals(20, rm.getPendingGold());
        // before + 30 + 20 = before + 50: the doubled quote adds to the earlier reward.
        assertEquals(before + 50, rm.getCurrentGoldBalance());

        List<ToggleState> answers = new ArrayList<>();
        rm.withdraw("level1", WithdrawChannelRequest.PRIMARY, answers::add);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, answers.size());
        assertFalse(answers.get(0).getEnabled());
        assertEquals(before + 50, rm.getCurrentGoldBalance());

        List<List<PaymentStatus>> history = new ArrayList<>();
        rm.queryUserInfo(history::add);
        shadowOf(Looper.getMainLooper()).idle();
        PaymentStatus last = history.get(0).get(history.get(0).size() - 1);
        assertNotNull(last);
        assertEquals(2, last.getStatus());
    }
}
