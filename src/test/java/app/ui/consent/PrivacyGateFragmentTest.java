/*
 * Shows PrivacyGateFragment through observeDialogResult and watches it with a TestObserver. No
 * result may arrive while the gate is up. After the activity is paused and resumed, the observable
 * must emit -2 and the fragment tagged gate must be removed.
 */
package app.ui.consent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.fragment.app.FragmentActivity;
import io.reactivex.rxjava3.observers.TestObserver;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PrivacyGateFragmentTest {

    @Test
    public void theGateLetsTheStartGoOnWhenTheUserComesBack() throws Exception {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = controller.get();
        TestObserver<Integer> results = new PrivacyGateFragment()
                .observeDialogResult(activity.getSupportFragmentManager(), "gate").test();
        // Idling, waiting 200 ms of real time and idling again lets delayed or background work
        // run, so assertNoValues shows that showing the gate alone emits nothing.
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        results.assertNoValues();

        // the user leaves (e.g. to the agreement page) and comes back
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();

        // The single expected value appears only after the resumed activity's main looper has run.
        results.assertValue(-2);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("gate"));
    }
}
