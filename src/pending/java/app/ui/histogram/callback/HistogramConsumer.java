package app.ui.histogram.callback;

import app.support.calls.bridge.CallBridge;
import kotlin.jvm.functions.Function1;
import reactive.core.base.functions.ValueConsumer;

public final class HistogramConsumer implements ValueConsumer {
    public final Function1 function;
    @Override
    public final void accept(Object obj) {
        Function1 function = this.function;
        CallBridge.invokeFunction(new byte[]{}, 206,
                function, obj);
    }
    public HistogramConsumer(Function1 function) {
        this.function = function;
    }
}
