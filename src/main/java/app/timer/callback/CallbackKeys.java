package app.timer.callback;

/** The key under which a changed value is handed to the runtime dispatcher. */
final class CallbackKeys {
    static final int observerKey = 202;
}
