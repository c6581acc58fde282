// Stand-in for the app's hidden-call helper app.runtime.invoke.dispatch.Dispatcher (the real one is missing from
// the first commit): it hands an observed value to a Kotlin callback. The hidden part is not needed for that;
// nothing is decoded.
package app.runtime.invoke.dispatch;

import kotlin.jvm.functions.Function1;

public final class Dispatcher {

    @SuppressWarnings("unchecked")
    public static Object dispatch(byte[] encoded, int key, Function1 callback, Object value) {
        return callback.invoke(value);
    }
}
