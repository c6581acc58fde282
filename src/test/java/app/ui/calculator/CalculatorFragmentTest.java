/*
 * Adds CalculatorFragment to a Robolectric activity and tests its calculate button. A weight of 65
 * kg and a height of 170 cm show a BMI of 22.5 and the category label from the fxa string. With
 * both fields empty, the click shows the toast from the qea string.
 */
package app.ui.calculator;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import app.core2.AppHolder;
import com.gallaren.treasure.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CalculatorFragmentTest {

    private FragmentActivity open() {
        // Set before the fragment is added, so any code that reads the application through
        // AppHolder finds the test Application.
        AppHolder.INSTANCE.application = RuntimeEnvironment.getApplication();
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = controller.get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new CalculatorFragment()).commitNow();
        return activity;
    }

    @Test
    public void weightAndHeightGiveBmiAndCategory() {
        FragmentActivity activity = open();
        ((EditText) activity.findViewById(R.id.ri8)).setText("65");   // weight, kg
        ((EditText) activity.findViewById(R.id.slf)).setText("170");  // height, cm
        activity.findViewById(R.id.imd).performClick();
        // Runs the main-looper tasks queued by the click before the result views are read.
        ShadowLooper.idleMainLooper();
        // 65 / (1.70 × 1.70) = 65 / 2.89 ≈ 22.49, shown to one decimal place as 22.5.
        assertEquals("22.5", ((TextView) activity.findViewById(R.id.b6y)).getText().toString());
        assertEquals(activity.getString(R.string.fxa), ((TextView) activity.findViewById(R.id.dm0)).getText().toString());
    }

    @Test
    public void emptyInputAsksForBoth() {
        FragmentActivity activity = open();
        activity.findViewById(R.id.imd).performClick();
        // No looper idle here: the toast must already be recorded by the time the click returns.
        assertEquals(activity.getString(R.string.qea), ShadowToast.getTextOfLatestToast());
    }
}
