package com.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.pay.order.PayManager;
import app.pay.order.PayParams;
import app.pay.order.SdkServiceImpl;
import app.registry.services.callback.result.RetryCallback;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job "pay for an order" (fee channel): the start sets up the fee channel; an order sent on to a pay channel
 * that this app doesn't hold ends unpaid, and the pay result listeners hear the failure.
 */
@RunWith(RobolectricTestRunner.class)
public class FeePayChannelTest {
    @Test
    public void orderForMissingChannelEndsUnpaid() {
        Robolectric.buildActivity(android.app.Activity.class).setup();
        assertTrue(PayManager.getPayManager().findPayChannel(FeePayChannel.PAYTYPE).isInited());

        List<String> heard = new ArrayList<>();
        new SdkServiceImpl().dispatchMiniProgramResult(new RetryCallback() {
            public void onSuccess() {
                heard.add("paid");
            }

            public void notifyRetry(int code, String message) {
                heard.add("failed " + code);
            }
        });
        PayParams order = new PayParams();
        order.setTitle("gold");
        order.setCount(600);
        FeePayChannel.onOrderResult(order, 10);
        assertEquals("failed -1", heard.get(heard.size() - 1));
    }
}
