/*
 * Adapts a Kotlin Function1 to an RxJava Consumer: each accepted value is passed, together with
 * the stored function, to CallBridge.invokeFunction.
 */
package app.ui.databinding.callback;

import app.support.calls.bridge.CallBridge;
import kotlin.jvm.functions.Function1;
import io.reactivex.rxjava3.functions.Consumer;

public final class FunctionConsumer implements Consumer {
    public final Function1 function;
    @Override
    public final void accept(Object obj) {
        Function1 function = this.function;
        CallBridge.invokeFunction(new byte[]{}, 97,
                function, obj);
    }
    public FunctionConsumer(Function1 function) {
        this.function = function;
    }
}
