/*
 * Defers registering an observer's listener on an observable's source until run is called, on
 * whichever thread executes the runnable. A null observer fails with NullPointerException before
 * any registration.
 */
package app.observer.core.task;

import java.util.Objects;

public final class AddObserverRunnable implements Runnable {
    public final ObserverRef observer;
    public final ObservableRef observable;
    @Override
    public void run() {
        ObserverRef observer = this.observer;
        ObservableRef observable = this.observable;
        Objects.requireNonNull(observer);
        observable.source.addObserver(observer.listener);
    }
    public AddObserverRunnable(ObserverRef observer, ObservableRef observable) {
        this.observer = observer;
        this.observable = observable;
    }
}
