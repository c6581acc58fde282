/*
 * Checks that a screen without a cutout reports no notch and keeps the whole visible frame as its
 * safe area.
 */
package app.display.cutout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.graphics.Rect;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SafeInsetsHelperTest {
    @Test
    public void screenWithoutCutoutKeepsTheWholeVisibleFrame() {
        // visible() attaches the decor view to a window, so the visible frame can be measured.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().visible().get();
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);

        assertFalse(SafeInsetsHelper.hasNotch(activity));
        // With no notch, the safe rect equals the visible frame.
        assertEquals(frame, SafeInsetsHelper.getSafeDisplayRect(activity));
    }
}
