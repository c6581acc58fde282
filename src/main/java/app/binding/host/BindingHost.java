/*
 * A LifecycleOwner that also hands out a StateHolder.EventFlow of whatever element type the caller
 * requests.
 */
package app.binding.host;

import app.state.StateHolder;

import androidx.lifecycle.LifecycleOwner;

public interface BindingHost extends LifecycleOwner {
    <T> StateHolder.EventFlow<T> eventFlow();
}
