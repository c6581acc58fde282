/*
 * Opens settings screens, each in a fresh activity, and checks that their preference switches
 * persist. The tracking switch in SettingsFragment is stored in SettingsStore and shows checked on
 * a new instance. The personalisation switch in AdError2 stays checked until its time stamp is
 * moved back by more than 24 hours.
 */
package app.ui.main.screen.menu;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.SwitchPreferenceCompat;
import app.main.module.settings.page.AdError2;
import app.prefs3.SettingsStore;
import com.jni.strings.NativeStringDecoder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    /**
     * Generic, so each test gets back its concrete fragment to call findPreference on; every call
     * builds a new activity, so a reopened switch can only show state read back from storage.
     */
    private static <T extends androidx.fragment.app.Fragment> T open(T fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void theTrackingSwitchIsStoredAndShownAgain() {
        // The preference key comes from the string decoder, and the same key is used to find the
        // switch on both instances.
        String key = NativeStringDecoder.decodeString(new byte[]{}, 103);
        SwitchPreferenceCompat tracking = open(new SettingsFragment()).findPreference(key);
        assertFalse(tracking.isChecked());
        tracking.performClick();
        assertTrue(SettingsStore.Companion.getInstance().isTrackingEnabled());
        SwitchPreferenceCompat reopened = open(new SettingsFragment()).findPreference(key);
        assertTrue(reopened.isChecked());
    }

    @Test
    public void aPersonalisationSwitchHoldsFor24Hours() {
        String key = NativeStringDecoder.decodeString(new byte[]{}, 26);
        open(new AdError2()).<SwitchPreferenceCompat>findPreference(key).performClick();
        assertTrue(open(new AdError2()).<SwitchPreferenceCompat>findPreference(key).isChecked());
        // 25 × 3,600,000 ms moves the enable time back 25 hours, one hour past the 24-hour window,
        // so the next instance must show the switch unchecked.
        SettingsStore.Companion.getInstance().setTrackingEnabledAt(System.currentTimeMillis() - 25 * 3600_000L);
        assertFalse(open(new AdError2()).<SwitchPreferenceCompat>findPreference(key).isChecked());
    }
}
