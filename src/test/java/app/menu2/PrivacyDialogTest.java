/*
 * Drives the privacy consent dialog inside a Robolectric activity and checks that pressing either
 * button without ticking the box records no consent. show attaches the dialog under the tag
 * "privacy" and drains the main looper so the dialog's view exists. consentTime reads the stored
 * consent time from the default MMKV store, and 0 is the reading when nothing is stored. Each test
 * clicks one button, drains the looper again so the click takes effect, then checks the toast or
 * result code, whether the dialog is still attached, and the stored time.
 */
package app.menu2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.fragment.app.FragmentActivity;
import app.prefs3.SettingsStore;
import com.gallaren.treasure.R;
import com.tencent.mmkv.MMKV;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PrivacyDialogTest {

    private static PrivacyDialog show(FragmentActivity activity) {
        PrivacyDialog dialog = PrivacyDialog.newInstance();
        dialog.show(activity.getSupportFragmentManager(), "privacy");
        // Idling runs the pending show transaction; without it requireView in the tests would
        // throw because the dialog has no view yet.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    private static long consentTime() {
        return MMKV.defaultMMKV().decodeLong(SettingsStore.CONSENT_TIME, 0L);
    }

    @Test
    public void agreeingWithoutTheBoxTickedOnlyAsksForIt() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PrivacyDialog dialog = show(activity);
        dialog.requireView().findViewById(R.id.confirm_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The box is never ticked, so confirm only raises the h64 toast: the dialog stays attached
        // under its tag and the consent time stays at the default 0.
        assertEquals(RuntimeEnvironment.getApplication().getText(R.string.h64), ShadowToast.getTextOfLatestToast());
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("privacy"));
        assertEquals(0L, consentTime());
    }

    @Test
    public void refusingClosesTheDialogWithoutConsent() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PrivacyDialog dialog = show(activity);
        dialog.requireView().findViewById(R.id.refuse_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A refusal leaves -2 as the dialog's result code, removes it from the fragment manager
        // and writes no consent time.
        assertEquals(-2, dialog.getResultCode());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("privacy"));
        assertEquals(0L, consentTime());
    }
}
