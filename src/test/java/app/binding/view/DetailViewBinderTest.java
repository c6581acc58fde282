/*
 * Shows the agreement dialog twice and checks that it answers each click. It finds the dialog
 * among the EventMarker services and shows it for a result. It idles the main looper so the
 * fragment and its binding exist, then clicks a view. Clicking contentLayout yields 1 and removes
 * the dialog; clicking titleText yields 0.
 */
package app.binding.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.fragment.app.FragmentActivity;
import app.core.AppCore;
import app.module.plugin.event.EventMarker;
import com.gallaren.treasure.R;
import io.reactivex.rxjava3.observers.TestObserver;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DetailViewBinderTest {

    /**
     * Returns the first EventMarker service that is a DetailViewBinder, or fails the test with an
     * AssertionError if there is none.
     */
    private static DetailViewBinder agreementDialog() {
        for (Object service : AppCore.services(EventMarker.class)) {
            if (service instanceof DetailViewBinder) return (DetailViewBinder) service;
        }
        throw new AssertionError("no agreement dialog among the EventMarker services");
    }

    @Test
    public void theRoutedAgreementDialogShowsTheTermsAndAnswersAgreeOrCancel() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DetailViewBinder dialog = agreementDialog();
        // test() subscribes before the looper runs, so the result emitted later on a click is
        // recorded.
        TestObserver<Integer> result = dialog.showForResult(activity.getSupportFragmentManager(), "agreement").test();
        shadowOf(Looper.getMainLooper()).idle();

        // the terms, with their two links, and the tip under them
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.oak), dialog.getBinding().detailText.getText().toString());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.bvq), dialog.getBinding().footerText.getText().toString());
        // A click on the content answers agree; the idle lets the dismissal run before the
        // fragment lookup below.
        dialog.getBinding().contentLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        result.assertValue(1);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("agreement"));

        DetailViewBinder again = agreementDialog();
        TestObserver<Integer> cancelled = again.showForResult(activity.getSupportFragmentManager(), "agreement").test();
        shadowOf(Looper.getMainLooper()).idle();
        // A click on the title answers cancel, which the observer records as 0.
        again.getBinding().titleText.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        cancelled.assertValue(0);
    }
}
