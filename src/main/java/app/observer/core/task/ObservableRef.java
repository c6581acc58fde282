package app.observer.core.task;

import androidx.lifecycle.Lifecycle;

/** The lifecycle that {@link AddObserverRunnable} adds its observer to (on the main thread, as Lifecycle wants). */
public class ObservableRef {
    public Lifecycle source;
}
