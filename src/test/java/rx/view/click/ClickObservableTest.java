/*
 * Checks the clicks observable for a view. Each performClick emits one Unit, and disposing the
 * subscriber removes the click listener the observable set.
 */
package rx.view.click;

import static org.junit.Assert.assertFalse;

import android.view.View;
import org.robolectric.RuntimeEnvironment;
import io.reactivex.rxjava3.observers.TestObserver;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClickObservableTest {
    @Test
    public void clicksAreEmittedUntilDisposed() {
        View view = new View(RuntimeEnvironment.getApplication());
        // Subscribing through test() is what sets the view's click listener.
        TestObserver<Unit> observer = ViewClicksKt.clicks(view).test();

        view.performClick();
        view.performClick();
        observer.assertValueCount(2);

        observer.dispose();
        // After disposal the view keeps no click listener, so later clicks reach nothing.
        assertFalse(view.hasOnClickListeners());
    }
}
