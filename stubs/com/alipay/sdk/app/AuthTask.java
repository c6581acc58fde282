/*
 * Stand-in for the Alipay SDK's AuthTask (com.alipay.sdk.app), which no registry serves. No account is
 * authorised here: authV2 answers as if the user cancelled (see AlipayResults). Only the members that the
 * app calls.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.Map;

public class AuthTask {
    public AuthTask(Activity activity) {
    }

    /** Answers the unauthorised (user cancelled) result map. */
    public synchronized Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        return AlipayResults.answer();
    }
}
