package app.observer.core.task;

import androidx.lifecycle.LifecycleObserver;

/** The observer that {@link AddObserverRunnable} adds. */
public class ObserverRef {
    public LifecycleObserver listener;
}
