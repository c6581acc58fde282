package app.binding.host;

import app.base.event.EventRelay;

import androidx.lifecycle.Lifecycle;

public interface BindingHost {
    <T> EventRelay.Channel<T> eventFlow();
    Lifecycle getLifecycle();
}
