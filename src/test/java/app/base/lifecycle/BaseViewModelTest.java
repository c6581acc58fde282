/*
 * Checks that a BaseViewModel subclass built through ViewModelProvider ends the streams bound to
 * its state holder when its store is cleared.
 */
package app.base.lifecycle;

import static org.junit.Assert.assertTrue;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import io.reactivex.rxjava3.observers.TestObserver;
import io.reactivex.rxjava3.subjects.PublishSubject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseViewModelTest {
    public static class SampleViewModel extends BaseViewModel {
    }

    @Test
    public void clearingTheViewModelEndsItsStreams() {
        ViewModelStore store = new ViewModelStore();
        SampleViewModel model = new ViewModelProvider(store, new ViewModelProvider.NewInstanceFactory())
                .get(SampleViewModel.class);
        // A PublishSubject never completes on its own, so a completion can only come from
        // bindToLifecycle.
        TestObserver<Integer> observer = PublishSubject.<Integer>create()
                .compose(model.getStateHolder().<Integer>bindToLifecycle()).test();
        observer.assertNotComplete();

        // Clearing the store clears the view model, which completes bound streams and marks the
        // state holder disposed.
        store.clear();

        observer.assertComplete();
        assertTrue(model.getStateHolder().getDisposed());
    }
}
