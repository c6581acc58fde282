// Stand-in for the app's hidden-call helper app.support.calls.bridge.CallBridge (the real one is missing from the
// first commit): it hands a value to a Kotlin function, and finishes a toString() text. The hidden part is not
// needed for that; nothing is decoded.
package app.support.calls.bridge;

import kotlin.jvm.functions.Function1;

public final class CallBridge {

    @SuppressWarnings("unchecked")
    public static Object invokeFunction(byte[] encoded, int key, Function1 function, Object value) {
        return function.invoke(value);
    }

    public static String appendAndBuild(StringBuilder builder, int value, char end) {
        return builder.append(value).append(end).toString();
    }
}
