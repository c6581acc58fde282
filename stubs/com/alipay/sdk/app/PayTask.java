/*
 * Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app), which no registry serves. Billing stand-in:
 * it never pays; payV2 answers as if the user cancelled (see AlipayResults). Only the members that the app
 * calls.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    /** Answers the unpaid (user cancelled) result map. */
    public synchronized Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        return AlipayResults.answer();
    }
}
