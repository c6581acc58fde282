/*
 * Opens SeekBarFragment for a range of 5000 to 10000 and subscribes to the result of
 * showForResult. It checks the shown values: 5000 at the start, 7500 as the middle label, and 7500
 * again once the bar is at progress 50. Confirming emits that value once to the subscriber and
 * removes the dialog.
 */
package app.settings.range;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import androidx.fragment.app.FragmentActivity;
import app.core2.AppHolder;
import app.databinding.mapper.range.SeekLayoutBinding;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SeekBarFragmentTest {

    @Test
    public void seekBarPicksAGoalInTheRangeAndConfirmReturnsIt() {
        AppHolder.INSTANCE.application = RuntimeEnvironment.getApplication();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SeekBarFragment dialog = new SeekBarFragment(new RangeConfig("goal", 5000, 10000, "steps"));
        List<Integer> results = new ArrayList<>();
        dialog.showForResult(activity.getSupportFragmentManager(), "goal").subscribe(results::add);
        // Idling runs the show transaction, so the binding exists before it is read.
        ShadowLooper.idleMainLooper();

        SeekLayoutBinding binding = dialog.getBinding();
        assertEquals("5000", binding.valueText.getText().toString());
        assertEquals("7500", binding.middleText.getText().toString());
        // Progress 50 shows the same 7500 as the middle label, which puts progress 50 at the
        // midpoint of the 5000 to 10000 range.
        binding.seekBar.setProgress(50);
        assertEquals("7500", binding.valueText.getText().toString());
        binding.confirmButton.performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(List.of(7500), results);
        assertFalse(dialog.isAdded());
    }
}
