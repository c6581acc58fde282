/*
 * Checks how the shared PayResultDispatcher turns a TaggedValue's code into RetryCallback calls,
 * and that a result dispatched before a listener registers still reaches that listener once it is
 * added.
 */
package app.pay.order;

import static org.junit.Assert.assertEquals;

import app.model3.TaggedValue;
import app.registry.services.callback.result.RetryCallback;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** An order's result code reaches the listeners: 0 and 2 are success, any other code a failure. */
public class PayResultDispatcherTest {
    @Test
    public void unpaidResultIsAFailureAndALateListenerStillHearsIt() {
        final List<String> heard = new ArrayList<>();
        // No listener exists yet, but the listener added next still gets notifyRetry with -1 and
        // "unpaid", so the dispatcher keeps this result and passes the -2 code on as -1.
        PayResultDispatcher.getInstance().dispatchResult(new TaggedValue("unpaid", -2));
        PayResultDispatcher.getInstance().addCallback(new RetryCallback() {
            @Override
            public void onSuccess() {
                heard.add("success");
            }

            @Override
            public void notifyRetry(int code, String message) {
                heard.add(code + " " + message);
            }
        });
        // Code 2 counts as success and reaches onSuccess on the listener that is already
        // registered.
        PayResultDispatcher.getInstance().dispatchResult(new TaggedValue("", 2));
        assertEquals(List.of("-1 unpaid", "success"), heard);
    }
}
