package app.pay.order;

import static org.junit.Assert.assertFalse;

import android.app.Activity;

import app.asset.crypto.NamespacedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PopupDialogTest {
    @Test
    public void aMissingLayoutLeavesTheDialogUnbuiltInsteadOfCrashing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NamespacedPrefs.init(activity);
        // the layout's name is hidden, so the lookup finds no such resource (id 0)
        PopupDialog dialog = new PopupDialog(activity);
        assertFalse(dialog.isShowing());
    }
}
