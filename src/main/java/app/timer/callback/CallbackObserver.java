package app.timer.callback;

import androidx.lifecycle.Observer;

import app.runtime.invoke.dispatch.Dispatcher;

import kotlin.jvm.functions.Function1;

public final class CallbackObserver implements Observer {

  public final Function1 callback;

  public CallbackObserver(Function1 callback) {
    super();
    this.callback = callback;
  }

  @Override
  public final void onChanged(Object value) {
    Function1 callback = this.callback;
    int observerKey = CallbackKeys.observerKey;
    // Delegates to the runtime dispatcher with the callback and the changed value
    Dispatcher.dispatch(new byte[]{}, 202,
            callback, value);
  }
}
