/*
 * Waits for the sign-in state to load, then enables the prompt and adds 30 pending gold. It calls
 * onSubmitSuccess on a dialog that was never shown. It then checks that the count rose to 1 and
 * the prompt was switched off.
 */
package app.core.ui.dialogs.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import app.progress.store.AnimationState;
import app.selrevex.RewardManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CountdownDialogTest {
    @Test
    public void aClaimedCountdownMarksTheDayAndSwitchesTheSignInPromptOffWhileGoldWaits() throws Exception {
        AnimationState progress = AnimationState.INSTANCE;
        // The start-up plugin loads the sign-in state on a background thread and posts it
        for (int i = 0; i < 300 && progress.getStateData().getValue() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        // Enabling the prompt and adding gold sets the starting state that the claim then changes.
        progress.setEnabled(true);
        RewardManager.INSTANCE.addPendingGold(30);

        new CountdownDialog().onSubmitSuccess();

        assertEquals(1, progress.getState().getCount());
        assertFalse(progress.getState().getEnabled());
    }
}
